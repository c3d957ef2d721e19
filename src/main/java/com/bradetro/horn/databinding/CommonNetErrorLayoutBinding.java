/*
 * Typed handle on the common_net_error_layout view tree that exposes its Button as
 * netErrorRefresh. inflate creates the views and bind wraps views that already exist. Both routes
 * hand the layout id to the data binding library and receive this type back. The overloads that
 * take no component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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
 * Binding for common_net_error_layout. Its views are fixed at construction and never null afterwards.
 */
public abstract class CommonNetErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button netErrorRefresh;

  /**
   * The subclass passes its count of observed fields and the Button it located. The button is kept
   * in a final field for the binding's lifetime.
   */
  protected CommonNetErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button netErrorRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.netErrorRefresh = netErrorRefresh;
  }

  @NonNull
  public static CommonNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonNetErrorLayoutBinding>inflateInternal(inflater, R.layout.common_net_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root keeps no layout parameters from a container until the
    // caller attaches it.
    return ViewDataBinding.<CommonNetErrorLayoutBinding>inflateInternal(inflater, R.layout.common_net_error_layout, null, false, component);
  }

  public static CommonNetErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonNetErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general binding result to this layout's binding type.
    return (CommonNetErrorLayoutBinding)bind(component, view, R.layout.common_net_error_layout);
  }
}
