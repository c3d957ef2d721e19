/*
 * Gives typed access to the views of R.layout.speech_chat_layout and holds one bindable
 * ContactUser. Callers get an instance through the static inflate or bind methods. These go
 * through ViewDataBinding and DataBindingUtil, which create the concrete subclass for this layout.
 * That subclass passes every found view into the constructor and implements setUser. The view
 * fields are fixed once construction ends, while mUser changes only through setUser and is read
 * back with getUser.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.speech.chatlist.SpeechGroupApplyView;
import com.bradetro.horn.view.IconTextView;
import com.bradetro.horn.view.SwitchToggle;
import com.bradetro.horn.view.speech.list.SpeechChatListPanelView;

public abstract class SpeechChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chatListContainer;

  @NonNull
  public final IconTextView chatListLocation;

  /**
   * Typed as plain View, so only View methods can be called on it without a cast; the same holds
   * for chatListTitleBg.
   */
  @NonNull
  public final View chatListRecordBg;

  @NonNull
  public final SpeechChatListPanelView chatListRecordPanel;

  @NonNull
  public final View chatListTitleBg;

  @NonNull
  public final LinearLayout chatMapLocShare;

  @NonNull
  public final ConstraintLayout chatMapOptions;

  @NonNull
  public final SwitchToggle chatMapShareToggle;

  @NonNull
  public final ImageView speechChatJoke;

  @NonNull
  public final SpeechGroupApplyView speechGroupApply;

  /**
   * Stays null until setUser runs; the subclass writes it there and getUser returns it as stored.
   */
  @Bindable
  protected ContactUser mUser;

  /**
   * Each view argument must be the view already found for the matching id. The subclass passes
   * them in exactly this order, so changing the parameter order means changing its casts as well.
   */
  protected SpeechChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chatListContainer, IconTextView chatListLocation, View chatListRecordBg,
      SpeechChatListPanelView chatListRecordPanel, View chatListTitleBg,
      LinearLayout chatMapLocShare, ConstraintLayout chatMapOptions,
      SwitchToggle chatMapShareToggle, ImageView speechChatJoke,
      SpeechGroupApplyView speechGroupApply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatListContainer = chatListContainer;
    this.chatListLocation = chatListLocation;
    this.chatListRecordBg = chatListRecordBg;
    this.chatListRecordPanel = chatListRecordPanel;
    this.chatListTitleBg = chatListTitleBg;
    this.chatMapLocShare = chatMapLocShare;
    this.chatMapOptions = chatMapOptions;
    this.chatMapShareToggle = chatMapShareToggle;
    this.speechChatJoke = speechChatJoke;
    this.speechGroupApply = speechGroupApply;
  }

  /**
   * Implemented by the concrete binding; a setVariable call with this layout's user variable id
   * also ends up here.
   */
  public abstract void setUser(@Nullable ContactUser user);

  @Nullable
  public ContactUser getUser() {
    return mUser;
  }

  @NonNull
  public static SpeechChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same inflation path as the four-argument form, using the process-wide default component held
    // by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, as in LayoutInflater.inflate.
    return ViewDataBinding.<SpeechChatLayoutBinding>inflateInternal(inflater, R.layout.speech_chat_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpeechChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and its layout_ attributes that need a
    // parent are not applied.
    return ViewDataBinding.<SpeechChatLayoutBinding>inflateInternal(inflater, R.layout.speech_chat_layout, null, false, component);
  }

  @NonNull
  public static SpeechChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a view tree inflated from speech_chat_layout; the generic binding
    // returned by the base bind is cast to this type.
    return (SpeechChatLayoutBinding)bind(component, view, R.layout.speech_chat_layout);
  }
}
