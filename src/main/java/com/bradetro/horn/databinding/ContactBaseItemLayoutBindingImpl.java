/*
 * Concrete binding for contact_base_item_layout: it finds the six views once, at construction,
 * hands them to the abstract parent, and tracks pending work in one dirty-flag word. sViewsWithIds
 * sends the five views that have ids to slots 1 to 5 of the array that mapBindings fills, and slot
 * 0 is the root ConstraintLayout. The private constructor reads those slots back by position.
 * executeBindings only clears the flags, so a rebind writes nothing to the views.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class ContactBaseItemLayoutBindingImpl extends ContactBaseItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the private constructor; changing one
        // side alone puts the wrong view in a field or fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_home_img, 1);
        sViewsWithIds.put(R.id.contact_home_base_img, 2);
        sViewsWithIds.put(R.id.contact_home_face, 3);
        sViewsWithIds.put(R.id.contact_home_base_txt, 4);
        sViewsWithIds.put(R.id.contact_red_dot, 5);
    }

    public ContactBaseItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root at index 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContactBaseItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's plain tag before setRootTag records this binding on the view.
        this.contactHomeOp.setTag(null);
        setRootTag(root);
        // Sets the dirty word to 0x2 and schedules the first pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero word counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 60 returns false, so the caller can tell the variable was not taken.
        boolean variableSet = true;
        // 60 is the generated id of the userLiveData variable
        if (60 == variableId) {
            // The cast unboxes an Integer, so a null or non-Integer value throws instead of
            // returning false.
            setUserLiveData((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserLiveData(@Nullable int UserLiveData) {
        // Stores the field only; it raises no dirty bit and requests no rebind.
        this.mUserLiveData = UserLiveData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no change is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same monitor that hasPendingBindings reads it under.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
