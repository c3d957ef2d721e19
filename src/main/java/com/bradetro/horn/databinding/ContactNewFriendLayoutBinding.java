/*
 * Gives typed access to the one InnerRecyclerView in contact_new_friend_layout; the layout
 * declares no variables, so the binding carries only that view reference. Each inflate and bind
 * overload ends in ViewDataBinding with R.layout.contact_new_friend_layout, and overloads without
 * a component pass DataBindingUtil's default.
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
import com.bradetro.horn.view.InnerRecyclerView;

public abstract class ContactNewFriendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final InnerRecyclerView contactNewFriendRecyclerView;

  protected ContactNewFriendLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InnerRecyclerView contactNewFriendRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and final afterwards, so callers keep one reference for the binding's
    // lifetime.
    this.contactNewFriendRecyclerView = contactNewFriendRecyclerView;
  }

  @NonNull
  public static ContactNewFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactNewFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters.
    return (ContactNewFriendLayoutBinding)ViewDataBinding.<ContactNewFriendLayoutBinding>inflateInternal(inflater, R.layout.contact_new_friend_layout, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ContactNewFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactNewFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is given, so the root view is returned unattached and without container layout
    // parameters.
    return (ContactNewFriendLayoutBinding)ViewDataBinding.<ContactNewFriendLayoutBinding>inflateInternal(inflater, R.layout.contact_new_friend_layout, null, false, _bindingComponent);
  }

  public static ContactNewFriendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactNewFriendLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Expects the root of an already inflated contact_new_friend_layout; the layout id selects the
    // binding class.
    return (ContactNewFriendLayoutBinding)bind(_bindingComponent, view, R.layout.contact_new_friend_layout);
  }
}
