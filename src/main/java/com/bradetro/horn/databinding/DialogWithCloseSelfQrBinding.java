/*
 * Declares the view references and the bindable view model for the dialog_with_close_self_qr
 * layout, plus the static entry points that create a binding for it. Each overload without a
 * component passes the default component to its deprecated counterpart, which hands the layout id
 * to ViewDataBinding to build the binding. The view fields are set once in the constructor. The
 * view model is held here, but only a subclass assigns it through setViewModel.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.dialog.CloseWithTitleDialog;

public abstract class DialogWithCloseSelfQrBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dialogClose;
    @NonNull
    public final ConstraintLayout dialogContent;
    @NonNull
    public final ImageView groupQr;
    @NonNull
    public final FrameLayout groupQrCodeInvalid;
    @NonNull
    public final ProgressBar profileInfoQrCodeLoading;
    @NonNull
    public final TextView profileTip;
    @NonNull
    public final TextView selfQrTitle;
    @Bindable
    protected CloseWithTitleDialog.QRViewModel mViewModel;
    /**
     * The arguments arrive already found and cast by a subclass; _localFieldCount is how many
     * observed slots that subclass uses.
     */
    protected DialogWithCloseSelfQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView dialogClose, ConstraintLayout dialogContent, ImageView groupQr,
        FrameLayout groupQrCodeInvalid, ProgressBar profileInfoQrCodeLoading,
        TextView profileTip, TextView selfQrTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogClose = dialogClose;
        this.dialogContent = dialogContent;
        this.groupQr = groupQr;
        this.groupQrCodeInvalid = groupQrCodeInvalid;
        this.profileInfoQrCodeLoading = profileInfoQrCodeLoading;
        this.profileTip = profileTip;
        this.selfQrTitle = selfQrTitle;
    }
    public abstract void setViewModel(@Nullable CloseWithTitleDialog.QRViewModel viewModel);
    @Nullable
    public CloseWithTitleDialog.QRViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates the layout under root; with attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static DialogWithCloseSelfQrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWithCloseSelfQrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogWithCloseSelfQrBinding>inflateInternal(inflater, R.layout.dialog_with_close_self_qr, root, attachToRoot, component);
    }
    /**
     * No parent is passed, so the inflated view comes back unattached.
     */
    @NonNull
    public static DialogWithCloseSelfQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWithCloseSelfQrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogWithCloseSelfQrBinding>inflateInternal(inflater, R.layout.dialog_with_close_self_qr, null, false, component);
    }
    /**
     * For a view already inflated from dialog_with_close_self_qr; the result is cast to this type.
     */
    @NonNull
    public static DialogWithCloseSelfQrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogWithCloseSelfQrBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogWithCloseSelfQrBinding)bind(component, view, R.layout.dialog_with_close_self_qr);
    }
}
