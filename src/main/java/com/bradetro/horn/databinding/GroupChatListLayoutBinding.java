/*
 * Creates bindings for group_chat_list_layout, which exposes only its root. It can inflate a new
 * view tree or bind an existing root. Overloads without a component use DataBindingUtil's default
 * and delegate to the deprecated overloads, which pass the layout id to ViewDataBinding.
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

/**
 * Binding for group_chat_list_layout. It holds only the root view.
 */
public abstract class GroupChatListLayoutBinding extends ViewDataBinding {
  /**
   * No views with ids and no variables exist, so only the component, root and local field count go
   * to ViewDataBinding.
   */
  protected GroupChatListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GroupChatListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupChatListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated root, cast to this type.
    return ViewDataBinding.<GroupChatListLayoutBinding>inflateInternal(inflater, R.layout.group_chat_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroupChatListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupChatListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the new root has no parent layout parameters yet.
    return ViewDataBinding.<GroupChatListLayoutBinding>inflateInternal(inflater, R.layout.group_chat_list_layout, null, false, component);
  }

  public static GroupChatListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupChatListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a root already inflated from group_chat_list_layout instead of
    // inflating again.
    return (GroupChatListLayoutBinding)bind(component, view, R.layout.group_chat_list_layout);
  }
}
