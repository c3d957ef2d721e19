/*
 * Base binding for the widget float layout: it holds three views as final fields and offers static
 * factories that inflate that layout or attach to an existing view. Every overload passes the same
 * layout id to ViewDataBinding, so the matching binding subclass is chosen from it, and the
 * overloads without a component fall back to DataBindingUtil's default component.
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
import com.bradetro.horn.view.HeaderViews;
import com.bradetro.horn.view.RoundConstraintLayout;

public abstract class FloatViewOfWidgetBinding extends ViewDataBinding {
  @NonNull
  public final HeaderViews floatWidgetAvatar;

  @NonNull
  public final RoundConstraintLayout floatWidgetContent;

  @NonNull
  public final TextView floatWidgetTip;

  /**
   * Called by the binding subclass with views it has already located; the local field count tells
   * the base class how many observable slots to track.
   */
  protected FloatViewOfWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderViews floatWidgetAvatar, RoundConstraintLayout floatWidgetContent, TextView floatWidgetTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatWidgetAvatar = floatWidgetAvatar;
    this.floatWidgetContent = floatWidgetContent;
    this.floatWidgetTip = floatWidgetTip;
  }

  /**
   * Inflates the layout under root and attaches it only when attachToRoot is true; root is still
   * used for layout parameters when it is not attached.
   */
  @NonNull
  public static FloatViewOfWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewOfWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id through DataBindingUtil and returns the binding
    // created for that layout.
    return ViewDataBinding.<FloatViewOfWidgetBinding>inflateInternal(inflater, R.layout.float_view_of_widget, root, attachToRoot, component);
  }

  @NonNull
  public static FloatViewOfWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new view is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewOfWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated root stands alone until the caller adds it to a
    // parent.
    return ViewDataBinding.<FloatViewOfWidgetBinding>inflateInternal(inflater, R.layout.float_view_of_widget, null, false, component);
  }

  /**
   * Binds to a view that is already inflated from this layout instead of inflating a new one.
   */
  public static FloatViewOfWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatViewOfWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this layout's binding
    // type.
    return (FloatViewOfWidgetBinding)bind(component, view, R.layout.float_view_of_widget);
  }
}
