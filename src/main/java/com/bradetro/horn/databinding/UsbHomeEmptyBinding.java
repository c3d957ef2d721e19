/*
 * Typed handle for the usb_home_empty layout: it holds the layout's three views and offers static
 * factories that inflate the layout or attach to an existing view. Each overload without a
 * component passes DataBindingUtil's default component to its counterpart, and that counterpart
 * calls into the base binding with R.layout.usb_home_empty.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class UsbHomeEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView usbHomePay;

  @NonNull
  public final TextView usbHomeTip;

  @NonNull
  public final ImageView usbHomeUIcon;

  protected UsbHomeEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView usbHomePay, TextView usbHomeTip, ImageView usbHomeUIcon) {
    // _localFieldCount is the number of observable slots the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.usbHomePay = usbHomePay;
    this.usbHomeTip = usbHomeTip;
    this.usbHomeUIcon = usbHomeUIcon;
  }

  @NonNull
  public static UsbHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsbHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsbHomeEmptyBinding>inflateInternal(inflater, R.layout.usb_home_empty, root, attachToRoot, component);
  }

  @NonNull
  public static UsbHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsbHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so this form never attaches to a parent and the
    // caller adds the returned root view itself.
    return ViewDataBinding.<UsbHomeEmptyBinding>inflateInternal(inflater, R.layout.usb_home_empty, null, false, component);
  }

  public static UsbHomeEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsbHomeEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The base bind is given this layout's id so the matching
    // binding is created, and the result is cast to this type.
    return (UsbHomeEmptyBinding)bind(component, view, R.layout.usb_home_empty);
  }
}
