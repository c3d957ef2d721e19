/*
 * Gives typed access to the views of user_guide_view_layout. Each inflate and bind overload
 * resolves through a ViewDataBinding helper keyed by R.layout.user_guide_view_layout. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones.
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
 * Binding for user_guide_view_layout. It holds only the root view.
 */
public abstract class UserGuideViewLayoutBinding extends ViewDataBinding {
  /**
   * Subclasses pass in how many observable fields the base class should watch.
   */
  protected UserGuideViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, the parent is consulted for layout params but the inflated views
   * are not added to it.
   */
  @NonNull
  public static UserGuideViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserGuideViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserGuideViewLayoutBinding>inflateInternal(inflater, R.layout.user_guide_view_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout params stay unresolved until the caller adds it to a
   * container.
   */
  @NonNull
  public static UserGuideViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserGuideViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserGuideViewLayoutBinding>inflateInternal(inflater, R.layout.user_guide_view_layout, null, false, component);
  }

  /**
   * Binds to views already inflated from user_guide_view_layout rather than creating new ones.
   */
  public static UserGuideViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserGuideViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserGuideViewLayoutBinding)bind(component, view, R.layout.user_guide_view_layout);
  }
}
