/*
 * Fills the player info holder from a six-slot view array and applies one fixed style: on the
 * first binding pass the cover image gets half-rounded ends. No variable or observable affects
 * this layout, so later passes find no dirty bit and change nothing.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class UsbPlayInfoLayoutBindingImpl extends UsbPlayInfoLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_title, 2);
        sViewsWithIds.put(R.id.player_subtitle, 3);
        sViewsWithIds.put(R.id.player_progress, 4);
        // Slots 2 to 5 come from these ids. Slot 0 is the root frame and slot 1 is the cover
        // image, both found by tag.
        sViewsWithIds.put(R.id.player_button, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public UsbPlayInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UsbPlayInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bradetro.horn.view.PlayerButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.bradetro.horn.view.PlayerProgress) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root frame is kept in this class because the base class has no field for it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playerCover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag, and it lets executeBindings apply the cover rounding.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any id without storing the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This block runs only after invalidateAll, because nothing else sets bit 0x1.
        if ((dirtyFlags & 0x1L) != 0) {

            com.bradetro.horn.utils.RoundCornerBindingAdapter.setHalfRoundEnd(this.playerCover, true);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
