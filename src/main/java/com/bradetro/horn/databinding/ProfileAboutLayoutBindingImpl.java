/*
 * Binds profile_about_layout and fills its version text view from a string resource. The
 * constructor maps twelve slots, keeps the root FrameLayout as mboundView0, clears the tags of the
 * two tag-located views and calls invalidateAll. invalidateAll sets bit 0x2, which is the only bit
 * executeBindings tests, so the version text is written on each full invalidation and at no other
 * time.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.utils.ResUtil;

public class ProfileAboutLayoutBindingImpl extends ProfileAboutLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten views are found by id at slots 2 to 11. The root at slot 0 and the version text at
        // slot 1 are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_about_launcher, 2);
        sViewsWithIds.put(R.id.profile_about_app_name, 3);
        sViewsWithIds.put(R.id.profile_about_op_root, 4);
        sViewsWithIds.put(R.id.profile_about_exit, 5);
        sViewsWithIds.put(R.id.profile_about_unregister, 6);
        sViewsWithIds.put(R.id.profile_about_safe_rule, 7);
        sViewsWithIds.put(R.id.profile_about_policy, 8);
        sViewsWithIds.put(R.id.profile_about_service, 9);
        sViewsWithIds.put(R.id.profile_about_us, 10);
        sViewsWithIds.put(R.id.profile_about_icp, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ProfileAboutLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, the version text and the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProfileAboutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // The root FrameLayout is kept here because the parent class declares no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileAboutVersion.setTag(null);
        // setRootTag records this binding on the root so a later bind on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings checks. Without it the version text would not be
                // set.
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
        // 15 is the id this binding uses for hasNew. A null value fails the unboxing with
        // NullPointerException, and a non-Boolean fails with ClassCastException.
        if (15 == variableId) {
            setHasNew((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasNew(boolean HasNew) {
        this.mHasNew = HasNew;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so an invalidateAll during this pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation passes this test: flags of 0x2 give 0x2 & 0x2, which is
        // nonzero. ResUtil.getString receives the profile_info_about_desc resource and a fixed
        // version string as its argument.
        if ((dirtyFlags & 0x2L) != 0) {
            // read @string/profile_info_about_desc with the version name
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileAboutVersion, ResUtil.getString(R.string.profile_info_about_desc, "1.9.3.2404092133"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
