/*
 * Connects the permission dialog layout's FrameLayout root and nine id'd views to
 * FloatViewPermissionLayoutBinding, then runs an empty binding pass. The layout has no variables
 * or observed fields, so the dirty flag only records whether the first pass is still due.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class FloatViewPermissionLayoutBindingImpl extends FloatViewPermissionLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id gets its own slot from 1 to 9; slot 0 is the root found through its binding tag.
        sViewsWithIds.put(R.id.dialog_content, 1);
        sViewsWithIds.put(R.id.dialog_custom_view_container, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.dialog_btn_group, 4);
        sViewsWithIds.put(R.id.dialog_left_btn, 5);
        sViewsWithIds.put(R.id.vertical_divider, 6);
        sViewsWithIds.put(R.id.dialog_count_down_layout, 7);
        sViewsWithIds.put(R.id.dialog_right_btn, 8);
        sViewsWithIds.put(R.id.dialog_count_down, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FloatViewPermissionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FloatViewPermissionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor's order; for example dialog_btn_group is
        // slot 4 in the table, so bindings[4] goes first as dialogBtnGroup.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        // The root is held here because the base class does not keep it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit schedules the first, empty pass.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing it, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // The pass only clears the flag, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
