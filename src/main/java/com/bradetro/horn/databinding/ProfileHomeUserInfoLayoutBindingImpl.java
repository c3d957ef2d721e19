/*
 * Turns the four bound variables into view state for the profile user-info card. Setters and
 * observed view-model fields each set a bit in mDirtyFlags and request a rebind. executeBindings
 * then snapshots and clears those bits and recomputes only the values whose inputs changed. It
 * sets extra local bits for the branch each condition takes, so only the needed config strings and
 * view-model values are read. A childUser swaps the QR code area for the child avatar and unbind
 * views. The view model's loading, error and QR code fields drive the spinner, the error image,
 * the retry overlay and the QR bitmap. Clicking the overlay asks the view model to reload the
 * code.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

/**
 * Implements the click Listener so the single click callback created in the constructor routes
 * back into _internalCallbackOnClick.
 */
public class ProfileHomeUserInfoLayoutBindingImpl extends ProfileHomeUserInfoLayoutBinding implements com.bradetro.horn.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to their slots, 12 to 19, in the bindings
     * array; slots 0 to 11 hold the views that carry bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_info_account_root, 12);
        sViewsWithIds.put(R.id.profile_info_bind_name, 13);
        sViewsWithIds.put(R.id.profile_info_edit, 14);
        sViewsWithIds.put(R.id.profile_info_car_name, 15);
        sViewsWithIds.put(R.id.profile_info_account_bind, 16);
        sViewsWithIds.put(R.id.profile_info_account_link, 17);
        sViewsWithIds.put(R.id.profile_info_child_root, 18);
        sViewsWithIds.put(R.id.profile_info_child_name, 19);
    }
    // views
    @NonNull
    private final com.bradetro.horn.view.RoundConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileHomeUserInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 20, the total number of view slots (0 to 19), so mapBindings allocates an array
        // large enough for every indexed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ProfileHomeUserInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields: loadingQRCode, loadQRCodeError and
        // qrCode, registered as ids 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.bradetro.horn.view.RoundConstraintLayout) bindings[0];
        // Clears the tag on each bound view once it is captured, since the layout tags served only
        // to locate them.
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.musicBindQrCodeInvalid.setTag(null);
        this.profileChildAvatar.setTag(null);
        this.profileChildUnbind.setTag(null);
        this.profileInfoAccountDesc.setTag(null);
        this.profileInfoAvatarCamera.setTag(null);
        this.profileInfoQrCode.setTag(null);
        this.profileInfoQrCodeLoading.setTag(null);
        this.profileInfoScanQr.setTag(null);
        this.profileInfoSelfAvatar.setTag(null);
        this.profileInfoUid.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.bradetro.horn.generated.callback.OnClickListener(this, 1);
        // Forces a full first bind so every view gets its initial state even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 rather than OR-ing it in: that bit is part of every mask
                // executeBindings tests, so every other pending bit is redundant.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means something changed since the last executeBindings, which clears the
            // field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by the variable id assigned to this layout's variables; an unknown id returns
     * false so the caller can tell it was not handled, and a value of the wrong type fails the
     * cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 33 selfUser, 19 hornConfig, 6 childUser, 61 viewModel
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
     * Each setter follows the same pattern: store the field, set its own dirty bit (selfUser 0x8,
     * hornConfig 0x10, childUser 0x20, viewModel 0x40), notify observers of that property, then
     * schedule a rebind.
     */
    public void setSelfUser(@Nullable com.bradetro.horn.common.bean.ContactUser SelfUser) {
        this.mSelfUser = SelfUser;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setHornConfig(@Nullable com.bradetro.horn.common.bean.HornConfig HornConfig) {
        this.mHornConfig = HornConfig;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setChildUser(@Nullable com.bradetro.horn.common.bean.ContactUser ChildUser) {
        this.mChildUser = ChildUser;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingQRCode((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadQRCodeError((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelQrCode((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.common.bean.QRCodeResult>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingQRCode(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> ViewModelLoadingQRCode, int fieldId) {
        // Only field id 0, the whole-value change, marks the binding dirty; returning true tells
        // ViewDataBinding to schedule a rebind, and loadQRCodeError and qrCode below follow the
        // same rule with bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadQRCodeError(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> ViewModelLoadQRCodeError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrCode(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.common.bean.QRCodeResult> ViewModelQrCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Changes that arrive while this method runs set fresh bits in mDirtyFlags and trigger
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock; from here on only the local dirtyFlags
            // is consulted, and derived bits are OR-ed into it, not into the field.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selfUserUniqueId = null;
        com.bradetro.horn.common.bean.UserInfo selfUserUserInfo = null;
        java.lang.String selfUserUserInfoAvatarUrl = null;
        java.lang.String uidText = null;
        boolean isChild = false;
        com.bradetro.horn.common.bean.UserInfo childUserUserInfo = null;
        java.lang.String childUserUserInfoAvatarUrl = null;
        int childVisibility = 0;
        int qrCodeVisibility = 0;
        com.bradetro.horn.common.bean.Profile hornConfigProfile = null;
        java.lang.String textMid = null;
        java.lang.String textChild = null;
        java.lang.String textSub = null;
        java.lang.String textChildViewModeValue = null;
        java.lang.String accountDescText = null;
        java.lang.String scanQrText = null;
        com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> viewModelLoadingQRCode = null;
        java.lang.Boolean viewModelLoadingQRCodeGetValue = null;
        boolean viewModelLoadingQRCodeValue = false;
        int viewModelLoadingQRCodeValueViewVISIBLEViewGONE = 0;
        com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> viewModelLoadQRCodeError = null;
        java.lang.Boolean viewModelLoadQRCodeErrorGetValue = null;
        boolean viewModelLoadQRCodeErrorValue = false;
        int viewModelLoadQRCodeErrorValueViewVISIBLEViewGONE = 0;
        boolean loadingOrError = false;
        int loadingOrErrorViewVISIBLEViewGONE = 0;
        com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.common.bean.QRCodeResult> viewModelQrCode = null;
        com.bradetro.horn.common.bean.QRCodeResult viewModelQrCodeValue = null;
        android.graphics.Bitmap viewModelQrCodeBmp = null;
        com.bradetro.horn.common.bean.ContactUser selfUser = mSelfUser;
        com.bradetro.horn.common.bean.HornConfig hornConfig = mHornConfig;
        com.bradetro.horn.common.bean.ContactUser childUser = mChildUser;
        com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel viewModel = mViewModel;

        // 0x88 means selfUser changed or a full bind; a null selfUser leaves the avatar URL null
        // and passes a null id into the uid format string.
        if ((dirtyFlags & 0x88L) != 0) {

                if (selfUser != null) {
                    // read selfUser.userInfo
                    selfUserUserInfo = selfUser.getUserInfo();
                    // read selfUser.uniqueId()
                    selfUserUniqueId = selfUser.uniqueId();
                }

                if (selfUserUserInfo != null) {
                    // read selfUser.userInfo.avatarUrl
                    selfUserUserInfoAvatarUrl = selfUserUserInfo.getAvatarUrl();
                }

                // read ResUtil.getString(R.string.profile_info_uid, selfUser.uniqueId())
                uidText = com.bradetro.horn.common.utils.ResUtil.getString(R.string.profile_info_uid, selfUserUniqueId);
        }
        // 0xb0 covers hornConfig, childUser and full bind. isChild is true only when childUser is
        // non-null, and the branch bits set next pick which config titles to read later.
        if ((dirtyFlags & 0xb0L) != 0) {

            if (childUser != null) {
                // read childUser != null
                isChild = true;
            }
        // Example: a child is set, so 0x800 and 0x80000 are added, and only childMidActiveTitle
        // and childMidActiveSubTitle are fetched in the hornConfig block; without a child, 0x400
        // and 0x40000 select childMidTitle and childSubTitle.
        if((dirtyFlags & 0xb0L) != 0) {
            if(isChild) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x40000L;
            }
        }
        if((dirtyFlags & 0xa0L) != 0) {
            if(isChild) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
            }
        }if ((dirtyFlags & 0xa0L) != 0) {

                // read isChild ? View.VISIBLE : View.INVISIBLE
                childVisibility = ((isChild) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read isChild ? View.INVISIBLE : View.VISIBLE
                qrCodeVisibility = ((isChild) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

                // Child and QR views use INVISIBLE rather than GONE, so the hidden side keeps its
                // space and the card layout does not shift when a child is bound or removed.
                if (childUser != null) {
                    // read childUser.userInfo
                    childUserUserInfo = childUser.getUserInfo();
                }
                if (childUserUserInfo != null) {
                    // read childUser.userInfo.avatarUrl
                    childUserUserInfoAvatarUrl = childUserUserInfo.getAvatarUrl();
                }
        }
        }

        // 0xc7 covers viewModel, full bind and any of the three observed fields; each sub-block
        // re-reads only what its own bits require.
        if (((dirtyFlags & 0xc7L) != 0)) {


            // 0xc1 means the view model, a full bind or loadingQRCode changed; a null view model
            // or value unboxes to false, hiding the spinner.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingQRCode
                        viewModelLoadingQRCode = viewModel.getLoadingQRCode();
                    }
                    // Re-registering with a possibly null field swaps the observed object when the
                    // view model changes, so later changes to the new field reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelLoadingQRCode);

                    if (viewModelLoadingQRCode != null) {
                        // read viewModel.loadingQRCode.getValue()
                        viewModelLoadingQRCodeGetValue = viewModelLoadingQRCode.getValue();
                    }


                    // read safeUnbox(viewModel.loadingQRCode.getValue())
                    viewModelLoadingQRCodeValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingQRCodeGetValue);
            if((dirtyFlags & 0xc1L) != 0) {
                if(viewModelLoadingQRCodeValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                    // read safeUnbox(viewModel.loadingQRCode.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLoadingQRCodeValueViewVISIBLEViewGONE = ((viewModelLoadingQRCodeValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc3 includes the loading bit because loadingOrError below needs the error value
            // even when only loading changed.
            if ((dirtyFlags & 0xc3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadQRCodeError
                        viewModelLoadQRCodeError = viewModel.getLoadQRCodeError();
                    }
                    updateLiveDataRegistration(1, viewModelLoadQRCodeError);

                    if (viewModelLoadQRCodeError != null) {
                        // read viewModel.loadQRCodeError.getValue()
                        viewModelLoadQRCodeErrorGetValue = viewModelLoadQRCodeError.getValue();
                    }


                    // read safeUnbox(viewModel.loadQRCodeError.getValue())
                    viewModelLoadQRCodeErrorValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadQRCodeErrorGetValue);
            // Under 0xc2 the error value is needed for the error image; under 0xc3 its false
            // branch sets 0x100000, which makes the block further down read loadingQRCode for the
            // OR.
            if((dirtyFlags & 0xc2L) != 0) {
                if(viewModelLoadQRCodeErrorValue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }if((dirtyFlags & 0xc3L) != 0) {
                if(viewModelLoadQRCodeErrorValue) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                if ((dirtyFlags & 0xc2L) != 0) {
                    // read safeUnbox(viewModel.loadQRCodeError.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLoadQRCodeErrorValueViewVISIBLEViewGONE = ((viewModelLoadQRCodeErrorValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // A null view model, field or QRCodeResult leaves the bitmap null, which clears the QR
            // image below.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrCode
                        viewModelQrCode = viewModel.getQrCode();
                    }
                    updateLiveDataRegistration(2, viewModelQrCode);

                    if (viewModelQrCode != null) {
                        // read viewModel.qrCode.getValue()
                        viewModelQrCodeValue = viewModelQrCode.getValue();
                    }


                    if (viewModelQrCodeValue != null) {
                        // read viewModel.qrCode.getValue().bmp
                        viewModelQrCodeBmp = viewModelQrCodeValue.getBmp();
                    }
            }
        }

        // 0xc0c00 is the union of the four title branch bits, so config is read only when a title
        // must be recomputed; a null hornConfig or profile yields null titles.
        if ((dirtyFlags & 0xc0c00L) != 0) {

                if (hornConfig != null) {
                    // read hornConfig.profile
                    hornConfigProfile = hornConfig.getProfile();
                }
            if((dirtyFlags & 0x400L) != 0) {
                if(hornConfigProfile != null) {
                    // read hornConfig.profile.childMidTitle
                    textMid = hornConfigProfile.getChildMidTitle();
                }
            }
            if((dirtyFlags & 0x800L) != 0) {
                if(hornConfigProfile != null) {
                    // read hornConfig.profile.childMidActiveTitle
                    textChild = hornConfigProfile.getChildMidActiveTitle();
                }
            }
            if((dirtyFlags & 0x40000L) != 0) {
                if(hornConfigProfile != null) {
                    // read hornConfig.profile.childSubTitle
                    textSub = hornConfigProfile.getChildSubTitle();
                }
            }
            if((dirtyFlags & 0x80000L) != 0) {
                if(hornConfigProfile != null) {
                    // read hornConfig.profile.childMidActiveSubTitle
                    textChildViewModeValue = hornConfigProfile.getChildMidActiveSubTitle();
                }
            }
        }
        // 0x100000 means the error is false, so the loading value decides loadingOrError. Example:
        // only loadQRCodeError changes (0x2), the 0xc1 block is skipped, the error reads false,
        // and this block reads loading so the overlay is correct; when the error is true the OR
        // short-circuits and loading is not needed.
        if ((dirtyFlags & 0x100000L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingQRCode
                    viewModelLoadingQRCode = viewModel.getLoadingQRCode();
                }
                updateLiveDataRegistration(0, viewModelLoadingQRCode);


                if (viewModelLoadingQRCode != null) {
                    // read viewModel.loadingQRCode.getValue()
                    viewModelLoadingQRCodeGetValue = viewModelLoadingQRCode.getValue();
                }


                // read safeUnbox(viewModel.loadingQRCode.getValue())
                viewModelLoadingQRCodeValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingQRCodeGetValue);
            if((dirtyFlags & 0xc1L) != 0) {
                if(viewModelLoadingQRCodeValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Chooses between the titles fetched above by isChild; both texts are recomputed together
        // whenever hornConfig or childUser changes.
        if ((dirtyFlags & 0xb0L) != 0) {

                // read isChild ? hornConfig.profile.childMidActiveTitle : hornConfig.profile.childMidTitle
                accountDescText = ((isChild) ? (textChild) : (textMid));
                // read isChild ? hornConfig.profile.childMidActiveSubTitle : hornConfig.profile.childSubTitle
                scanQrText = ((isChild) ? (textChildViewModeValue) : (textSub));
        }
        // The retry overlay shows while the QR code is loading or after it failed, and is GONE
        // only when both are false or unset.
        if ((dirtyFlags & 0xc3L) != 0) {

                // read safeUnbox(viewModel.loadQRCodeError.getValue()) || safeUnbox(viewModel.loadingQRCode.getValue())
                loadingOrError = (viewModelLoadQRCodeErrorValue) || (viewModelLoadingQRCodeValue);
            if((dirtyFlags & 0xc3L) != 0) {
                if(loadingOrError) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read safeUnbox(viewModel.loadQRCodeError.getValue()) || safeUnbox(viewModel.loadingQRCode.getValue()) ? View.VISIBLE : View.GONE
                loadingOrErrorViewVISIBLEViewGONE = ((loadingOrError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Writes to views are grouped by the same masks as the reads, so a view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInfoAccountDesc, accountDescText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInfoScanQr, scanQrText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView9.setVisibility(viewModelLoadQRCodeErrorValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.profileInfoQrCodeLoading.setVisibility(viewModelLoadingQRCodeValueViewVISIBLEViewGONE);
        }
        // Child avatar, unbind text and QR image flip visibility together; the child avatar URL is
        // applied even when null.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.profileChildAvatar.setVisibility(childVisibility);
            com.bradetro.horn.utils.ViewAttrAdapter.setPureImageUrl(this.profileChildAvatar, childUserUserInfoAvatarUrl);
            this.profileChildUnbind.setVisibility(childVisibility);
            this.profileInfoQrCode.setVisibility(qrCodeVisibility);
        }
        // Bit 0x80 is set only by invalidateAll, so the click listener and corner radii, which
        // depend on no variable, are applied once per full bind.
        if ((dirtyFlags & 0x80L) != 0) {

            this.musicBindQrCodeInvalid.setOnClickListener(mCallback15);
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.profileChildAvatar, this.profileChildAvatar.getResources().getDimension(R.dimen.app_elements_radius));
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.profileInfoAvatarCamera, this.profileInfoAvatarCamera.getResources().getDimension(R.dimen.app_elements_radius));
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.profileInfoQrCode, this.profileInfoQrCode.getResources().getDimension(R.dimen.app_elements_radius));
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.profileInfoSelfAvatar, this.profileInfoSelfAvatar.getResources().getDimension(R.dimen.app_elements_radius));
        }
        // The overlay's visibility follows loadingOrError, and its click handler is the reload
        // path, so a tap while it is showing retries the QR request.
        if ((dirtyFlags & 0xc3L) != 0) {

            this.musicBindQrCodeInvalid.setVisibility(loadingOrErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            com.bradetro.horn.utils.ViewAttrAdapter.setPureImageUrl(this.profileInfoSelfAvatar, selfUserUserInfoAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInfoUid, uidText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null bitmap clears any previous QR image rather than leaving a stale one.
            this.profileInfoQrCode.setImageBitmap(viewModelQrCodeBmp);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel viewModel = mViewModel;

        // Without a view model the click does nothing.
        if ((viewModel != null)) {

            viewModel.loadQRCode();
        }
    }
}
