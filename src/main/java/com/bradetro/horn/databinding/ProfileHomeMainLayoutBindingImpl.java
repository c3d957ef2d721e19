/*
 * Implements the profile home binding. It maps 19 views, including the user-info card's binding at
 * slot 2 inside slot 1, and forwards the four inputs to that card. Each setter stores its value,
 * sets its own dirty bit, notifies observers and requests a rebind. executeBindings then passes to
 * the card only the inputs whose bit, or the full-invalidate bit 0x20, is set, and finally runs
 * the card's own bindings. Invalidation, pending checks and the lifecycle owner are passed on to
 * the card too, so the two behave as one unit.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bradetro.horn.R;

public class ProfileHomeMainLayoutBindingImpl extends ProfileHomeMainLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 19 slots in total. setIncludes(1, ...) says the view at slot 1 holds one
        // include tagged profile_home_user_info_layout, whose binding goes to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1
            , new String[] {"profile_home_user_info_layout"}
            , new int[] {2}
            , new int[] {com.bradetro.horn.R.layout.profile_home_user_info_layout});
        // Views that have an id but no binding expression are found by id. Each gets a fixed slot
        // from 3 to 18, and the constructor casts it from that slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_info_user_steer_wheel, 3);
        sViewsWithIds.put(R.id.profile_info_setting, 4);
        sViewsWithIds.put(R.id.profile_info_setting_title, 5);
        sViewsWithIds.put(R.id.profile_info_setting_desc, 6);
        sViewsWithIds.put(R.id.profile_info_user_pay, 7);
        sViewsWithIds.put(R.id.profile_info_pay, 8);
        sViewsWithIds.put(R.id.profile_info_pay_title, 9);
        sViewsWithIds.put(R.id.profile_info_pay_desc, 10);
        sViewsWithIds.put(R.id.profile_info_user_skin, 11);
        sViewsWithIds.put(R.id.profile_info_skin, 12);
        sViewsWithIds.put(R.id.profile_info_skin_title, 13);
        sViewsWithIds.put(R.id.profile_info_skin_desc, 14);
        sViewsWithIds.put(R.id.profile_info_user_about, 15);
        sViewsWithIds.put(R.id.profile_info_about, 16);
        sViewsWithIds.put(R.id.profile_info_about_title, 17);
        sViewsWithIds.put(R.id.profile_info_about_desc, 18);
    }

    /**
     * Bits: 0x1 card changed, 0x2 selfUser, 0x4 hornConfig, 0x8 childUser, 0x10 viewModel, 0x20
     * full invalidate. Starting at -1 sets every bit until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    public ProfileHomeMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 19 matches IncludedLayouts(19) and the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProfileHomeMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the card, observed as local field 0. The argument order
        // follows the base constructor, not the slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.bradetro.horn.databinding.ProfileHomeUserInfoLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[15]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[7]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[11]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[3]
            );
        // The scroll view (slot 0, the root) and slot 1 carry the binding tags, so only these two
        // are cleared before setRootTag.
        this.profileInfoRoot.setTag(null);
        this.profileInfoScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough because every mask in executeBindings includes it.
                // The card has its own flags, so it is invalidated separately.
                mDirtyFlags = 0x20L;
        }
        profileInfoMainCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if either this binding or the card still has dirty bits.
        if (profileInfoMainCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable ids: 33 selfUser, 19 hornConfig, 6 childUser, 61 viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller can tell it was ignored. A value of the wrong
        // type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (33 == variableId) {
            setSelfUser((com.bradetro.horn.common.bean.ContactUser) variable);
        }
        else if (19 == variableId) {
            setHornConfig((com.bradetro.horn.common.bean.HornConfig) variable);
        }
        else if (6 == variableId) {
            setChildUser((com.bradetro.horn.common.bean.ContactUser) variable);
        }
        else if (61 == variableId) {
            setViewModel((com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock and the bit is set after it. A pass that already
     * copied the fields therefore still sees the bit set and applies the new value on the next
     * pass.
     */
    public void setSelfUser(@Nullable com.bradetro.horn.common.bean.ContactUser SelfUser) {
        this.mSelfUser = SelfUser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setHornConfig(@Nullable com.bradetro.horn.common.bean.HornConfig HornConfig) {
        this.mHornConfig = HornConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setChildUser(@Nullable com.bradetro.horn.common.bean.ContactUser ChildUser) {
        this.mChildUser = ChildUser;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The card gets the same owner, so both bindings observe on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        profileInfoMainCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the card binding; changes reported for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileInfoMainCard((com.bradetro.horn.databinding.ProfileHomeUserInfoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileInfoMainCard(com.bradetro.horn.databinding.ProfileHomeUserInfoLayoutBinding ProfileInfoMainCard, int fieldId) {
        // Field id 0 means all of the card's properties changed. This sets bit 0x1, and returning
        // true tells the base class a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // The fields are read after the flags are cleared. A setter that runs during this pass
        // sets its bit again, so its value is applied on the next pass.
        com.bradetro.horn.common.bean.ContactUser selfUser = mSelfUser;
        com.bradetro.horn.common.bean.HornConfig hornConfig = mHornConfig;
        com.bradetro.horn.common.bean.ContactUser childUser = mChildUser;
        com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel viewModel = mViewModel;
        // Example: after only setChildUser, dirtyFlags is 0x8. 0x8 & 0x28 is nonzero and the other
        // three masks give zero, so only childUser reaches the card. After invalidateAll, 0x20
        // matches all four masks.
        if ((dirtyFlags & 0x22L) != 0) {
            this.profileInfoMainCard.setSelfUser(selfUser);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.profileInfoMainCard.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.profileInfoMainCard.setChildUser(childUser);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.profileInfoMainCard.setHornConfig(hornConfig);
        }
        // This runs the card's pending bindings right away, so the values just passed to it show
        // in this same pass.
        executeBindingsOn(profileInfoMainCard);
    }
}
