/*
 * Declares the abstract binding for the add-friend list item. It holds four view fields (a rounded
 * avatar container, the add button, a header avatar and the name text) and the bindable
 * ContactUser that fills them. Every static inflate and bind method resolves to
 * add_friend_item_layout, using the default binding component when none is passed. The concrete
 * subclass implements setFriend and performs the view updates.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.view.HeaderViews;
import com.bradetro.horn.view.RoundConstraintLayout;

public abstract class AddFriendItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundConstraintLayout addFriendAvatar;

  @NonNull
  public final Button friendOfAdd;

  @NonNull
  public final HeaderViews friendOfAvatar;

  @NonNull
  public final TextView friendOfName;

  /**
   * Holds the last value given to setFriend. getFriend returns it as stored, and it may be null.
   */
  @Bindable
  protected ContactUser mFriend;

  protected AddFriendItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundConstraintLayout addFriendAvatar, Button friendOfAdd, HeaderViews friendOfAvatar,
      TextView friendOfName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendAvatar = addFriendAvatar;
    this.friendOfAdd = friendOfAdd;
    this.friendOfAvatar = friendOfAvatar;
    this.friendOfName = friendOfName;
  }

  public abstract void setFriend(@Nullable ContactUser Friend);

  @Nullable
  public ContactUser getFriend() {
    return mFriend;
  }

  @NonNull
  public static AddFriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddFriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddFriendItemLayoutBinding>inflateInternal(inflater, R.layout.add_friend_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddFriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddFriendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters until it is
    // attached somewhere.
    return ViewDataBinding.<AddFriendItemLayoutBinding>inflateInternal(inflater, R.layout.add_friend_item_layout, null, false, component);
  }

  public static AddFriendItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddFriendItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from add_friend_item_layout.
    return (AddFriendItemLayoutBinding)bind(component, view, R.layout.add_friend_item_layout);
  }
}
