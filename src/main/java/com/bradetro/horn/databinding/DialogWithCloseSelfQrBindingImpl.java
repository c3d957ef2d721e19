/*
 * Binds a QR dialog to a view model exposing four observable values: a loading flag, a load-error
 * flag, an expired flag and a code result whose bitmap fills groupQr. Each value is observed as
 * LiveData in its own local slot, and a change to it sets one dirty bit. executeBindings turns the
 * bits into visibilities: the progress bar follows loading, mboundView3 follows error or expired,
 * and groupQrCodeInvalid follows error, expired or loading. A click on groupQrCodeInvalid goes
 * through mCallback1 to _internalCallbackOnClick, which calls the view model's loadSelfQR.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;
import com.bradetro.horn.utils.RoundCornerBindingAdapter;

public class DialogWithCloseSelfQrBindingImpl extends DialogWithCloseSelfQrBinding implements com.bradetro.horn.generated.callback.OnClickListener.Listener {
    
    /**
     * There are no included layouts. dialog_close, self_qr_title and profile_tip are found by id
     * into slots 5 to 7 and only handed to the parent's fields; no bindings are applied to them
     * here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_close, 5);
        sViewsWithIds.put(R.id.self_qr_title, 6);
        sViewsWithIds.put(R.id.profile_tip, 7);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogWithCloseSelfQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 to 4 from tagged views and 5 to 7 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogWithCloseSelfQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observed local slots: 0 qrCodeExpired, 1 loadingQRCode, 2 loadQRCodeError
        // and 3 qrCode, as dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.dialogContent.setTag(null);
        this.groupQr.setTag(null);
        this.groupQrCodeInvalid.setTag(null);
        // Slot 3 has no field in the parent, so this class keeps it itself; its visibility is set
        // in executeBindings.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.profileInfoQrCodeLoading.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bradetro.horn.generated.callback.OnClickListener(this, 1);
        // mCallback1 must exist before this first full pass, because the pass carrying bit 0x20 is
        // where it is attached to groupQrCodeInvalid.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 selects every branch in executeBindings. It is also the only bit that
                // applies the corner radius and the click listener, so those run on the first pass
                // and after each later invalidateAll, never on data changes.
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
        // Only variable id 61 is handled; other ids return false.
        if (61 == variableId) {
            setViewModel((com.bradetro.horn.common.dialog.CloseWithTitleDialog.QRViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No observer is registered on the view model itself; its four values are registered during
     * executeBindings. Bit 0x10 is in every read mask, so a new view model re-reads all four
     * values. With null, every value reads as absent: all three status views become GONE and the
     * image is cleared.
     */
    public void setViewModel(@Nullable com.bradetro.horn.common.dialog.CloseWithTitleDialog.QRViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrCodeExpired((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingQRCode((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadQRCodeError((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelQrCode((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.common.bean.QRCodeResult>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole value, counts. Bit 0x1 re-evaluates error-or-expired
     * and the combined visibility (masks 0x37 and 0x35) but not the progress bar.
     */
    private boolean onChangeViewModelQrCodeExpired(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> ViewModelQrCodeExpired, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Bit 0x2 falls under masks 0x32 and 0x37, so it updates the progress bar and
     * groupQrCodeInvalid but not mboundView3 (mask 0x35).
     */
    private boolean onChangeViewModelLoadingQRCode(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> ViewModelLoadingQRCode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Bit 0x4 falls under both 0x37 and 0x35, so both status views are recomputed.
     */
    private boolean onChangeViewModelLoadQRCodeError(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> ViewModelLoadQRCodeError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Bit 0x8 is only in mask 0x38, so a new code result just swaps the bitmap.
     */
    private boolean onChangeViewModelQrCode(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.common.bean.QRCodeResult> ViewModelQrCode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving during the pass
        // sets bits for the next one. Bits from 0x40 upward exist only in this local copy and
        // record which side of each condition was taken.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Names that differ only in the case of the first letter are separate variables. The
        // lower-case ones hold the raw Boolean from getValue; the upper-case ones hold the unboxed
        // result, where safeUnbox turns null into false.
        java.lang.Boolean viewModelLoadingQRCodeGetValue = null;
        com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> viewModelLoadingQRCode = null;
        boolean ViewModelLoadingQRCodeGetValue = false;
        com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> viewModelQrCodeExpired = null;
        java.lang.Boolean viewModelQrCodeExpiredGetValue = null;
        boolean ViewModelQrCodeExpiredGetValue = false;
        com.bradetro.horn.common.dialog.CloseWithTitleDialog.QRViewModel viewModel = mViewModel;
        int loadingQRCodeVisibility = 0;
        java.lang.Boolean loadQRCodeErrorGetValue = null;
        com.bradetro.horn.common.bean.QRCodeResult qrCodeGetValue = null;
        com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> viewModelLoadQRCodeError = null;
        android.graphics.Bitmap qrCodeGetValueBmp = null;
        com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.common.bean.QRCodeResult> qrCode = null;
        // This is the visibility for mboundView3 (error or expired); the next one is for
        // groupQrCodeInvalid (error, expired or loading).
        int ViewQR_CODE_STATUS_VISIBLEGONE = 0;
        int loadQRCodeErrorVisibilityGoneLoadingQRCodeVisibility = 0;
        boolean ViewModelLoadQRCodeErrorGetValue = false;
        boolean loadQRCodeErrorOrQrCodeExpired = false;
        boolean loadQRCodeErrorOrQrCodeExpiredOrLoadingQRCode = false;

        // 0x3f covers every bit set from outside this method, 0x1 through 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            // read viewModel.getLoadingQRCode().getValue()
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoadingQRCode()
                        viewModelLoadingQRCode = viewModel.getLoadingQRCode();
                    }
                // Re-registering slot 1 moves the observer to the current view model's value, or
                // drops it when that is null; LiveData is only observed while the binding has a
                // lifecycle owner.
                updateLiveDataRegistration(1, viewModelLoadingQRCode);


                if (viewModelLoadingQRCode != null) {
                    // read viewModel.getLoadingQRCode().getValue()
                    viewModelLoadingQRCodeGetValue = viewModelLoadingQRCode.getValue();
                }


                // read ViewModel.LoadingQRCode.getValue()
                ViewModelLoadingQRCodeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingQRCodeGetValue);
            if((dirtyFlags & 0x32L) != 0) {
                if(ViewModelLoadingQRCodeGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ViewModel.LoadingQRCode.getValue() ? View.VISIBLE : View.GONE
                loadingQRCodeVisibility = ((ViewModelLoadingQRCodeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read viewModel.getLoadQRCodeError().getValue()
            if ((dirtyFlags & 0x37L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoadQRCodeError()
                        viewModelLoadQRCodeError = viewModel.getLoadQRCodeError();
                    }
                updateLiveDataRegistration(2, viewModelLoadQRCodeError);


                if (viewModelLoadQRCodeError != null) {
                    // read viewModel.getLoadQRCodeError().getValue()
                    loadQRCodeErrorGetValue = viewModelLoadQRCodeError.getValue();
                }


                // read ViewModel.LoadQRCodeError.getValue()
                ViewModelLoadQRCodeErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(loadQRCodeErrorGetValue);
            if((dirtyFlags & 0x37L) != 0) {
                // Only the no-error bit 0x1000 is tested below, because a true error already makes
                // the combined error-or-expired value true.
                if(ViewModelLoadQRCodeErrorGetValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            }
            // read viewModel.getQrCode()
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getQrCode()
                        qrCode = viewModel.getQrCode();
                    }
                updateLiveDataRegistration(3, qrCode);


                if (qrCode != null) {
                    // read viewModel.getQrCode().getValue()
                    qrCodeGetValue = qrCode.getValue();
                }


                // A null result or null code value leaves the bitmap null, which clears groupQr
                // below.
                if (qrCodeGetValue != null) {
                    // read viewModel.getQrCode().getValue().getBmp()
                    qrCodeGetValueBmp = qrCodeGetValue.getBmp();
                }
            }
        }
        // the expired state is only read while there is no load error
        if ((dirtyFlags & 0x1000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getQrCodeExpired()
                    viewModelQrCodeExpired = viewModel.getQrCodeExpired();
                }
            // When an error is present this call is skipped, so slot 0 keeps whatever registration
            // it had before.
            updateLiveDataRegistration(0, viewModelQrCodeExpired);


            if (viewModelQrCodeExpired != null) {
                // read viewModel.getQrCodeExpired().getValue()
                viewModelQrCodeExpiredGetValue = viewModelQrCodeExpired.getValue();
            }


            // read ViewModel.QrCodeExpired.getValue()
            ViewModelQrCodeExpiredGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQrCodeExpiredGetValue);
        }

        // Worked example: error false and expired true give true, so mboundView3 becomes VISIBLE;
        // error true gives true without the expired value being read.
        if ((dirtyFlags & 0x37L) != 0) {
            // read ViewModel.LoadQRCodeError.getValue() ? true : ViewModel.QrCodeExpired.getValue()
            loadQRCodeErrorOrQrCodeExpired = ((ViewModelLoadQRCodeErrorGetValue) ? (true) : (ViewModelQrCodeExpiredGetValue));
        if((dirtyFlags & 0x37L) != 0) {
            if(loadQRCodeErrorOrQrCodeExpired) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // 0x35 leaves out the loading bit 0x2, so a change to loading alone does not touch
        // mboundView3's visibility.
        if((dirtyFlags & 0x35L) != 0) {
            if(loadQRCodeErrorOrQrCodeExpired) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
            if ((dirtyFlags & 0x35L) != 0) {
                // read LoadQRCodeError.getValue() || QrCodeExpired.getValue() ? View.VISIBLE : View.GONE
                ViewQR_CODE_STATUS_VISIBLEGONE = ((loadQRCodeErrorOrQrCodeExpired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // the loading state is read again only while there is neither a load error nor an expired code
        if ((dirtyFlags & 0x100L) != 0) {

                // This read matters when the pass did not already read loading. For example, if
                // only expired changed (bit 0x1), mask 0x32 was false above, and without this read
                // the combined value below would use false for loading. When error or expired is
                // true the combined result is true anyway, so loading is skipped.
                if (viewModel != null) {
                    // read viewModel.getLoadingQRCode()
                    viewModelLoadingQRCode = viewModel.getLoadingQRCode();
                }
            updateLiveDataRegistration(1, viewModelLoadingQRCode);


            if (viewModelLoadingQRCode != null) {
                // read viewModel.getLoadingQRCode().getValue()
                viewModelLoadingQRCodeGetValue = viewModelLoadingQRCode.getValue();
            }


            // read ViewModel.LoadingQRCode.getValue()
            ViewModelLoadingQRCodeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingQRCodeGetValue);
        if((dirtyFlags & 0x32L) != 0) {
            if(ViewModelLoadingQRCodeGetValue) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        }

        // Worked example: error false, expired false and loading true give true, so
        // groupQrCodeInvalid is VISIBLE alongside the progress bar while mboundView3 stays GONE;
        // all three false hides it.
        if ((dirtyFlags & 0x37L) != 0) {
            // read LoadQRCodeError.getValue() || QrCodeExpired.getValue() ? true : LoadingQRCode.getValue()
            loadQRCodeErrorOrQrCodeExpiredOrLoadingQRCode = ((loadQRCodeErrorOrQrCodeExpired) ? (true) : (ViewModelLoadingQRCodeGetValue));
        if((dirtyFlags & 0x37L) != 0) {
            if(loadQRCodeErrorOrQrCodeExpiredOrLoadingQRCode) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
            // read LoadQRCodeError.getValue() || QrCodeExpired.getValue() || LoadingQRCode.getValue() ? View.VISIBLE : View.GONE
            loadQRCodeErrorVisibilityGoneLoadingQRCodeVisibility = ((loadQRCodeErrorOrQrCodeExpiredOrLoadingQRCode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // When there is no result or no bitmap, null is passed and the image is cleared.
            this.groupQr.setImageBitmap(qrCodeGetValueBmp);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The radius comes from the app_elements_radius dimension resource and is applied by
            // RoundCornerBindingAdapter; like the click listener, it is set only on a full
            // invalidation (bit 0x20).
            RoundCornerBindingAdapter.setRoundRadius(this.groupQr, this.groupQr.getResources().getDimension(R.dimen.app_elements_radius));
            this.groupQrCodeInvalid.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            this.groupQrCodeInvalid.setVisibility(loadQRCodeErrorVisibilityGoneLoadingQRCodeVisibility);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            this.mboundView3.setVisibility(ViewQR_CODE_STATUS_VISIBLEGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.profileInfoQrCodeLoading.setVisibility(loadingQRCodeVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.bradetro.horn.common.dialog.CloseWithTitleDialog.QRViewModel viewModel = mViewModel;



        // sourceId is not checked, since mCallback1, created with id 1, is the only callback. With
        // no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.loadSelfQR();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qrCodeExpired
        flag 1 (0x2L): viewModel.loadingQRCode
        flag 2 (0x4L): viewModel.loadQRCodeError
        flag 3 (0x8L): viewModel.qrCode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): LoadingQRCode.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): LoadingQRCode.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): LoadQRCodeError.getValue() ? true : QrCodeExpired.getValue()
        flag 9 (0x200L): LoadQRCodeError.getValue() ? true : QrCodeExpired.getValue()
        flag 10 (0x400L): LoadQRCodeError.getValue() || QrCodeExpired.getValue() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): LoadQRCodeError.getValue() || QrCodeExpired.getValue() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): LoadQRCodeError.getValue()
        flag 13 (0x2000L): LoadQRCodeError.getValue()
        flag 14 (0x4000L): LoadQRCodeError.getValue() || QrCodeExpired.getValue() || LoadingQRCode.getValue() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): LoadQRCodeError.getValue() || QrCodeExpired.getValue() || LoadingQRCode.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
