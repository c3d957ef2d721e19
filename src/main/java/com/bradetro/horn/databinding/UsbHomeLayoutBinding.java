/*
 * Declares the typed holder for the USB home screen layout. It keeps final references to the
 * player, the list, the refresh layout, the loading frame and its animation view, the spacer and
 * the included empty-state binding, along with the bound content view model. The static inflate
 * and bind methods pass the usb_home_layout id to ViewDataBinding, which creates the concrete
 * subclass. Callers then supply the view model through setContentVM, which the subclass must
 * implement.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.bradetro.horn.base.BaseContentViewModel;

public abstract class UsbHomeLayoutBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.bradetro.horn.view.PlayerView playerView;
    @NonNull
    public final com.bradetro.horn.view.InnerRecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final UsbHomeEmptyBinding usbHomeEmpty;
    @NonNull
    public final android.widget.FrameLayout usbHomeLoading;
    @NonNull
    public final com.bradetro.horn.skin.view.ExSkinCompatLottieView usbHomeLoadingView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout usbHomeRoot;
    @NonNull
    public final android.view.View usbSpace;
    /**
     * Only setContentVM in the subclass writes this field. getContentVM and the bindings read it,
     * and it may be null.
     */
    @Bindable
    protected BaseContentViewModel mContentVM;

    /**
     * _localFieldCount is the number of observable slots that the subclass will watch.
     */
    protected UsbHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.bradetro.horn.view.PlayerView playerView
        , com.bradetro.horn.view.InnerRecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , UsbHomeEmptyBinding usbHomeEmpty
        , android.widget.FrameLayout usbHomeLoading
        , com.bradetro.horn.skin.view.ExSkinCompatLottieView usbHomeLoadingView
        , androidx.constraintlayout.widget.ConstraintLayout usbHomeRoot
        , android.view.View usbSpace
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.usbHomeEmpty = usbHomeEmpty;
        // Registers the included empty-state binding as a child, so it follows this binding's
        // rebinds and lifecycle.
        setContainedBinding(this.usbHomeEmpty);
        this.usbHomeLoading = usbHomeLoading;
        this.usbHomeLoadingView = usbHomeLoadingView;
        this.usbHomeRoot = usbHomeRoot;
        this.usbSpace = usbSpace;
    }
    public abstract void setContentVM(@Nullable BaseContentViewModel ContentVM);
    @Nullable
    public BaseContentViewModel getContentVM() {
        return mContentVM;
    }
    /**
     * Uses the default DataBindingComponent set through DataBindingUtil, which may be null if none
     * was set.
     */
    @NonNull
    public static UsbHomeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsbHomeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params for the new view; the view
        // is not added to root.
        return androidx.databinding.ViewDataBinding.<UsbHomeLayoutBinding>inflateInternal(inflater, com.bradetro.horn.R.layout.usb_home_layout, root, attachToRoot, component);
    }
    @NonNull
    public static UsbHomeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsbHomeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view's XML layout params are not applied until the view
        // is added to a parent.
        return androidx.databinding.ViewDataBinding.<UsbHomeLayoutBinding>inflateInternal(inflater, com.bradetro.horn.R.layout.usb_home_layout, null, false, component);
    }
    @NonNull
    public static UsbHomeLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsbHomeLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts it to this type.
        return (UsbHomeLayoutBinding)bind(component, view, com.bradetro.horn.R.layout.usb_home_layout);
    }
}
