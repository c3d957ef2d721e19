/*
 * Declares the binding for the USB detail screen: a SmartRefreshLayout container and an
 * InnerRecyclerView, plus one bindable UsbAlbum value. The album getter returns the stored field
 * and the setter is abstract, leaving storage and refresh to the concrete subclass. Every inflate
 * and bind overload routes to the library with usb_detail_layout, using the default component when
 * none is passed.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.usb.adapter.UsbAlbum;
import com.bradetro.horn.view.InnerRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class UsbDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final InnerRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Null until setAlbum runs; getAlbum returns whatever the subclass stored here.
   */
  @Bindable
  protected UsbAlbum mAlbum;

  /**
   * Both view references are set once and kept for the binding's lifetime.
   */
  protected UsbDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InnerRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setAlbum(@Nullable UsbAlbum album);

  @Nullable
  public UsbAlbum getAlbum() {
    return mAlbum;
  }

  @NonNull
  public static UsbDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static UsbDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<UsbDetailLayoutBinding>inflateInternal(inflater, R.layout.usb_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UsbDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static UsbDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<UsbDetailLayoutBinding>inflateInternal(inflater, R.layout.usb_detail_layout, null, false, component);
  }

  public static UsbDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static UsbDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from usb_detail_layout.
    return (UsbDetailLayoutBinding)bind(component, view, R.layout.usb_detail_layout);
  }
}
