/*
 * Exposes the common loading view as three typed fields: the LinearLayout root, a ProgressBar and
 * a TextView for the message. No variables are declared, so callers set text and visibility on the
 * fields directly. Instances come from the inflate and bind factories. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call
 * inflateInternal or the inherited bind with layout_common_loading_view.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class LayoutCommonLoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commonLoadingLayout;

  @NonNull
  public final ProgressBar imgLoading;

  @NonNull
  public final TextView tvContent;

  /**
   * Each reference is assigned once here and is final, so a binding always points at the views it
   * was built from.
   */
  protected LayoutCommonLoadingViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout commonLoadingLayout, ProgressBar imgLoading,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLoadingLayout = commonLoadingLayout;
    this.imgLoading = imgLoading;
    this.tvContent = tvContent;
  }

  @NonNull
  public static LayoutCommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater: true adds the view to root, while false only uses
    // root for layout params.
    return ViewDataBinding.<LayoutCommonLoadingViewBinding>inflateInternal(inflater, R.layout.layout_common_loading_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the caller to add the returned root to a parent.
    return ViewDataBinding.<LayoutCommonLoadingViewBinding>inflateInternal(inflater, R.layout.layout_common_loading_view, null, false, component);
  }

  @NonNull
  public static LayoutCommonLoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonLoadingViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a layout_common_loading_view inflation for the cast to hold.
    return (LayoutCommonLoadingViewBinding)bind(component, view, R.layout.layout_common_loading_view);
  }
}
