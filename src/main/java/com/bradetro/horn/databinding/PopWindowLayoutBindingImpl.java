/*
 * Shows or hides the dynamic list and the separator of pop_window_layout according to the
 * supportConfig flag. setSupportConfig, or setVariable with id 44, stores the flag, sets dirty bit
 * 0x1 and schedules a rebind. invalidateAll sets bit 0x2. executeBindings takes the flags under
 * the lock and, if either bit is set, maps the flag to VISIBLE or GONE and applies the result to
 * both views. popRecyclerView is never touched.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class PopWindowLayoutBindingImpl extends PopWindowLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only pop_recycler_view, at slot 3, is found by id. Slots 0 to 2 are located by tag.
        sViewsWithIds.put(R.id.pop_recycler_view, 3);
    }

    public PopWindowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the dynamic list, the separator and the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopWindowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags on the three tag-located views, then setRootTag records this binding on
        // the root.
        this.popDynamicRecyclerView.setTag(null);
        this.popHomeMenuSeparator.setTag(null);
        this.popWindowRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a visibility pass even if supportConfig was never set.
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
        // 44 is this binding's supportConfig id. The cast unboxes the value, so a null value
        // throws NullPointerException and a non-Boolean throws ClassCastException.
        if (44 == variableId) {
            setSupportConfig((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSupportConfig(boolean SupportConfig) {
        this.mSupportConfig = SupportConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change before the views update, because requestRebind only
        // schedules the pass.
        notifyPropertyChanged(44);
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
            // Takes the flags and clears them under the lock, so a set arriving mid-pass marks bit
            // 0x1 again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean supportConfig = mSupportConfig;
        int visibility = 0;

        // Example: after setSupportConfig(false) the flags are 0x1, this branch runs, and
        // visibility becomes GONE, which hides both views and frees their space. True gives
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                if(supportConfig) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }


            // read supportConfig ? View.VISIBLE : View.GONE
            visibility = (supportConfig) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views always share the same visibility. A change to one here must also change
            // the other, or the separator may show without its list.
            this.popDynamicRecyclerView.setVisibility(visibility);
            this.popHomeMenuSeparator.setVisibility(visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
