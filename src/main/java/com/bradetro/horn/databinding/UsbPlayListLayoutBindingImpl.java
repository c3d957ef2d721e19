/*
 * Concrete binding for usb_play_list_layout with nine mapped inner views, among them this app's
 * InnerRecyclerView and a SmartRefreshLayout. The static table gives each id a slot from 1 to 9,
 * and mapBindings fills a ten-slot array with the root at 0. The private constructor casts the
 * slots and passes them to the base constructor in that constructor's own parameter order. The
 * layout has no variables, so after invalidateAll sets the single dirty bit, executeBindings only
 * clears it.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds usb_play_list_layout, which declares no variables, so one dirty bit marks the first bind.
 */
public class UsbPlayListLayoutBindingImpl extends UsbPlayListLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this table, not the base parameter order; changing a number here means
        // changing the matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradetro.horn.R.id.list_alpha, 1);
        sViewsWithIds.put(com.bradetro.horn.R.id.player_list_info, 2);
        sViewsWithIds.put(com.bradetro.horn.R.id.player_play_list, 3);
        sViewsWithIds.put(com.bradetro.horn.R.id.player_list_repeat_mode, 4);
        sViewsWithIds.put(com.bradetro.horn.R.id.player_play_mode, 5);
        sViewsWithIds.put(com.bradetro.horn.R.id.player_play_mode_tip, 6);
        sViewsWithIds.put(com.bradetro.horn.R.id.player_list_spacer, 7);
        sViewsWithIds.put(com.bradetro.horn.R.id.refresh_layout, 8);
        sViewsWithIds.put(com.bradetro.horn.R.id.recycler_view, 9);
    }
    // variables

    public UsbPlayListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine ids, whose highest slot is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UsbPlayListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the base constructor, so the root from slot 0 comes second,
        // after list_alpha from slot 1, and refresh_layout from slot 8 comes last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            );
        this.playListRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags under the same lock as invalidateAll means a concurrent invalidate is
        // either cleared here or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
