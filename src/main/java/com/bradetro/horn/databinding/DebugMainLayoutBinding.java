/*
 * Gives typed access to the debug_main_layout views (a save button, an edit field and a tip
 * label); the layout has no bindable variables. Each inflate and bind overload ends in
 * ViewDataBinding with R.layout.debug_main_layout, and overloads lacking a component pass
 * DataBindingUtil's default.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class DebugMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button debugSave;

  @NonNull
  public final EditText debugVinCodeEdit;

  @NonNull
  public final TextView debugVinCodeTip;

  /**
   * Parameters arrive in the order save, edit, tip, which the subclass matches when passing its
   * mapped views.
   */
  protected DebugMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button debugSave, EditText debugVinCodeEdit, TextView debugVinCodeTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugSave = debugSave;
    this.debugVinCodeEdit = debugVinCodeEdit;
    this.debugVinCodeTip = debugVinCodeTip;
  }

  @NonNull
  public static DebugMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the layout to root; false only borrows root's layout parameters.
    return (DebugMainLayoutBinding)ViewDataBinding.<DebugMainLayoutBinding>inflateInternal(inflater, R.layout.debug_main_layout, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DebugMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent: the returned root view is detached and lacks container layout parameters.
    return (DebugMainLayoutBinding)ViewDataBinding.<DebugMainLayoutBinding>inflateInternal(inflater, R.layout.debug_main_layout, null, false, _bindingComponent);
  }

  public static DebugMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugMainLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be a root inflated from debug_main_layout; the layout id selects the binding
    // class.
    return (DebugMainLayoutBinding)bind(_bindingComponent, view, R.layout.debug_main_layout);
  }
}
