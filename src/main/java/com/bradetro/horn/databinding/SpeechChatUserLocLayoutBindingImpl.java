/*
 * Concrete binding for the user location layout. The constructor maps the root, the avatar and the
 * name view, keeps the root in a field, tags it with this binding and marks it dirty. On an
 * executeBindings pass that follows invalidateAll, the avatar gets a half-round end shape through
 * RoundCornerBindingAdapter. The layout has no variables and nothing else is bound.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bradetro.horn.R;

public class SpeechChatUserLocLayoutBindingImpl extends SpeechChatUserLocLayoutBinding   {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the name is found by id. The avatar fills slot 1 through the tag the library puts
        // on views that carry an expression, and the root takes slot 0.
        sViewsWithIds.put(R.id.map_user_name, 2);
    }
    // views
    @NonNull
    private final com.bradetro.horn.view.RoundConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SpeechChatUserLocLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root, the avatar and the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpeechChatUserLocLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mapUserAvatar.setTag(null);
        // Kept here because the superclass has no field for the root.
        this.mboundView0 = (com.bradetro.horn.view.RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, and then the pass works from the copy.
        // An invalidateAll that arrives meanwhile sets a fresh bit for the next pass rather than
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set by invalidateAll, so the shape is applied on the first pass; for example,
        // flags 0x1 gives 0x1 & 0x1 = 1. A later pass with flags 0 skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setHalfRoundEnd(this.mapUserAvatar, true);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
