/*
 * Typed handle on the common_server_error_layout view tree that exposes its Button as
 * serverErrorRefresh. A caller either inflates a fresh tree through inflate or wraps an inflated
 * one through bind. The data binding library builds the concrete subclass in both cases.
 * Component-less overloads fill in DataBindingUtil.getDefaultComponent() before delegating.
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
 * Binding for common_server_error_layout. Its views are fixed at construction and never null afterwards.
 */
public abstract class CommonServerErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button serverErrorRefresh;

  /**
   * Takes the observed-field count and the located Button from the subclass. The final field fixes
   * the reference once the object is constructed.
   */
  protected CommonServerErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button serverErrorRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serverErrorRefresh = serverErrorRefresh;
  }

  @NonNull
  public static CommonServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root, and root must then be non-null for that
    // to happen.
    return ViewDataBinding.<CommonServerErrorLayoutBinding>inflateInternal(inflater, R.layout.common_server_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root view.
    return ViewDataBinding.<CommonServerErrorLayoutBinding>inflateInternal(inflater, R.layout.common_server_error_layout, null, false, component);
  }

  public static CommonServerErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonServerErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding the library finds or creates for the view is cast to this layout's type.
    return (CommonServerErrorLayoutBinding)bind(component, view, R.layout.common_server_error_layout);
  }
}
