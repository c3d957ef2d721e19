/*
 * Declares the abstract binding for the add-friend page. It holds a text view for the user's own
 * id, an inner recycler list of friends and a plain view for the no-friends state, plus two
 * bindable values: the user id and a content view model. The static inflate and bind methods
 * resolve to add_friend_page_layout, using the default binding component unless one is given. A
 * subclass supplies the two setters.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.base.BaseContentViewModel;
import com.bradetro.horn.view.InnerRecyclerView;

public abstract class AddFriendPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addFriendSelfId;

  @NonNull
  public final InnerRecyclerView friendsList;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available on it
   * without a cast.
   */
  @NonNull
  public final View includeFriendNone;

  @Bindable
  protected String mUserId;

  /**
   * Both bindable fields start null and hold whatever the setters last stored, and the getters
   * return them unchanged.
   */
  @Bindable
  protected BaseContentViewModel mContentVM;

  protected AddFriendPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addFriendSelfId, InnerRecyclerView friendsList, View includeFriendNone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendSelfId = addFriendSelfId;
    this.friendsList = friendsList;
    this.includeFriendNone = includeFriendNone;
  }

  public abstract void setUserId(@Nullable String UserId);

  @Nullable
  public String getUserId() {
    return mUserId;
  }

  public abstract void setContentVM(@Nullable BaseContentViewModel ContentVM);

  @Nullable
  public BaseContentViewModel getContentVM() {
    return mContentVM;
  }

  @NonNull
  public static AddFriendPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddFriendPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddFriendPageLayoutBinding>inflateInternal(inflater, R.layout.add_friend_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddFriendPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddFriendPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no container layout parameters until it is
    // attached.
    return ViewDataBinding.<AddFriendPageLayoutBinding>inflateInternal(inflater, R.layout.add_friend_page_layout, null, false, component);
  }

  public static AddFriendPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddFriendPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from add_friend_page_layout.
    return (AddFriendPageLayoutBinding)bind(component, view, R.layout.add_friend_page_layout);
  }
}
