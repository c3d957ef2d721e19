/*
 * Holds typed references to the two views of main_default_layout, an image and a text view, and
 * offers static inflate and bind entry points that pass R.layout.main_default_layout to
 * ViewDataBinding. The layout has no bound variables, so an instance serves only as a view holder.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class MainDefaultLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mainDefaultIcon;

  @NonNull
  public final TextView mainDefaultLaunch;

  /**
   * Both views are stored once here and never replaced.
   */
  protected MainDefaultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mainDefaultIcon, TextView mainDefaultLaunch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainDefaultIcon = mainDefaultIcon;
    this.mainDefaultLaunch = mainDefaultLaunch;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new view is added to root or root
   * only gives layout params.
   */
  @NonNull
  public static MainDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainDefaultLayoutBinding>inflateInternal(inflater, R.layout.main_default_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must add getRoot() to a parent.
   */
  @NonNull
  public static MainDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainDefaultLayoutBinding>inflateInternal(inflater, R.layout.main_default_layout, null, false, component);
  }

  /**
   * Attaches to a view already inflated from main_default_layout.
   */
  public static MainDefaultLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainDefaultLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainDefaultLayoutBinding)bind(component, view, R.layout.main_default_layout);
  }
}
