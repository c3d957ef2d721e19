/*
 * Typed access to the four views of mask_view_layout: a plain View, two TextViews and a
 * ViewFloatLayout from this app. A subclass constructor hands in the views already located, and
 * they are stored once in the final fields. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id and the chosen component, and the bind
 * overloads wrap views inflated earlier.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

/**
 * Binding for mask_view_layout. Its views are fixed at construction and never null afterwards.
 */
public abstract class MaskViewLayoutBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View maskBgView;

  @NonNull
  public final android.widget.TextView maskClickSend;

  /**
   * Typed as the app's own floating layout class, so its methods can be called without a cast.
   */
  @NonNull
  public final com.bradetro.horn.view.floatview.ViewFloatLayout maskHornView;

  @NonNull
  public final android.widget.TextView maskTip;

  protected MaskViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View maskBgView,
      android.widget.TextView maskClickSend,
      com.bradetro.horn.view.floatview.ViewFloatLayout maskHornView,
      android.widget.TextView maskTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maskBgView = maskBgView;
    this.maskClickSend = maskClickSend;
    this.maskHornView = maskHornView;
    this.maskTip = maskTip;
  }

  @NonNull
  public static MaskViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MaskViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MaskViewLayoutBinding>inflateInternal(inflater, R.layout.mask_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MaskViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MaskViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the root is not attached and gets no layout parameters from a parent.
    return ViewDataBinding.<MaskViewLayoutBinding>inflateInternal(inflater, R.layout.mask_view_layout, null, false, component);
  }

  public static MaskViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaskViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first here, matching the base class's static bind signature rather than
    // this overload's.
    return (MaskViewLayoutBinding)bind(component, view, R.layout.mask_view_layout);
  }
}
