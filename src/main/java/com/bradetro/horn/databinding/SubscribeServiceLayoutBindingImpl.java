/*
 * Drives the subscription screen's payment and QR-code views from a SubscribeViewModel.
 * setViewModel stores the model and sets bit 0x10. Each change to one of the four observed values
 * (loadingQRCode, payStatus, loadQRCodeError, qrCode) arrives in onFieldChange, which sets that
 * value's own bit in mDirtyFlags and asks for a rebind. executeBindings snapshots and clears the
 * bits, re-reads only the values whose masks meet the snapshot, and turns them into visibilities
 * and a bitmap for the matching views. Bit 0x20 comes only from invalidateAll and the initial
 * all-ones value, and it forces a full pass that also sets the corner radius.
 */
package com.bradetro.horn.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.OrderStatus;
import com.bradetro.horn.common.bean.QRCodeResult;
import com.bradetro.horn.livedata.message.MutableResult;
import com.bradetro.horn.profile.subscribe.viewmodel.SubscribeViewModel;
import com.bradetro.horn.utils.RoundCornerBindingAdapter;
import com.bradetro.horn.view.InnerRecyclerView;

public class SubscribeServiceLayoutBindingImpl extends SubscribeServiceLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 8 to 24 of the bindings array. Slots 0 to 7 are not listed, so
        // mapBindings fills them from the views' binding tags.
        sViewsWithIds.put(R.id.subscribe_root, 8);
        sViewsWithIds.put(R.id.pay_invalidation, 9);
        sViewsWithIds.put(R.id.pay_info_list, 10);
        sViewsWithIds.put(R.id.pay_info_qr_root, 11);
        sViewsWithIds.put(R.id.pay_info_warn, 12);
        sViewsWithIds.put(R.id.pay_info_warn_tip, 13);
        sViewsWithIds.put(R.id.pay_money_service, 14);
        sViewsWithIds.put(R.id.pay_money, 15);
        sViewsWithIds.put(R.id.pay_money_item, 16);
        sViewsWithIds.put(R.id.pay_desc, 17);
        sViewsWithIds.put(R.id.pay_v2x, 18);
        sViewsWithIds.put(R.id.pay_speech, 19);
        sViewsWithIds.put(R.id.pay_no_ad, 20);
        sViewsWithIds.put(R.id.pay_v2x_desc, 21);
        sViewsWithIds.put(R.id.pay_speech_desc, 22);
        sViewsWithIds.put(R.id.pay_no_ad_desc, 23);
        sViewsWithIds.put(R.id.pay_congratulation, 24);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final ImageView mboundView4;

    public SubscribeServiceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size for slots 0 through 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SubscribeServiceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observer slots, one per watched model value, numbered as in onFieldChange.
        // Arguments follow the parent's parameter order, not slot order: payCongratulation comes
        // from slot 24 and payQr from slot 2.
        super(bindingComponent, root, 4
            , (TextView) bindings[24]
            , (TextView) bindings[17]
            , (InnerRecyclerView) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[20]
            , (TextView) bindings[23]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[19]
            , (TextView) bindings[22]
            , (ImageView) bindings[18]
            , (TextView) bindings[21]
            , (LinearLayout) bindings[7]
            , (ProgressBar) bindings[5]
            , (FrameLayout) bindings[8]
            );
        // Slots 0, 1 and 4 have no public field, so they are kept here. The tags on every tagged
        // view in slots 0 to 7 are cleared once mapping is done.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.payQr.setTag(null);
        this.payQrCodeInvalid.setTag(null);
        this.payQrPaySuccess.setTag(null);
        this.payVipLife.setTag(null);
        this.profileInfoQrCodeLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but every mask in executeBindings contains it, so the next
                // pass recomputes every view. 0x20 on its own also triggers the corner-radius
                // adapter.
                mDirtyFlags = 0x20L;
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
        // 61 is the id setViewModel notifies with; any other id is left alone and reported as not
        // set.
        if (61 == variableId) {
            setViewModel((SubscribeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscribeViewModel ViewModel) {
        // The model is stored before the flag is raised, so the scheduled rebind sees it. Bit 0x10
        // is in every read mask, so all four values are fetched again and re-registered from the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loadingQRCode, 1
        // payStatus, 2 loadQRCodeError, 3 qrCode. An unknown slot returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingQRCode((MutableResult<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPayStatus((MutableResult<OrderStatus>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadQRCodeError((MutableResult<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelQrCode((MutableResult<QRCodeResult>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingQRCode(MutableResult<Boolean> ViewModelLoadingQRCode, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true lets the base class request a rebind, while
        // false leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayStatus(MutableResult<OrderStatus> ViewModelPayStatus, int fieldId) {
        // Same rule for payStatus, which uses bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadQRCodeError(MutableResult<Boolean> ViewModelLoadQRCodeError, int fieldId) {
        // Same rule for loadQRCodeError, which uses bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrCode(MutableResult<QRCodeResult> ViewModelQrCode, int fieldId) {
        // Same rule for qrCode, which uses bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. Any change that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. With a null model every derived value stays at its default of
        // false, 0 or null.
        SubscribeViewModel viewModel = mViewModel;
        MutableResult<Boolean> viewModelLoadingQRCode = null;
        Boolean viewModelLoadingQRCodeGetValue = null;
        boolean viewModelLoadingQRCodeSafeUnboxViewModelLoadingQRCodeTrue = false;
        int viewModelLoadingQRCodeViewVISIBLEViewGONE = 0;
        MutableResult<OrderStatus> viewModelPayStatus = null;
        OrderStatus viewModelPayStatusGetValue = null;
        boolean viewModelPayStatusPayStatus = false;
        int viewModelPayStatusVipType = 0;
        boolean viewModelPayStatusVipTypeEqual2 = false;
        int viewModelPayStatusPayStatusViewVISIBLEViewGONE = 0;
        int viewModelPayStatusVipTypeEqual2ViewGONEViewVISIBLE = 0;
        int viewModelPayStatusVipTypeEqual2ViewVISIBLEViewGONE = 0;
        MutableResult<Boolean> viewModelLoadQRCodeError = null;
        Boolean viewModelLoadQRCodeErrorGetValue = null;
        boolean viewModelLoadQRCodeErrorSafeUnbox = false;
        int viewModelLoadQRCodeErrorViewVISIBLEViewGONE = 0;
        boolean viewModelLoadQRCodeErrorOrLoadingQRCode = false;
        int viewModelLoadQRCodeErrorOrLoadingQRCodeViewVISIBLEViewGONE = 0;
        MutableResult<QRCodeResult> viewModelQrCode = null;
        QRCodeResult viewModelQrCodeGetValue = null;
        Bitmap viewModelQrCodeGetValueBmp = null;

        // 0x3f covers all six input bits. Each inner mask joins one value's bit with 0x10 and
        // 0x20: 0x31 for loadingQRCode, 0x32 for payStatus and 0x38 for qrCode. 0x35 adds
        // loadingQRCode to loadQRCodeError because their combined visibility needs both.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingQRCode
                        viewModelLoadingQRCode = viewModel.getLoadingQRCode();
                    }
                    // Registering even a null value keeps slot 0 tied to the current object and
                    // drops the observer on any previous one.
                    updateLiveDataRegistration(0, viewModelLoadingQRCode);


                    if (viewModelLoadingQRCode != null) {
                        // read viewModel.loadingQRCode.getValue()
                        viewModelLoadingQRCodeGetValue = viewModelLoadingQRCode.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so an unset value hides the
                    // spinner.
                    viewModelLoadingQRCodeSafeUnboxViewModelLoadingQRCodeTrue = ViewDataBinding.safeUnbox(viewModelLoadingQRCodeGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelLoadingQRCodeSafeUnboxViewModelLoadingQRCodeTrue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.loadingQRCode.getValue() ? View.VISIBLE : View.GONE
                viewModelLoadingQRCodeViewVISIBLEViewGONE = ((viewModelLoadingQRCodeSafeUnboxViewModelLoadingQRCodeTrue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payStatus
                        viewModelPayStatus = viewModel.getPayStatus();
                    }
                    updateLiveDataRegistration(1, viewModelPayStatus);


                    if (viewModelPayStatus != null) {
                        // read viewModel.payStatus.getValue()
                        viewModelPayStatusGetValue = viewModelPayStatus.getValue();
                    }


                    // A null OrderStatus leaves payStatus false and vipType 0. That hides
                    // payQrPaySuccess and payVipLife and shows mboundView1.
                    if (viewModelPayStatusGetValue != null) {
                        // read viewModel.payStatus.getValue().payStatus
                        viewModelPayStatusPayStatus = viewModelPayStatusGetValue.getPayStatus();
                        // read viewModel.payStatus.getValue().vipType
                        viewModelPayStatusVipType = viewModelPayStatusGetValue.getVipType();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelPayStatusPayStatus) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.payStatus.getValue().payStatus ? View.VISIBLE : View.GONE
                viewModelPayStatusPayStatusViewVISIBLEViewGONE = ((viewModelPayStatusPayStatus) ? (View.VISIBLE) : (View.GONE));

                    // read (viewModel.payStatus.getValue().vipType) == 2
                    viewModelPayStatusVipTypeEqual2 = ((viewModelPayStatusVipType) == (2));
                // For vipType 2, mboundView1 becomes GONE and payVipLife VISIBLE. For any other
                // value, 0 included, it is the reverse.
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelPayStatusVipTypeEqual2) {
                            dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read (viewModel.payStatus.getValue().vipType) == 2 ? View.GONE : View.VISIBLE
                viewModelPayStatusVipTypeEqual2ViewGONEViewVISIBLE = ((viewModelPayStatusVipTypeEqual2) ? (View.GONE) : (View.VISIBLE));
                // read (viewModel.payStatus.getValue().vipType) == 2 ? View.VISIBLE : View.GONE
                viewModelPayStatusVipTypeEqual2ViewVISIBLEViewGONE = ((viewModelPayStatusVipTypeEqual2) ? (View.VISIBLE) : (View.GONE));
            }
            // This block is also entered for bit 0x1, so a change to loadingQRCode alone still
            // re-reads loadQRCodeError, which the combined visibility below needs.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadQRCodeError
                        viewModelLoadQRCodeError = viewModel.getLoadQRCodeError();
                    }
                    updateLiveDataRegistration(2, viewModelLoadQRCodeError);


                    if (viewModelLoadQRCodeError != null) {
                        // read viewModel.loadQRCodeError.getValue()
                        viewModelLoadQRCodeErrorGetValue = viewModelLoadQRCodeError.getValue();
                    }

                    // A null error value unboxes to false, the same as no error.
                    viewModelLoadQRCodeErrorSafeUnbox = ViewDataBinding.safeUnbox(viewModelLoadQRCodeErrorGetValue);
                // Bits from the 0x34 test serve mboundView4 alone. The 0x35 test below sets
                // 0x10000 when the error is false or 0x20000 when it is true, for the combined
                // check.
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelLoadQRCodeErrorSafeUnbox) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x35L) != 0) {
                    if(viewModelLoadQRCodeErrorSafeUnbox) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read viewModel.loadQRCodeError.getValue() ? View.VISIBLE : View.GONE
                viewModelLoadQRCodeErrorViewVISIBLEViewGONE = ((viewModelLoadQRCodeErrorSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrCode
                        viewModelQrCode = viewModel.getQrCode();
                    }
                    updateLiveDataRegistration(3, viewModelQrCode);


                    if (viewModelQrCode != null) {
                        // read viewModel.qrCode.getValue()
                        viewModelQrCodeGetValue = viewModelQrCode.getValue();
                    }


                    // A null QRCodeResult leaves bmp null, and setImageBitmap(null) then clears
                    // payQr.
                    if (viewModelQrCodeGetValue != null) {
                        // read viewModel.qrCode.getValue().bmp
                        viewModelQrCodeGetValueBmp = viewModelQrCodeGetValue.getBmp();
                    }
            }
        }

        // loadingQRCode is only read here when loadQRCodeError is false
        if ((dirtyFlags & 0x10000L) != 0) {

                // Trace: if only loadQRCodeError changed to false (snapshot 0x4), mask 0x31 missed
                // and loading was never read above. Bit 0x10000 brings it in here, and if loading
                // is true the combined value below becomes true.
                if (viewModel != null) {
                    // read viewModel.loadingQRCode
                    viewModelLoadingQRCode = viewModel.getLoadingQRCode();
                }
                updateLiveDataRegistration(0, viewModelLoadingQRCode);


                if (viewModelLoadingQRCode != null) {
                    // read viewModel.loadingQRCode.getValue()
                    viewModelLoadingQRCodeGetValue = viewModelLoadingQRCode.getValue();
                }

                viewModelLoadingQRCodeSafeUnboxViewModelLoadingQRCodeTrue = ViewDataBinding.safeUnbox(viewModelLoadingQRCodeGetValue);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelLoadingQRCodeSafeUnboxViewModelLoadingQRCodeTrue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // The combined value is true when the error is true, in which case loading is not needed,
        // or when loading is true. With error false and loading false it is false and
        // payQrCodeInvalid is GONE; with error false and loading true that view is shown.
        if ((dirtyFlags & 0x35L) != 0) {

                // read viewModel.loadQRCodeError.getValue() ? true : viewModel.loadingQRCode.getValue()
                viewModelLoadQRCodeErrorOrLoadingQRCode = ((viewModelLoadQRCodeErrorSafeUnbox) ? (true) : (viewModelLoadingQRCodeSafeUnboxViewModelLoadingQRCodeTrue));
            if((dirtyFlags & 0x35L) != 0) {
                if(viewModelLoadQRCodeErrorOrLoadingQRCode) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                viewModelLoadQRCodeErrorOrLoadingQRCodeViewVISIBLEViewGONE = ((viewModelLoadQRCodeErrorOrLoadingQRCode) ? (View.VISIBLE) : (View.GONE));
        }
        // Each write block uses the same mask as the read that produced its value, so a view is
        // touched only when one of its inputs, the model or the first-pass bit changed.
        if ((dirtyFlags & 0x32L) != 0) {

            // mboundView1 and payVipLife take opposite visibilities from the vipType test, so
            // exactly one of them is shown.
            this.mboundView1.setVisibility(viewModelPayStatusVipTypeEqual2ViewGONEViewVISIBLE);
            // payQrPaySuccess is VISIBLE only when payStatus is true.
            this.payQrPaySuccess.setVisibility(viewModelPayStatusPayStatusViewVISIBLEViewGONE);
            this.payVipLife.setVisibility(viewModelPayStatusVipTypeEqual2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView4 depends on the error alone and is VISIBLE only when loadQRCodeError is
            // true.
            this.mboundView4.setVisibility(viewModelLoadQRCodeErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.payQr.setImageBitmap(viewModelQrCodeGetValueBmp);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // This runs only on passes carrying 0x20, since the radius comes from a dimension
            // resource and not from an observed value.
            RoundCornerBindingAdapter.setRoundRadius(this.payQr, this.payQr.getResources().getDimension(R.dimen.app_elements_radius));
        }
        if ((dirtyFlags & 0x35L) != 0) {

            this.payQrCodeInvalid.setVisibility(viewModelLoadQRCodeErrorOrLoadingQRCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The spinner is visible exactly when loadingQRCode is true; a null value hides it.
            this.profileInfoQrCodeLoading.setVisibility(viewModelLoadingQRCodeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingQRCode
        flag 1 (0x2L): viewModel.payStatus
        flag 2 (0x4L): viewModel.loadQRCodeError
        flag 3 (0x8L): viewModel.qrCode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
