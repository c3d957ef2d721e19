/*
 * Gives typed access to R.layout.speech_chat_list_panel_layout: a ConstraintLayout root and four
 * IconTextView views. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil, which create the binding class registered for this layout. The constructor
 * receives the found views in a fixed order and stores them in final fields. No bindable variable
 * is declared, so callers work only with the view fields.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.view.IconTextView;

public abstract class SpeechChatListPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final IconTextView panelLocMsg;

  @NonNull
  public final IconTextView panelPlayUnread;

  /**
   * The layout's root view, exposed as a field alongside the four IconTextView views.
   */
  @NonNull
  public final ConstraintLayout panelRoot;

  @NonNull
  public final IconTextView panelSendMsg;

  @NonNull
  public final IconTextView panelShareLoc;

  /**
   * Views must arrive in this parameter order, with panelRoot in the middle, so the creating
   * binding's casts must match it.
   */
  protected SpeechChatListPanelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconTextView panelLocMsg, IconTextView panelPlayUnread,
      ConstraintLayout panelRoot, IconTextView panelSendMsg, IconTextView panelShareLoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panelLocMsg = panelLocMsg;
    this.panelPlayUnread = panelPlayUnread;
    this.panelRoot = panelRoot;
    this.panelSendMsg = panelSendMsg;
    this.panelShareLoc = panelShareLoc;
  }

  @NonNull
  public static SpeechChatListPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component on the same path as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the panel is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SpeechChatListPanelLayoutBinding>inflateInternal(inflater, R.layout.speech_chat_list_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpeechChatListPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned panel root is detached and ignores parent-dependent
    // layout_ attributes.
    return ViewDataBinding.<SpeechChatListPanelLayoutBinding>inflateInternal(inflater, R.layout.speech_chat_list_panel_layout, null, false, component);
  }

  @NonNull
  public static SpeechChatListPanelLayoutBinding bind(@NonNull View view) {
    // Expects the root of a tree inflated from speech_chat_list_panel_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListPanelLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic binding from the base bind is cast to this layout's type.
    return (SpeechChatListPanelLayoutBinding)bind(component, view, R.layout.speech_chat_list_panel_layout);
  }
}
