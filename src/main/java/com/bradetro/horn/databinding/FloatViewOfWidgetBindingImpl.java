/*
 * Connects the widget float layout's three views to FloatViewOfWidgetBinding and runs an empty
 * binding pass. The layout has no variables and no observed fields, so the dirty flags only record
 * whether the first pass has run.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class FloatViewOfWidgetBindingImpl extends FloatViewOfWidgetBinding  {

    /**
     * No included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The avatar and tip views are found by id in slots 1 and 2; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.float_widget_avatar, 1);
        sViewsWithIds.put(R.id.float_widget_tip, 2);
    }

    public FloatViewOfWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two views listed in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FloatViewOfWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; the root at slot 0 is passed as floatWidgetContent.
        super(bindingComponent, root, 0
            , (com.bradetro.horn.view.HeaderViews) bindings[1]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tag on the root once it has been mapped.
        this.floatWidgetContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks that a pass is due; executeBindings clears it.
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
        // Returns true for any id without storing anything, since this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever reported.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, which makes hasPendingBindings false
            // afterward.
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
