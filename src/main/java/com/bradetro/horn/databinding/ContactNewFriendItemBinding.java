/*
 * Gives typed access to the contact_new_friend_item views (two buttons, an avatar and a name) plus
 * one bindable ContactUser. Each static inflate or bind overload ends in ViewDataBinding with
 * R.layout.contact_new_friend_item and casts the result to this type. Overloads without a
 * component pass DataBindingUtil's default. setUser is abstract, so storing the user and
 * scheduling the view update happen in the concrete subclass, while getUser only reads mUser.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;

public abstract class ContactNewFriendItemBinding extends ViewDataBinding {
  @NonNull
  public final Button newFriendAgree;

  @NonNull
  public final ImageView newFriendAvatar;

  @NonNull
  public final TextView newFriendName;

  @NonNull
  public final Button newFriendRefuse;

  /**
   * Assigned by the subclass's setUser and read back by getUser; null until a user is given.
   */
  @Bindable
  protected ContactUser mUser;

  protected ContactNewFriendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button newFriendAgree, ImageView newFriendAvatar, TextView newFriendName,
      Button newFriendRefuse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newFriendAgree = newFriendAgree;
    this.newFriendAvatar = newFriendAvatar;
    this.newFriendName = newFriendName;
    this.newFriendRefuse = newFriendRefuse;
  }

  public abstract void setUser(@Nullable ContactUser user);

  @Nullable
  public ContactUser getUser() {
    return mUser;
  }

  @NonNull
  public static ContactNewFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component may be null, in which case null is what gets passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactNewFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the item view is added to root; with false, root only supplies layout
    // parameters.
    return (ContactNewFriendItemBinding)ViewDataBinding.<ContactNewFriendItemBinding>inflateInternal(inflater, R.layout.contact_new_friend_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ContactNewFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactNewFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent, so the item's root view gets no layout parameters from a container.
    return (ContactNewFriendItemBinding)ViewDataBinding.<ContactNewFriendItemBinding>inflateInternal(inflater, R.layout.contact_new_friend_item, null, false, _bindingComponent);
  }

  public static ContactNewFriendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactNewFriendItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of an already inflated contact_new_friend_item; the layout id
    // picks the binding class to build.
    return (ContactNewFriendItemBinding)bind(_bindingComponent, view, R.layout.contact_new_friend_item);
  }
}
