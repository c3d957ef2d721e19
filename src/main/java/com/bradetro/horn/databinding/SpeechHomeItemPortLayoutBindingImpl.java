/*
 * Binds the portrait home speech card item to a ContactUser, in the same way as
 * SpeechHomeItemLayoutBindingImpl. Views are gathered once into a 12-slot array. Setters record
 * changes as bits in mDirtyFlags, and executeBindings reads and clears those bits under the lock
 * before updating the dependent views. On user changes the horn icon switches between the mute and
 * horn drawables; on a full rebind the logo also gets its corner radius. Here the one-key speech
 * sender is located by id and gets no radius.
 */
package com.bradetro.horn.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.speech.viewmodel.SpeechViewModel;
import com.bradetro.horn.utils.RoundCornerBindingAdapter;
import com.bradetro.horn.view.HeaderViews;
import com.bradetro.horn.view.RoundConstraintLayout;
import com.bradetro.horn.view.SpeechSender;
import com.bradetro.horn.view.UserStateView;
import com.bradetro.horn.view.floatview.FloatTipView;

public class SpeechHomeItemPortLayoutBindingImpl extends SpeechHomeItemPortLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 11 are views found by id. Slots 0 to 2 are the root, the logo and the horn,
        // found by binding tag.
        sViewsWithIds.put(R.id.speech_item_header, 3);
        sViewsWithIds.put(R.id.speech_card_item_receiver, 4);
        sViewsWithIds.put(R.id.speech_card_item_more, 5);
        sViewsWithIds.put(R.id.speech_card_item_user_state, 6);
        sViewsWithIds.put(R.id.speech_card_item_dot, 7);
        sViewsWithIds.put(R.id.speech_card_item_one_key_speech, 8);
        sViewsWithIds.put(R.id.float_view_tip_view, 9);
        sViewsWithIds.put(R.id.speech_card_item_add_friend_tip, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }

    public SpeechHomeItemPortLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots cover indices 0 to 11, one for each view field including the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SpeechHomeItemPortLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the divider comes from slot 11 but is passed first.
        super(bindingComponent, root, 1
            , (View) bindings[11]
            , (FloatTipView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (SpeechSender) bindings[8]
            , (TextView) bindings[4]
            , (UserStateView) bindings[6]
            , (RoundConstraintLayout) bindings[0]
            , (HeaderViews) bindings[3]
            , (ImageView) bindings[1]
            );
        // Only the three views located by tag have binding tags to clear.
        this.speechCardItemHorn.setTag(null);
        this.speechCardRoot.setTag(null);
        this.speechItemLogo.setTag(null);
        setRootTag(root);
        // invalidateAll sets the full-rebind bit 0x10, so the first pass sets both the horn
        // drawable and the logo radius.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value. executeBindings tests 0x10 on its own and
                // also inside the 0x14 mask.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setSessionId((String) variable);
        }
        else if (57 == variableId) {
            setUnreadPlayObserver((ObservableField<String>) variable);
        }
        else if (58 == variableId) {
            setUser((ContactUser) variable);
        }
        else if (61 == variableId) {
            setViewModel((SpeechViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSessionId(@Nullable String SessionId) {
        this.mSessionId = SessionId;
    }
    public void setUnreadPlayObserver(@Nullable ObservableField<String> UnreadPlayObserver) {
        this.mUnreadPlayObserver = UnreadPlayObserver;
    }
    public void setUser(@Nullable ContactUser User) {
        // The bit is set under the lock before requestRebind, so the scheduled pass sees it. 0x4
        // alone refreshes only the horn icon.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 58 matches the id that setVariable routes to setUser, so listeners of that property are
        // told of the change.
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SpeechViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the single observed field, declared by the 1 passed to super.
            case 0 :
                return onChangeUnreadPlayObserver((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUnreadPlayObserver(ObservableField<String> UnreadPlayObserver, int fieldId) {
        // Only field id 0 sets 0x1 and reports a change; other ids return false.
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
        // Read and clear under the lock, so a bit set during this pass survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable hornDrawable = null;
        boolean muted = false;
        ContactUser user = mUser;

        // Example: a muted user set through setUser gives flags 0x4. 0x4 & 0x14 is non-zero, muted
        // is true, and the mute drawable is loaded. With no user, muted stays false and the horn
        // drawable is used.
        if ((dirtyFlags & 0x14L) != 0) {



                if (user != null) {
                    // read user.muted
                    muted = user.isMuted();
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(muted) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read user.muted ? R.drawable.speech_card_item_mute : R.drawable.speech_card_item_horn
                hornDrawable = AppCompatResources.getDrawable(speechCardItemHorn.getContext(), muted ? R.drawable.speech_card_item_mute : R.drawable.speech_card_item_horn);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.speechCardItemHorn, hornDrawable);
        }
        // The logo radius comes from a dimension resource that depends on no variable, so it is
        // set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            RoundCornerBindingAdapter.setRoundRadius(this.speechItemLogo, this.speechItemLogo.getResources().getDimension(R.dimen.app_elements_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
