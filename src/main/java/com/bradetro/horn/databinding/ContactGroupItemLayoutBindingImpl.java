/*
 * Concrete binding for contact_group_item_layout: it looks up six views, passes them to the parent
 * by array slot, and turns the isGroup flag into header visibility. Two dirty bits drive
 * executeBindings: setIsGroup raises 0x1 and invalidateAll sets 0x2. The header visibility is
 * recomputed when either bit is set, and the avatar background's corner radius only under 0x2. The
 * setters and executeBindings share mDirtyFlags under the instance lock, and each pass takes a
 * snapshot of the word and clears it before touching any view.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class ContactGroupItemLayoutBindingImpl extends ContactGroupItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are the views found by id. Slots 0 to 2, the root, avatar background and
        // header view, have no entry here; they are found through their tags, which the
        // constructor then overwrites.
        sViewsWithIds.put(R.id.contact_item_red_dot, 3);
        sViewsWithIds.put(R.id.contact_item_nick_name, 4);
        sViewsWithIds.put(R.id.contact_item_more, 5);
    }

    public ContactGroupItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indices 0 to 5, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContactGroupItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bradetro.horn.view.HeaderViews) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.contactAvatarBg.setTag(null);
        this.contactGroupRoot.setTag(null);
        // Replaces the lookup tag with a fixed string, so code that reads this view's plain tag
        // gets that string instead of null.
        this.contactItemHeaders.setTag("ENTER_SPEECH_LIST");
        setRootTag(root);
        // Sets 0x2, so the first pass applies both the corner radius and the header visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1; that is harmless because 0x2 alone passes
                // the 0x3 test that recomputes the visibility.
                mDirtyFlags = 0x2L;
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
        // 21 is the generated id of the isGroup variable
        if (21 == variableId) {
            // The cast unboxes a Boolean, so a null or non-Boolean value throws.
            setIsGroup((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsGroup(@Nullable boolean IsGroup) {
        this.mIsGroup = IsGroup;
        synchronized(this) {
            // 0x1 marks only the isGroup-dependent visibility as stale; the corner radius is not
            // reapplied.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 21, the same id setVariable accepts for isGroup.
        notifyPropertyChanged(21);
        // Schedules a pass instead of running one, so several setter calls before it runs share
        // one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a setter that runs during this
            // pass raises new bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isGroup = mIsGroup;
        // Starts at 0, the value of View.VISIBLE, but it is read only under the same 0x3 test that
        // assigns it below.
        int isGroupContactItemHeadersAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: after setIsGroup(false) the snapshot is 0x1; 0x1 & 0x3 is non-zero, so
                // the headers become GONE, and 0x1 & 0x2 is zero, so the radius step is skipped.
                if (isGroup) {
                    isGroupContactItemHeadersAndroidVisibilityVISIBLEAndroidVisibilityGONE = View.VISIBLE;
                } else {
                    isGroupContactItemHeadersAndroidVisibilityVISIBLEAndroidVisibilityGONE = View.GONE;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // getDimension returns the app_elements_radius dimension already converted to pixels.
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.contactAvatarBg, this.contactAvatarBg.getResources().getDimension(R.dimen.app_elements_radius));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.contactItemHeaders.setVisibility(isGroupContactItemHeadersAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
