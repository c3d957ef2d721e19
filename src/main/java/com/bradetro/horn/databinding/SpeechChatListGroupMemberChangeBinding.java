/*
 * Gives typed access to R.layout.speech_chat_list_group_member_change, whose one exposed view is a
 * TextView. Instances come from the static inflate or bind methods, which route through
 * ViewDataBinding and DataBindingUtil to the concrete subclass. That subclass supplies the
 * TextView to the constructor. No bindable variable is declared, so callers only read the field.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class SpeechChatListGroupMemberChangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView speechChatListGroupMember;

  /**
   * The subclass passes the TextView it found by id; the local field count it sends is 0.
   */
  protected SpeechChatListGroupMemberChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView speechChatListGroupMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speechChatListGroupMember = speechChatListGroupMember;
  }

  @NonNull
  public static SpeechChatListGroupMemberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component on the same path as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListGroupMemberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<SpeechChatListGroupMemberChangeBinding>inflateInternal(inflater, R.layout.speech_chat_list_group_member_change, root, attachToRoot, component);
  }

  @NonNull
  public static SpeechChatListGroupMemberChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListGroupMemberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<SpeechChatListGroupMemberChangeBinding>inflateInternal(inflater, R.layout.speech_chat_list_group_member_change, null, false, component);
  }

  @NonNull
  public static SpeechChatListGroupMemberChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListGroupMemberChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root of a tree inflated from this layout; the generic result is cast to this
    // type.
    return (SpeechChatListGroupMemberChangeBinding)bind(component, view, R.layout.speech_chat_list_group_member_change);
  }
}
