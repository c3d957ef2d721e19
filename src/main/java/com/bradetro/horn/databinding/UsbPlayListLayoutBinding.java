/*
 * Declares the typed holder for the play list panel. It holds final references to the root, the
 * info header, the repeat mode row, the play mode icon and its tip, the play list label, the
 * spacer, the listAlpha view, and the list inside its refresh layout. It declares no bindable
 * variables. Static inflate and bind methods pass the usb_play_list_layout id to ViewDataBinding,
 * which builds the concrete subclass and hands the views to the constructor in the order listed.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class UsbPlayListLayoutBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.view.View listAlpha;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout playListRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout playerListInfo;
    @NonNull
    public final android.widget.LinearLayout playerListRepeatMode;
    @NonNull
    public final android.view.View playerListSpacer;
    @NonNull
    public final android.widget.TextView playerPlayList;
    @NonNull
    public final android.widget.ImageView playerPlayMode;
    @NonNull
    public final android.widget.TextView playerPlayModeTip;
    @NonNull
    public final com.bradetro.horn.view.InnerRecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Arguments must arrive in the same order as the fields they fill. Each reference stays fixed
     * for the life of the holder.
     */
    protected UsbPlayListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View listAlpha
        , androidx.constraintlayout.widget.ConstraintLayout playListRoot
        , androidx.constraintlayout.widget.ConstraintLayout playerListInfo
        , android.widget.LinearLayout playerListRepeatMode
        , android.view.View playerListSpacer
        , android.widget.TextView playerPlayList
        , android.widget.ImageView playerPlayMode
        , android.widget.TextView playerPlayModeTip
        , com.bradetro.horn.view.InnerRecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
    ) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.listAlpha = listAlpha;
        this.playListRoot = playListRoot;
        this.playerListInfo = playerListInfo;
        this.playerListRepeatMode = playerListRepeatMode;
        this.playerListSpacer = playerListSpacer;
        this.playerPlayList = playerPlayList;
        this.playerPlayMode = playerPlayMode;
        this.playerPlayModeTip = playerPlayModeTip;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    @NonNull
    public static UsbPlayListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsbPlayListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed on to the new binding, which lets each instance supply its own
        // binding adapters.
        return androidx.databinding.ViewDataBinding.<UsbPlayListLayoutBinding>inflateInternal(inflater, com.bradetro.horn.R.layout.usb_play_list_layout, root, attachToRoot, component);
    }
    @NonNull
    public static UsbPlayListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsbPlayListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view's XML layout params stay unapplied until the view
        // is added to one.
        return androidx.databinding.ViewDataBinding.<UsbPlayListLayoutBinding>inflateInternal(inflater, com.bradetro.horn.R.layout.usb_play_list_layout, null, false, component);
    }
    @NonNull
    public static UsbPlayListLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsbPlayListLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts it to this type.
        return (UsbPlayListLayoutBinding)bind(component, view, com.bradetro.horn.R.layout.usb_play_list_layout);
    }
}
