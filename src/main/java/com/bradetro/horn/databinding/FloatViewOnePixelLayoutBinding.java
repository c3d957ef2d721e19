/*
 * Base binding for the one-pixel float layout, exposing its single view and static factories that
 * inflate the layout or bind an existing view. Each factory hands the same layout id to
 * ViewDataBinding and falls back to DataBindingUtil's default component when none is given.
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

public abstract class FloatViewOnePixelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View onePixelView;

  /**
   * The subclass passes the view it has already located and the number of observable slots.
   */
  protected FloatViewOnePixelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View onePixelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onePixelView = onePixelView;
  }

  /**
   * Inflates under root, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FloatViewOnePixelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewOnePixelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding matching that layout.
    return ViewDataBinding.<FloatViewOnePixelLayoutBinding>inflateInternal(inflater, R.layout.float_view_one_pixel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FloatViewOnePixelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewOnePixelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is left unattached for the caller to place.
    return ViewDataBinding.<FloatViewOnePixelLayoutBinding>inflateInternal(inflater, R.layout.float_view_one_pixel_layout, null, false, component);
  }

  public static FloatViewOnePixelLayoutBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatViewOnePixelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from ViewDataBinding to this layout's binding type.
    return (FloatViewOnePixelLayoutBinding)bind(component, view, R.layout.float_view_one_pixel_layout);
  }
}
