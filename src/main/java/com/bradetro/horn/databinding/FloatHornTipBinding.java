/*
 * Typed handle on the float_horn_tip view tree that exposes its TextView as
 * floatViewSteerWheelDesc. The inflate overloads create the views and the bind overloads adopt
 * existing ones. Both pass R.layout.float_horn_tip to the data binding library and return the
 * result as this type. Overloads without a component substitute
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
 * Binding for float_horn_tip. Its views are fixed at construction and never null afterwards.
 */
public abstract class FloatHornTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView floatViewSteerWheelDesc;

  /**
   * The subclass supplies its observed-field count and the TextView it mapped. The field is final,
   * so it cannot be swapped later.
   */
  protected FloatHornTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView floatViewSteerWheelDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatViewSteerWheelDesc = floatViewSteerWheelDesc;
  }

  @NonNull
  public static FloatHornTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatHornTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate forwards here with the default component.
    return ViewDataBinding.<FloatHornTipBinding>inflateInternal(inflater, R.layout.float_horn_tip, root, attachToRoot, component);
  }

  @NonNull
  public static FloatHornTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatHornTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the inflated root has no container layout parameters applied.
    return ViewDataBinding.<FloatHornTipBinding>inflateInternal(inflater, R.layout.float_horn_tip, null, false, component);
  }

  public static FloatHornTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatHornTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view to FloatHornTipBinding.
    return (FloatHornTipBinding)bind(component, view, R.layout.float_horn_tip);
  }
}
