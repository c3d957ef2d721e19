/*
 * Declares the typed holder for the player info panel, with final references to the cover image,
 * the title and subtitle text views, the progress view and the play button. It has no bindable
 * variables. Its static inflate and bind methods pass the usb_play_info_layout id to
 * ViewDataBinding, which returns the concrete subclass that fills these fields.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class UsbPlayInfoLayoutBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.bradetro.horn.view.PlayerButton playerButton;
    @NonNull
    public final android.widget.ImageView playerCover;
    @NonNull
    public final com.bradetro.horn.view.PlayerProgress playerProgress;
    @NonNull
    public final android.widget.TextView playerSubtitle;
    @NonNull
    public final android.widget.TextView playerTitle;

    /**
     * The fields are assigned once here and never change, so a holder always points at the views
     * of the tree it was built for.
     */
    protected UsbPlayInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.bradetro.horn.view.PlayerButton playerButton
        , android.widget.ImageView playerCover
        , com.bradetro.horn.view.PlayerProgress playerProgress
        , android.widget.TextView playerSubtitle
        , android.widget.TextView playerTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerButton = playerButton;
        this.playerCover = playerCover;
        this.playerProgress = playerProgress;
        this.playerSubtitle = playerSubtitle;
        this.playerTitle = playerTitle;
    }
    @NonNull
    public static UsbPlayInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsbPlayInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<UsbPlayInfoLayoutBinding>inflateInternal(inflater, com.bradetro.horn.R.layout.usb_play_info_layout, root, attachToRoot, component);
    }
    @NonNull
    public static UsbPlayInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsbPlayInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's XML layout params are not applied until the view
        // is placed in a parent.
        return androidx.databinding.ViewDataBinding.<UsbPlayInfoLayoutBinding>inflateInternal(inflater, com.bradetro.horn.R.layout.usb_play_info_layout, null, false, component);
    }
    @NonNull
    public static UsbPlayInfoLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UsbPlayInfoLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts it to this type.
        return (UsbPlayInfoLayoutBinding)bind(component, view, com.bradetro.horn.R.layout.usb_play_info_layout);
    }
}
