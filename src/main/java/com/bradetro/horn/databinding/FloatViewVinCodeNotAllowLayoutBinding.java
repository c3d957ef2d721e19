/*
 * Wraps the views of the float_view_vin_code_not_allow_layout layout in a binding object with two
 * fields, the title and subtitle TextViews. Each inflate and bind overload hands this layout's
 * resource id to the data binding runtime. When no binding component is given, the overload uses
 * the default one. The concrete subclass finds the views in the inflated tree and passes them to
 * the constructor.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class FloatViewVinCodeNotAllowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * The TextViews arrive already found in the view tree by the subclass. The local field count
   * tells the base class how many observable values it may track.
   */
  protected FloatViewVinCodeNotAllowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtSubtitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static FloatViewVinCodeNotAllowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewVinCodeNotAllowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the root view take its layout params from that parent. attachToRoot
    // decides whether the inflated tree is also added to the parent.
    return ViewDataBinding.<FloatViewVinCodeNotAllowLayoutBinding>inflateInternal(inflater, R.layout.float_view_vin_code_not_allow_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FloatViewVinCodeNotAllowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewVinCodeNotAllowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the returned root is detached, so the caller must add
    // it to a container.
    return ViewDataBinding.<FloatViewVinCodeNotAllowLayoutBinding>inflateInternal(inflater, R.layout.float_view_vin_code_not_allow_layout, null, false, component);
  }

  public static FloatViewVinCodeNotAllowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatViewVinCodeNotAllowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses or creates the binding for a view already inflated from this layout, then narrows it
    // to this type.
    return (FloatViewVinCodeNotAllowLayoutBinding)bind(component, view, R.layout.float_view_vin_code_not_allow_layout);
  }
}
