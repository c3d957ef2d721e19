/*
 * Base binding for the permission guide float layout: it holds the title, subtitle and subtitle
 * tip text views and provides static factories to inflate that layout or bind to an existing view.
 * All factories pass the same layout id to ViewDataBinding, and those without a component use
 * DataBindingUtil's default component.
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

public abstract class FloatViewPermissionGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtSubtitleTip;

  @NonNull
  public final TextView txtTitle;

  /**
   * Receives the three text views in subtitle, subtitle tip, title order; a subclass must pass
   * them in that order, or the fields will hold the wrong views.
   */
  protected FloatViewPermissionGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtSubtitle, TextView txtSubtitleTip, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtSubtitle = txtSubtitle;
    this.txtSubtitleTip = txtSubtitleTip;
    this.txtTitle = txtTitle;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true.
   */
  @NonNull
  public static FloatViewPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding for that layout.
    return ViewDataBinding.<FloatViewPermissionGuideBinding>inflateInternal(inflater, R.layout.float_view_permission_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FloatViewPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root detached.
    return ViewDataBinding.<FloatViewPermissionGuideBinding>inflateInternal(inflater, R.layout.float_view_permission_guide, null, false, component);
  }

  public static FloatViewPermissionGuideBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatViewPermissionGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (FloatViewPermissionGuideBinding)bind(component, view, R.layout.float_view_permission_guide);
  }
}
