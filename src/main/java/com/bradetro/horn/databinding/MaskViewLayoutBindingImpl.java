/*
 * Concrete binding for mask_view_layout, which takes the layout's top-level views as an array
 * rather than a single root. mapBindings fills four slots from that array, and the ids in the
 * static table take slots 1 to 3. The private constructor casts the slots into the base
 * constructor, tags the views and calls invalidateAll. executeBindings only clears the dirty bit
 * under the lock.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds mask_view_layout, which declares no variables, so one dirty bit marks the first bind.
 */
public class MaskViewLayoutBindingImpl extends MaskViewLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // maskBgView has no entry here yet lands in slot 0, which mapBindings fills from the
        // tagged top-level views rather than from this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradetro.horn.R.id.mask_horn_view, 1);
        sViewsWithIds.put(com.bradetro.horn.R.id.mask_click_send, 2);
        sViewsWithIds.put(com.bradetro.horn.R.id.mask_tip, 3);
    }
    // variables

    public MaskViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 4, sIncludes, sViewsWithIds));
    }
    private MaskViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // views[0] serves as the root for the base class, though every top-level view is mapped
        // and tagged.
        super(bindingComponent, views[0], 0
            , (android.view.View) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.bradetro.horn.view.floatview.ViewFloatLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.maskBgView.setTag(null);
        // Stores this binding on every view in the array, so the binding can be found from any of
        // them.
        setRootTag(views);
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
