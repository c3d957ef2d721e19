/*
 * Exposes the included title bar binding and the GroupManagerView of group_chat_manager_layout,
 * and holds two bindable inputs: a title and a status height. Both are assigned once in the
 * constructor. The setters are abstract, while the getters return the stored fields. Static
 * inflate and bind methods create the binding from the layout or from an existing view, using
 * DataBindingUtil's default component when none is given.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

/**
 * Binding for group_chat_manager_layout. Its views are fixed at construction and never null afterwards.
 */
public abstract class GroupChatManagerLayoutBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a view. Its root view and its own setters are
   * reached through this object.
   */
  @NonNull
  public final com.bradetro.horn.databinding.TitleBarLayoutBinding groupManagerTitleBar;

  @NonNull
  public final com.bradetro.horn.contact.group.GroupManagerView groupManagerView;

  @Bindable
  protected java.lang.String mTitle;

  /**
   * A primitive int, so it reads 0 until a height is set.
   */
  @Bindable
  protected int mStatusHeight;

  /**
   * groupManagerTitleBar must come before groupManagerView, matching the field order.
   */
  protected GroupChatManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bradetro.horn.databinding.TitleBarLayoutBinding groupManagerTitleBar,
      com.bradetro.horn.contact.group.GroupManagerView groupManagerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupManagerTitleBar = groupManagerTitleBar;
    this.groupManagerView = groupManagerView;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  /**
   * The value is a primitive int, so a caller must pass a real number.
   */
  public abstract void setStatusHeight(@Nullable int statusHeight);

  public int getStatusHeight() {
    return mStatusHeight;
  }

  @NonNull
  public static GroupChatManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupChatManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type.
    return ViewDataBinding.<GroupChatManagerLayoutBinding>inflateInternal(inflater, R.layout.group_chat_manager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroupChatManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupChatManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters are applied.
    return ViewDataBinding.<GroupChatManagerLayoutBinding>inflateInternal(inflater, R.layout.group_chat_manager_layout, null, false, component);
  }

  public static GroupChatManagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupChatManagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a root already inflated from group_chat_manager_layout.
    return (GroupChatManagerLayoutBinding)bind(component, view, R.layout.group_chat_manager_layout);
  }
}
