/*
 * Holds the views of the chat members list layout as public final fields and offers the static
 * ways to get a binding: inflating the layout anew, or wrapping a view already inflated from it.
 * Each inflate overload without a component forwards to its deprecated twin with DataBindingUtil's
 * default component, and that twin passes the layout id to inflateInternal. The bind pair works
 * the same way. A concrete subclass fills every field through the protected constructor, so which
 * view lands in which field depends only on the order of its arguments.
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
import com.bradetro.horn.view.DragTouchView;
import com.bradetro.horn.view.InnerRecyclerView;

public abstract class SpeechChatMembersListLayoutBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the subclass passes slot 0 of its bindings array here.
   */
  @NonNull
  public final DragTouchView bottomBar;

  @NonNull
  public final InnerRecyclerView speechChatGroupMembers;

  @NonNull
  public final TextView speechChatGroupMembersTip;

  @NonNull
  public final ImageView speechChatGroupMore;

  @NonNull
  public final TextView speechChatGroupNoUserOnline;

  @NonNull
  public final ConstraintLayout speechChatGroupPublic;

  @NonNull
  public final ImageView speechChatGroupPublicBroad;

  @NonNull
  public final ImageView speechChatGroupPublicRecord;

  @NonNull
  public final TextView speechChatGroupPublicTip;

  @NonNull
  public final View speechChatGroupSeparator;

  @NonNull
  public final ConstraintLayout speechChatGroupTip;

  @NonNull
  public final TextView speechChatPublicMsgRedDot;

  /**
   * _localFieldCount is the number of observable fields the subclass watches and goes straight to
   * ViewDataBinding. The view arguments follow the field order above, not the order of the ids in
   * the layout.
   */
  protected SpeechChatMembersListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DragTouchView bottomBar, InnerRecyclerView speechChatGroupMembers,
      TextView speechChatGroupMembersTip, ImageView speechChatGroupMore,
      TextView speechChatGroupNoUserOnline, ConstraintLayout speechChatGroupPublic,
      ImageView speechChatGroupPublicBroad, ImageView speechChatGroupPublicRecord,
      TextView speechChatGroupPublicTip, View speechChatGroupSeparator,
      ConstraintLayout speechChatGroupTip, TextView speechChatPublicMsgRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.speechChatGroupMembers = speechChatGroupMembers;
    this.speechChatGroupMembersTip = speechChatGroupMembersTip;
    this.speechChatGroupMore = speechChatGroupMore;
    this.speechChatGroupNoUserOnline = speechChatGroupNoUserOnline;
    this.speechChatGroupPublic = speechChatGroupPublic;
    this.speechChatGroupPublicBroad = speechChatGroupPublicBroad;
    this.speechChatGroupPublicRecord = speechChatGroupPublicRecord;
    this.speechChatGroupPublicTip = speechChatGroupPublicTip;
    this.speechChatGroupSeparator = speechChatGroupSeparator;
    this.speechChatGroupTip = speechChatGroupTip;
    this.speechChatPublicMsgRedDot = speechChatPublicMsgRedDot;
  }

  @NonNull
  public static SpeechChatMembersListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatMembersListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // As with LayoutInflater.inflate, parent supplies the root's layout params even when
    // attachToParent is false.
    return ViewDataBinding.<SpeechChatMembersListLayoutBinding>inflateInternal(inflater, R.layout.speech_chat_members_list_layout, parent, attachToParent, component);
  }

  @NonNull
  public static SpeechChatMembersListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatMembersListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attach false leaves the root detached and without container
    // layout params.
    return ViewDataBinding.<SpeechChatMembersListLayoutBinding>inflateInternal(inflater, R.layout.speech_chat_members_list_layout, null, false, component);
  }

  public static SpeechChatMembersListLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from speech_chat_members_list_layout instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeechChatMembersListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class by the layout id, so the cast assumes the view came from
    // this layout.
    return (SpeechChatMembersListLayoutBinding)bind(component, view, R.layout.speech_chat_members_list_layout);
  }
}
