/*
 * Declares the typed views (avatar, name, description, and agree and refuse buttons) and the
 * bindable ContactUser of the speech_apply_group_layout. It also provides static inflate and bind
 * helpers that all resolve to that layout id. Setter behaviour comes from a subclass, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class SpeechApplyGroupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button applyInGroupUserAgree;

  @NonNull
  public final ImageView applyInGroupUserAvatar;

  @NonNull
  public final TextView applyInGroupUserDesc;

  @NonNull
  public final TextView applyInGroupUserName;

  @NonNull
  public final Button applyInGroupUserRefuse;

  /**
   * The user whose avatar SpeechApplyGroupLayoutBindingImpl binds; getFromUser returns it as
   * stored, null included.
   */
  @Bindable
  protected ContactUser mFromUser;

  /**
   * The buttons and text views are passed in and exposed as fields, but
   * SpeechApplyGroupLayoutBindingImpl binds no values to them; only the avatar is bound from the
   * user.
   */
  protected SpeechApplyGroupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button applyInGroupUserAgree, ImageView applyInGroupUserAvatar,
      TextView applyInGroupUserDesc, TextView applyInGroupUserName,
      Button applyInGroupUserRefuse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyInGroupUserAgree = applyInGroupUserAgree;
    this.applyInGroupUserAvatar = applyInGroupUserAvatar;
    this.applyInGroupUserDesc = applyInGroupUserDesc;
    this.applyInGroupUserName = applyInGroupUserName;
    this.applyInGroupUserRefuse = applyInGroupUserRefuse;
  }

  /**
   * SpeechApplyGroupLayoutBindingImpl stores the user and schedules a rebind that refreshes the
   * avatar.
   */
  public abstract void setFromUser(@Nullable ContactUser fromUser);

  @Nullable
  public ContactUser getFromUser() {
    return mFromUser;
  }

  @NonNull
  public static SpeechApplyGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and it becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechApplyGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpeechApplyGroupLayoutBinding>inflateInternal(inflater, R.layout.speech_apply_group_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpeechApplyGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechApplyGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpeechApplyGroupLayoutBinding>inflateInternal(inflater, R.layout.speech_apply_group_layout, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout.
   */
  public static SpeechApplyGroupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeechApplyGroupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SpeechApplyGroupLayoutBinding)bind(component, view, R.layout.speech_apply_group_layout);
  }
}
