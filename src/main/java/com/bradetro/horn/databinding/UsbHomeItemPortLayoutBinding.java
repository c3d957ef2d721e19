/*
 * Typed handle for the usb_home_item_port_layout layout. It is built like the usb_home_item_layout
 * binding, but it has a BlurView in the albumPlay slot and an extra divider, eight view references
 * in all. It has only two bindable inputs, an album and an observable playing flag, and no source
 * id. The setters are abstract for the concrete binding to supply, and the getters return the
 * protected fields those setters write. The static factories fill in the default component and
 * then inflate or bind R.layout.usb_home_item_port_layout through the base binding.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.skin.view.ExSkinCompatLottieView;
import com.bradetro.horn.usb.adapter.UsbAlbum;
import com.bradetro.horn.view.BlurView;
import com.bradetro.horn.view.RoundConstraintLayout;

public abstract class UsbHomeItemPortLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumCount;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final ImageView albumListen;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final BlurView albumPlay;

  @NonNull
  public final ExSkinCompatLottieView albumPlaying;

  /**
   * divider is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RoundConstraintLayout usbCardRoot;

  @Bindable
  protected UsbAlbum mAlbum;

  /**
   * Holds the observable reference itself, so readers see later set() calls on the same object.
   */
  @Bindable
  protected ObservableBoolean mIsPlaying;

  protected UsbHomeItemPortLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView albumCount, ImageView albumImage, ImageView albumListen,
      TextView albumName, BlurView albumPlay, ExSkinCompatLottieView albumPlaying, View divider,
      RoundConstraintLayout usbCardRoot) {
    // _localFieldCount tells the base binding how many observable slots to keep for registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.albumCount = albumCount;
    this.albumImage = albumImage;
    this.albumListen = albumListen;
    this.albumName = albumName;
    this.albumPlay = albumPlay;
    this.albumPlaying = albumPlaying;
    this.divider = divider;
    this.usbCardRoot = usbCardRoot;
  }

  /**
   * Implementations must store the value in mAlbum for getAlbum to return it.
   */
  public abstract void setAlbum(@Nullable UsbAlbum Album);

  @Nullable
  public UsbAlbum getAlbum() {
    return mAlbum;
  }

  /**
   * Implementations must store the value in mIsPlaying for getIsPlaying to return it.
   */
  public abstract void setIsPlaying(@Nullable ObservableBoolean IsPlaying);

  @Nullable
  public ObservableBoolean getIsPlaying() {
    return mIsPlaying;
  }

  @NonNull
  public static UsbHomeItemPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; the overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsbHomeItemPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsbHomeItemPortLayoutBinding>inflateInternal(inflater, R.layout.usb_home_item_port_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UsbHomeItemPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsbHomeItemPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the result stands alone until a caller adds
    // it.
    return ViewDataBinding.<UsbHomeItemPortLayoutBinding>inflateInternal(inflater, R.layout.usb_home_item_port_layout, null, false, component);
  }

  public static UsbHomeItemPortLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsbHomeItemPortLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout's id, and its result is cast to this type.
    return (UsbHomeItemPortLayoutBinding)bind(component, view, R.layout.usb_home_item_port_layout);
  }
}
