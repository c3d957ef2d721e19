/*
 * Gives typed access to R.layout.speech_chat_list_layout: a LinearLayout, an InnerRecyclerView, a
 * SmartRefreshLayout and a SpeechChatListMembersView. Callers obtain an instance through the
 * static inflate or bind methods, which go through ViewDataBinding and DataBindingUtil to the
 * concrete subclass. That subclass supplies the four views to the constructor in a fixed order. No
 * bindable variable is declared, so the fields are the whole interface.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.view.InnerRecyclerView;
import com.bradetro.horn.view.speech.list.SpeechChatListMembersView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SpeechChatListLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never replaced.
   */
  @NonNull
  public final LinearLayout chatListRecyclerEmpty;

  @NonNull
  public final InnerRecyclerView chatListRecyclerView;

  @NonNull
  public final SmartRefreshLayout chatListRefreshLayout;

  @NonNull
  public final SpeechChatListMembersView speechGroupMembers;

  /**
   * The subclass passes views in exactly this order, so its casts must follow any change to the
   * parameter order.
   */
  protected SpeechChatListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chatListRecyclerEmpty, InnerRecyclerView chatListRecyclerView,
      SmartRefreshLayout chatListRefreshLayout, SpeechChatListMembersView speechGroupMembers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatListRecyclerEmpty = chatListRecyclerEmpty;
    this.chatListRecyclerView = chatListRecyclerView;
    this.chatListRefreshLayout = chatListRefreshLayout;
    this.speechGroupMembers = speechGroupMembers;
  }

  @NonNull
  public static SpeechChatListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component on the same path as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SpeechChatListLayoutBinding>inflateInternal(inflater, R.layout.speech_chat_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpeechChatListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and its parent-dependent layout_
    // attributes are not applied.
    return ViewDataBinding.<SpeechChatListLayoutBinding>inflateInternal(inflater, R.layout.speech_chat_list_layout, null, false, component);
  }

  @NonNull
  public static SpeechChatListLayoutBinding bind(@NonNull View view) {
    // Expects the root of a tree already inflated from speech_chat_list_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a generic binding, which is cast to this layout's type.
    return (SpeechChatListLayoutBinding)bind(component, view, R.layout.speech_chat_list_layout);
  }
}
