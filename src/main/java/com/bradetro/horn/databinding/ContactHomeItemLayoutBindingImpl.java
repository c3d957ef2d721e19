/*
 * Concrete binding for contact_home_item_layout: it finds three views through mapBindings, passes
 * them to the parent by slot, and applies one binding, a corner radius on the header image. A
 * single dirty bit, 0x1, set by invalidateAll, gates that step. executeBindings takes a snapshot
 * of the word under the instance lock and clears it before applying the radius.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class ContactHomeItemLayoutBindingImpl extends ContactHomeItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the nickname view has an id entry; the root at slot 0 and the header image at slot
        // 1 are found through their tags.
        sViewsWithIds.put(R.id.contact_item_nick_name, 2);
    }

    public ContactHomeItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: indices 0 to 2, as cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactHomeItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.contactItemHeader.setTag(null);
        this.contactItemRoot.setTag(null);
        setRootTag(root);
        // Sets 0x1, so the first pass applies the header's corner radius.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones starting value and 0x1 both count as pending.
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
        // The local field count is 0, so nothing is observed and no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the word under the lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True on the first pass after construction and after each later invalidateAll; nothing
        // else here sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {

            // getDimension gives the app_elements_radius dimension in pixels.
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.contactItemHeader, this.contactItemHeader.getResources().getDimension(R.dimen.app_elements_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
