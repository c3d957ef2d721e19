/*
 * Typed handle on the float_horn_view_layout view tree that exposes a ViewFloatLayout as
 * floatView. The inflate overloads create the tree and the bind overloads attach to an already
 * inflated one. Both call the data binding library with R.layout.float_horn_view_layout and cast
 * or return the result as this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for float_horn_view_layout. Its views are fixed at construction and never null afterwards.
 */
public abstract class FloatHornViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.bradetro.horn.view.floatview.ViewFloatLayout floatView;

  /**
   * The subclass hands over its observed-field count and the ViewFloatLayout it located. The final
   * field keeps that reference for the binding's lifetime.
   */
  protected FloatHornViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bradetro.horn.view.floatview.ViewFloatLayout floatView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatView = floatView;
  }

  @NonNull
  public static FloatHornViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatHornViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding for this layout id.
    return ViewDataBinding.<FloatHornViewLayoutBinding>inflateInternal(inflater, R.layout.float_horn_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FloatHornViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatHornViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached and without container layout parameters.
    return ViewDataBinding.<FloatHornViewLayoutBinding>inflateInternal(inflater, R.layout.float_horn_view_layout, null, false, component);
  }

  public static FloatHornViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatHornViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to FloatHornViewLayoutBinding.
    return (FloatHornViewLayoutBinding)bind(component, view, R.layout.float_horn_view_layout);
  }
}
