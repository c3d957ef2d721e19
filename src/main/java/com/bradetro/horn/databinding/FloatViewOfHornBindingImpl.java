/*
 * Holds the views of the float view layout, 24 slots in all, and keeps a bitmask of which bound
 * values changed so that executeBindings touches only the affected views. The constructor collects
 * the views once through mapBindings and passes them to FloatViewOfHornBinding. It then calls
 * invalidateAll, which sets the full-refresh bit. setReceiverName and onChangeTime set bits under
 * the instance lock. executeBindings takes and clears those bits under the same lock, then sets
 * the name text and the image corner radius as the bits require.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class FloatViewOfHornBindingImpl extends FloatViewOfHornBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array; slots 3 to 23 come from here, while slots
     * 0 to 2 are the root and two views found through their binding tags instead of an id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.float_view_progress, 3);
        sViewsWithIds.put(R.id.float_view_recording, 4);
        sViewsWithIds.put(R.id.float_speech_view, 5);
        sViewsWithIds.put(R.id.float_view_avatar, 6);
        sViewsWithIds.put(R.id.float_user_state, 7);
        sViewsWithIds.put(R.id.red_dot, 8);
        sViewsWithIds.put(R.id.float_view_tip_view, 9);
        sViewsWithIds.put(R.id.float_speech_list, 10);
        sViewsWithIds.put(R.id.float_view_key_board_content, 11);
        sViewsWithIds.put(R.id.float_view_key_board_tip, 12);
        sViewsWithIds.put(R.id.float_view_key_board_tip2, 13);
        sViewsWithIds.put(R.id.float_view_indicator_root, 14);
        sViewsWithIds.put(R.id.float_view_key_board_toggle, 15);
        sViewsWithIds.put(R.id.float_view_key_board, 16);
        sViewsWithIds.put(R.id.float_view_key_board_app, 17);
        sViewsWithIds.put(R.id.float_view_horn_type, 18);
        sViewsWithIds.put(R.id.float_view_arrow_up, 19);
        sViewsWithIds.put(R.id.float_view_arrow_down, 20);
        sViewsWithIds.put(R.id.float_horn_separator, 21);
        sViewsWithIds.put(R.id.float_view_shrink, 22);
        sViewsWithIds.put(R.id.float_view_mask, 23);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;

    public FloatViewOfHornBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 24-slot array, so every later cast
        // below reads an already located view instead of searching by id again.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FloatViewOfHornBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, localFieldId 0, which onFieldChange
        // routes to onChangeTime for the time field.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[21]
            , (com.bradetro.horn.view.SpeechListView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.bradetro.horn.view.UserStateView) bindings[7]
            , (com.bradetro.horn.skin.support.widget.SkinCompatImageView) bindings[20]
            , (com.bradetro.horn.skin.support.widget.SkinCompatImageView) bindings[19]
            , (com.bradetro.horn.view.HeaderViews) bindings[6]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[0]
            , (com.bradetro.horn.skin.support.widget.SkinCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.bradetro.horn.skin.support.widget.SkinCompatImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.bradetro.horn.skin.constraint.SkinCompatConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.bradetro.horn.view.floatview.FloatViewMask) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[4]
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[22]
            , (com.bradetro.horn.view.floatview.FloatTipView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags mapBindings used to locate these views, so only the binding keeps a
        // reference to them.
        this.floatViewContainer.setTag(null);
        this.floatViewName.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings sets both the name text and the
        // corner radius.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full refresh because executeBindings tests the name
                // against mask 0x6, which includes 0x4; for example 0x4 & 0x6 = 0x4, which is
                // nonzero, so the text is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from the time field, even though
            // executeBindings tests only 0x2 and 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 29 routes to setReceiverName and id 46 to setTime; any other id returns false so the
        // caller learns the variable is not part of this layout.
        if (29 == variableId) {
            setReceiverName((java.lang.String) variable);
        }
        else if (46 == variableId) {
            setTime((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReceiverName(@Nullable java.lang.String ReceiverName) {
        // The value is stored before the bit is set, so a binding pass triggered by the bit reads
        // the new name.
        this.mReceiverName = ReceiverName;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock; without it a bit set mid-pass could be wiped.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners registered on this binding that property 29 changed, then
        // schedules a rebind so the name text follows.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable androidx.databinding.ObservableField<java.lang.String> Time) {
        // Only keeps the reference; it sets no bit, requests no rebind and registers no listener
        // here.
        this.mTime = Time;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, matching the count of 1 passed to the base
        // constructor; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTime(androidx.databinding.ObservableField<java.lang.String> Time, int fieldId) {
        // An ObservableField reports its own set with field id 0; returning true lets the base
        // class schedule a rebind after bit 0x1 is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it in one locked step means a change made during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String receiverName = mReceiverName;

        // 0x6 is the name bit 0x2 plus the full bit 0x4; after setReceiverName alone the flags are
        // 0x2, so only the text is updated and the radius step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.floatViewName, receiverName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The radius comes from a dimension resource and depends on no variable, so it is
            // applied only on a full refresh.
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.app_elements_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): time
        flag 1 (0x2L): receiverName
        flag 2 (0x4L): null
    flag mapping end*/
}
