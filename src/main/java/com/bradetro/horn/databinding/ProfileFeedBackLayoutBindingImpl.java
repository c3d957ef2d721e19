/*
 * Binds the feedback layout: a ConstraintLayout root, a QR ImageView and a tip TextView. The one
 * binding expression gives the QR image a rounded-corner radius, read from the
 * profile_qr_bg_radius dimension. The constructor maps the three views, clears their binding tags,
 * registers itself on the root and calls invalidateAll, so that radius is applied on the first
 * binding pass. There are no variables, so later passes do nothing until invalidateAll is called
 * again.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class ProfileFeedBackLayoutBindingImpl extends ProfileFeedBackLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The tip view is found by its id and given slot 2. Slot 0 is the root and slot 1 the QR
        // image, the two views that carry binding tags.
        sViewsWithIds.put(R.id.profile_user_feed_back_tip, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ProfileFeedBackLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, for the root, the QR image and the tip text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileFeedBackLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the two tagged views need their tags cleared; the tip view was located by id.
        this.mboundView0.setTag(null);
        this.profileUserFeedBackQr.setTag(null);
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any bit set by another thread during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so the radius is recomputed only after a full
        // invalidation. getDimension converts the dimension to pixels for the current display.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.profileUserFeedBackQr, this.profileUserFeedBackQr.getResources().getDimension(R.dimen.profile_qr_bg_radius));
        }
    }
}
