/*
 * Declares the binding type for cleanable_edittext_layout: one CleanableEditText view and a
 * bindable hint string whose setter subclasses supply. The inflate overloads without a component
 * use DataBindingUtil's default component, and every inflate ends in inflateInternal for the same
 * layout. bind attaches to a view that is already inflated.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

/**
 * Binding for cleanable_edittext_layout. Its views are fixed at construction and never null afterwards.
 */
public abstract class CleanableEdittextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.bradetro.horn.view.CleanableEditText cleanEditText;

  /**
   * Read back by getHint. This class never assigns it, so it stays null until a subclass does.
   */
  @Bindable
  protected java.lang.String mHint;

  protected CleanableEdittextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bradetro.horn.view.CleanableEditText cleanEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanEditText = cleanEditText;
  }

  public abstract void setHint(@Nullable java.lang.String hint);

  @Nullable
  public java.lang.String getHint() {
    return mHint;
  }

  @NonNull
  public static CleanableEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CleanableEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CleanableEdittextLayoutBinding>inflateInternal(inflater, R.layout.cleanable_edittext_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CleanableEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This variant passes no parent, so the view comes back unattached and takes no layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CleanableEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CleanableEdittextLayoutBinding>inflateInternal(inflater, R.layout.cleanable_edittext_layout, null, false, component);
  }

  /**
   * For a view inflated elsewhere; like the one-argument inflate, it uses the default component.
   */
  public static CleanableEdittextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CleanableEdittextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CleanableEdittextLayoutBinding)bind(component, view, R.layout.cleanable_edittext_layout);
  }
}
