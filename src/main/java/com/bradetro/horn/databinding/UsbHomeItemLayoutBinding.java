/*
 * Typed handle for the usb_home_item_layout layout. It holds seven public view references fixed at
 * construction plus three bindable inputs: an album, an observable source id and an observable
 * playing flag. The setters are abstract, so the concrete binding decides how each input marks
 * views for refresh, and the getters return the protected fields those setters write. The static
 * inflate and bind overloads fill in the default component when none is given, and all of them end
 * in the base binding with R.layout.usb_home_item_layout.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.skin.view.ExSkinCompatLottieView;
import com.bradetro.horn.usb.adapter.UsbAlbum;
import com.bradetro.horn.view.RoundConstraintLayout;

public abstract class UsbHomeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumCount;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final ImageView albumListen;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView albumPlay;

  @NonNull
  public final ExSkinCompatLottieView albumPlaying;

  @NonNull
  public final RoundConstraintLayout usbCardRoot;

  /**
   * Written only by the concrete setter; getAlbum reads it back.
   */
  @Bindable
  protected UsbAlbum mAlbum;

  /**
   * Holds the observable reference itself, not its current string, so readers see later set()
   * calls on the same object.
   */
  @Bindable
  protected ObservableField<String> mSourceId;

  @Bindable
  protected ObservableBoolean mIsPlaying;

  protected UsbHomeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView albumCount, ImageView albumImage, ImageView albumListen, TextView albumName,
      ImageView albumPlay, ExSkinCompatLottieView albumPlaying,
      RoundConstraintLayout usbCardRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumCount = albumCount;
    this.albumImage = albumImage;
    this.albumListen = albumListen;
    this.albumName = albumName;
    this.albumPlay = albumPlay;
    this.albumPlaying = albumPlaying;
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
   * Implementations must store the value in mSourceId for getSourceId to return it.
   */
  public abstract void setSourceId(@Nullable ObservableField<String> SourceId);

  @Nullable
  public ObservableField<String> getSourceId() {
    return mSourceId;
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
  public static UsbHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater apply its layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsbHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsbHomeItemLayoutBinding>inflateInternal(inflater, R.layout.usb_home_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UsbHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsbHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root gets no layout params from a container and must be
    // added by the caller.
    return ViewDataBinding.<UsbHomeItemLayoutBinding>inflateInternal(inflater, R.layout.usb_home_item_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static UsbHomeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsbHomeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (UsbHomeItemLayoutBinding)bind(component, view, R.layout.usb_home_item_layout);
  }
}
