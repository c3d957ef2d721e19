/*
 * Exposes the six views of contact_group_item_layout as typed final fields and holds one boolean
 * property, isGroup, whose setter a concrete subclass implements. Static inflate and bind
 * overloads build or attach an instance. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated forms that call inflateInternal
 * or bind with R.layout.contact_group_item_layout. The constructor stores the views it receives
 * and does no lookup of its own.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.view.HeaderViews;

public abstract class ContactGroupItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View contactAvatarBg;

  @NonNull
  public final ConstraintLayout contactGroupRoot;

  @NonNull
  public final HeaderViews contactItemHeaders;

  @NonNull
  public final ImageView contactItemMore;

  @NonNull
  public final TextView contactItemNickName;

  @NonNull
  public final TextView contactItemRedDot;

  /**
   * Starts false; getIsGroup returns the last value given to setIsGroup.
   */
  @Bindable
  protected boolean mIsGroup;

  /**
   * The views arrive in a fixed order that the subclass must match, since each one is stored under
   * the field its position names.
   */
  protected ContactGroupItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contactAvatarBg, ConstraintLayout contactGroupRoot, HeaderViews contactItemHeaders,
      ImageView contactItemMore, TextView contactItemNickName, TextView contactItemRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactAvatarBg = contactAvatarBg;
    this.contactGroupRoot = contactGroupRoot;
    this.contactItemHeaders = contactItemHeaders;
    this.contactItemMore = contactItemMore;
    this.contactItemNickName = contactItemNickName;
    this.contactItemRedDot = contactItemRedDot;
  }

  /**
   * Abstract, so the concrete binding decides which dirty bit a new value raises and whether it
   * triggers a rebind.
   */
  public abstract void setIsGroup(@Nullable boolean isGroup);

  public boolean getIsGroup() {
    return mIsGroup;
  }

  @NonNull
  public static ContactGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ContactGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactGroupItemLayoutBinding>inflateInternal(inflater, R.layout.contact_group_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContactGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContactGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactGroupItemLayoutBinding>inflateInternal(inflater, R.layout.contact_group_item_layout, null, false, component);
  }

  public static ContactGroupItemLayoutBinding bind(@NonNull View view) {
    // The overload below casts whatever binding is found for contact_group_item_layout to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ContactGroupItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContactGroupItemLayoutBinding)bind(component, view, R.layout.contact_group_item_layout);
  }
}
