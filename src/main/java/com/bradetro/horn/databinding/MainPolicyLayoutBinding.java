/*
 * Holds final references to the views of main_policy_layout, with static inflate and bind methods
 * that pass R.layout.main_policy_layout to ViewDataBinding. The layout binds no variables, so
 * after inflating, callers read and change these views directly. Every inflate overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and delegates, so one path
 * through inflateInternal serves each parent setup.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

/**
 * Abstract so that the layout-specific subclass can supply the pass that applies bindings; callers
 * use only the fields and the static factories.
 */
public abstract class MainPolicyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView mainPolicy;

  @NonNull
  public final ImageView mainPolicyAgree;

  @NonNull
  public final ImageView mainPolicyLauncher;

  @NonNull
  public final TextView mainPolicyNext;

  @NonNull
  public final TextView mainPolicyReject;

  @NonNull
  public final LinearLayout mainPolicyRoot;

  /**
   * _localFieldCount goes unchanged to the base class; the six views are assigned once here and
   * never change.
   */
  protected MainPolicyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mainPolicy, ImageView mainPolicyAgree, ImageView mainPolicyLauncher,
      TextView mainPolicyNext, TextView mainPolicyReject, LinearLayout mainPolicyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainPolicy = mainPolicy;
    this.mainPolicyAgree = mainPolicyAgree;
    this.mainPolicyLauncher = mainPolicyLauncher;
    this.mainPolicyNext = mainPolicyNext;
    this.mainPolicyReject = mainPolicyReject;
    this.mainPolicyRoot = mainPolicyRoot;
  }

  /**
   * Uses the default component; root and attachToRoot follow the usual LayoutInflater rules for
   * parenting and layout params.
   */
  @NonNull
  public static MainPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes an explicit component straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static MainPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainPolicyLayoutBinding>inflateInternal(inflater, R.layout.main_policy_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so add getRoot() to a parent afterwards.
   */
  @NonNull
  public static MainPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainPolicyLayoutBinding>inflateInternal(inflater, R.layout.main_policy_layout, null, false, component);
  }

  /**
   * Binds to an existing view inflated from main_policy_layout rather than creating new views.
   */
  public static MainPolicyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bind(view), but with a caller-chosen component; the result is cast to this type.
   */
  @Deprecated
  public static MainPolicyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainPolicyLayoutBinding)bind(component, view, R.layout.main_policy_layout);
  }
}
