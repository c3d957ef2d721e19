/*
 * Exposes the four views of the subscription item layout as public final fields: the
 * ConstraintLayout payRoot and the payTitle, payPrice and payValid text views. It also offers
 * static inflate and bind entry points for R.layout.subscribe_item_layout. Overloads without a
 * component argument fetch the default component at call time and delegate to the deprecated
 * overloads that take one.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class SubscribeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView payPrice;

  @NonNull
  public final ConstraintLayout payRoot;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final TextView payValid;

  protected SubscribeItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView payPrice, ConstraintLayout payRoot, TextView payTitle,
      TextView payValid) {
    // _localFieldCount goes straight to the base class; the views are handed in by the subclass,
    // which pulls them out of the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.payPrice = payPrice;
    this.payRoot = payRoot;
    this.payTitle = payTitle;
    this.payValid = payValid;
  }

  @NonNull
  public static SubscribeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned root is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscribeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the type argument only fixes
    // the return type.
    return ViewDataBinding.<SubscribeItemLayoutBinding>inflateInternal(inflater, R.layout.subscribe_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SubscribeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscribeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<SubscribeItemLayoutBinding>inflateInternal(inflater, R.layout.subscribe_item_layout, null, false, component);
  }

  public static SubscribeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from subscribe_item_layout.
    return (SubscribeItemLayoutBinding)bind(component, view, R.layout.subscribe_item_layout);
  }
}
