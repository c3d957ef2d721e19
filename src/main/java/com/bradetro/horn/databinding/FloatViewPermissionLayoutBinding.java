/*
 * Base binding for the permission dialog float layout, exposing its content area, custom view
 * container, button group, the two buttons, the countdown views and the two dividers. Static
 * factories inflate that layout or bind an existing view, all through the same layout id, and fall
 * back to DataBindingUtil's default component when none is given. A subclass locates the views and
 * passes them to the protected constructor.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class FloatViewPermissionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogBtnGroup;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final TextView dialogCountDown;

  @NonNull
  public final LinearLayout dialogCountDownLayout;

  @NonNull
  public final FrameLayout dialogCustomViewContainer;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogRightBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final View verticalDivider;

  /**
   * Parameters follow field name order, not layout order, so a subclass must map each located view
   * to its matching position or the fields get the wrong views.
   */
  protected FloatViewPermissionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dialogBtnGroup, ConstraintLayout dialogContent,
      TextView dialogCountDown, LinearLayout dialogCountDownLayout,
      FrameLayout dialogCustomViewContainer, TextView dialogLeftBtn, TextView dialogRightBtn,
      View divider, View verticalDivider) {
    // Stores the views after the base class is set up; each field is final, so the mapping is
    // fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBtnGroup = dialogBtnGroup;
    this.dialogContent = dialogContent;
    this.dialogCountDown = dialogCountDown;
    this.dialogCountDownLayout = dialogCountDownLayout;
    this.dialogCustomViewContainer = dialogCustomViewContainer;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.divider = divider;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Inflates under root, attaching only if attachToRoot is true; root still supplies layout
   * parameters otherwise.
   */
  @NonNull
  public static FloatViewPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding for that layout.
    return ViewDataBinding.<FloatViewPermissionLayoutBinding>inflateInternal(inflater, R.layout.float_view_permission_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FloatViewPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root unattached for the caller to add.
    return ViewDataBinding.<FloatViewPermissionLayoutBinding>inflateInternal(inflater, R.layout.float_view_permission_layout, null, false, component);
  }

  public static FloatViewPermissionLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatViewPermissionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (FloatViewPermissionLayoutBinding)bind(component, view, R.layout.float_view_permission_layout);
  }
}
