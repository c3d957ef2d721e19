/*
 * Exposes three views of contact_home_item_layout, a header image, a nickname text and the root
 * ConstraintLayout, as typed final fields. It has no bindable variables. Static inflate and bind
 * overloads supply DataBindingUtil.getDefaultComponent() when no component is given, then delegate
 * to deprecated forms that call inflateInternal or bind with R.layout.contact_home_item_layout.
 * The constructor stores exactly the views it is handed, and a concrete subclass performs the
 * lookup.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class ContactHomeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contactItemHeader;

  @NonNull
  public final TextView contactItemNickName;

  @NonNull
  public final ConstraintLayout contactItemRoot;

  /**
   * The views must come from the inflated contact_home_item_layout, in this order, because the
   * constructor assigns each one by position.
   */
  protected ContactHomeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contactItemHeader, TextView contactItemNickName,
      ConstraintLayout contactItemRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactItemHeader = contactItemHeader;
    this.contactItemNickName = contactItemNickName;
    this.contactItemRoot = contactItemRoot;
  }

  @NonNull
  public static ContactHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the result to root; with false, a non-null root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContactHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactHomeItemLayoutBinding>inflateInternal(inflater, R.layout.contact_home_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContactHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which passes a null parent and false, so the root comes
    // back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContactHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactHomeItemLayoutBinding>inflateInternal(inflater, R.layout.contact_home_item_layout, null, false, component);
  }

  public static ContactHomeItemLayoutBinding bind(@NonNull View view) {
    // Expects a view inflated from contact_home_item_layout; the overload below casts the binding
    // it finds to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ContactHomeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContactHomeItemLayoutBinding)bind(component, view, R.layout.contact_home_item_layout);
  }
}
