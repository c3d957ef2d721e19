/*
 * Typed handle on the common_empty_layout view tree that exposes its TextView as emptyErrorTip.
 * The static inflate overloads build a new tree and the bind overloads attach to an existing one.
 * Both paths go through the data binding library, which returns the concrete subclass for this
 * layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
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
 * Binding for common_empty_layout. Its views are fixed at construction and never null afterwards.
 */
public abstract class CommonEmptyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyErrorTip;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The subclass passes
   * in the TextView it found while mapping the layout.
   */
  protected CommonEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyErrorTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyErrorTip = emptyErrorTip;
  }

  @NonNull
  public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyLayoutBinding>inflateInternal(inflater, R.layout.common_empty_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, LayoutInflater ignores the root's XML layout
    // parameters until the caller adds the view to a parent itself.
    return ViewDataBinding.<CommonEmptyLayoutBinding>inflateInternal(inflater, R.layout.common_empty_layout, null, false, component);
  }

  public static CommonEmptyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonEmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding, so the result is cast to this layout's type.
    return (CommonEmptyLayoutBinding)bind(component, view, R.layout.common_empty_layout);
  }
}
