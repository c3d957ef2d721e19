/*
 * Holds typed references to the views of profile_setting_layout, including two nested layout
 * bindings, and declares five bindable variables: a ContactUser, a ProfileSettingViewModel and
 * three strings. The getters read the protected fields directly, while the setters are abstract,
 * so the concrete subclass decides how a new value is stored and reaches the views. Static inflate
 * and bind factories all route to ViewDataBinding with the profile_setting_layout id and either
 * the default component or one passed in. The constructor registers both nested bindings with
 * setContainedBinding so they are tied to this binding.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel;
import com.bradetro.horn.view.RoundConstraintLayout;

/**
 * Abstract, so instances come only from the inflate and bind factories, which return the concrete
 * subclass.
 */
public abstract class ProfileSettingLayoutBinding extends ViewDataBinding {
  public final TextView floatHornClose;

  public final TextView floatHornOpen;

  /**
   * A nested binding rather than a view; its own views are reached through it.
   */
  public final FloatViewOfHornBinding floatViewHorn;

  public final ImageView profileFloatViewFrame;

  public final LinearLayout profileFloatViewLab;

  public final RoundConstraintLayout profileFloatViewOptionRoot;

  public final TextView profileFloatViewSetting;

  public final LinearLayout profileInfoFloatClose;

  public final LinearLayout profileInfoFloatOpen;

  public final ImageView profilePreviousDesc;

  public final TextView profilePreviousOpen;

  public final TextView profilePreviousSetting;

  public final LinearLayout profilePreviousSettingCondition;

  public final LinearLayout profilePreviousSettingOpen;

  public final RoundConstraintLayout profilePreviousSettingRoot;

  public final LinearLayout profileSpeechNormal;

  public final ImageView profileSpeechOption;

  public final RoundConstraintLayout profileSpeechOptionRoot;

  public final LinearLayout profileSpeechReal;

  public final TextView profileSpeechViewSetting;

  public final TextView profileSteerWheelCancelReceive;

  public final TextView profileSteerWheelCancelReceive2;

  public final TextView profileSteerWheelNext;

  public final ImageView profileSteerWheelOption;

  public final RoundConstraintLayout profileSteerWheelOptionRoot;

  public final TextView profileSteerWheelPrevious;

  public final TextView profileSteerWheelSendMsg1;

  public final TextView profileSteerWheelSendMsg2;

  public final TextView profileSteerWheelSendMsg3;

  public final TextView profileSteerWheelSendMsg4;

  public final TextView profileSteerWheelSetting;

  /**
   * A second nested binding, registered like floatViewHorn in the constructor.
   */
  public final SettingNotSupportFloatWindowBinding settingNotSupportFloatWindow;

  @Bindable
  protected ContactUser mSelf;

  @Bindable
  protected ProfileSettingViewModel mViewModel;

  @Bindable
  protected String mFloatWindowType;

  @Bindable
  protected String mPreviousStatusType;

  @Bindable
  protected String mProfileNotSupportFloatWindow;

  /**
   * Stores each view reference as passed and links the two nested bindings; _localFieldCount tells
   * the base class how many observable fields the subclass tracks.
   */
  protected ProfileSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView floatHornClose, TextView floatHornOpen, FloatViewOfHornBinding floatViewHorn,
      ImageView profileFloatViewFrame, LinearLayout profileFloatViewLab,
      RoundConstraintLayout profileFloatViewOptionRoot, TextView profileFloatViewSetting,
      LinearLayout profileInfoFloatClose, LinearLayout profileInfoFloatOpen,
      ImageView profilePreviousDesc, TextView profilePreviousOpen, TextView profilePreviousSetting,
      LinearLayout profilePreviousSettingCondition, LinearLayout profilePreviousSettingOpen,
      RoundConstraintLayout profilePreviousSettingRoot, LinearLayout profileSpeechNormal,
      ImageView profileSpeechOption, RoundConstraintLayout profileSpeechOptionRoot,
      LinearLayout profileSpeechReal, TextView profileSpeechViewSetting,
      TextView profileSteerWheelCancelReceive, TextView profileSteerWheelCancelReceive2,
      TextView profileSteerWheelNext, ImageView profileSteerWheelOption,
      RoundConstraintLayout profileSteerWheelOptionRoot, TextView profileSteerWheelPrevious,
      TextView profileSteerWheelSendMsg1, TextView profileSteerWheelSendMsg2,
      TextView profileSteerWheelSendMsg3, TextView profileSteerWheelSendMsg4,
      TextView profileSteerWheelSetting, SettingNotSupportFloatWindowBinding settingNotSupportFloatWindow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatHornClose = floatHornClose;
    this.floatHornOpen = floatHornOpen;
    this.floatViewHorn = floatViewHorn;
    // Registers the nested binding as contained by this one, so its rebind requests go through
    // this binding; it must follow the field assignment because it reads the field.
    setContainedBinding(this.floatViewHorn);
    this.profileFloatViewFrame = profileFloatViewFrame;
    this.profileFloatViewLab = profileFloatViewLab;
    this.profileFloatViewOptionRoot = profileFloatViewOptionRoot;
    this.profileFloatViewSetting = profileFloatViewSetting;
    this.profileInfoFloatClose = profileInfoFloatClose;
    this.profileInfoFloatOpen = profileInfoFloatOpen;
    this.profilePreviousDesc = profilePreviousDesc;
    this.profilePreviousOpen = profilePreviousOpen;
    this.profilePreviousSetting = profilePreviousSetting;
    this.profilePreviousSettingCondition = profilePreviousSettingCondition;
    this.profilePreviousSettingOpen = profilePreviousSettingOpen;
    this.profilePreviousSettingRoot = profilePreviousSettingRoot;
    this.profileSpeechNormal = profileSpeechNormal;
    this.profileSpeechOption = profileSpeechOption;
    this.profileSpeechOptionRoot = profileSpeechOptionRoot;
    this.profileSpeechReal = profileSpeechReal;
    this.profileSpeechViewSetting = profileSpeechViewSetting;
    this.profileSteerWheelCancelReceive = profileSteerWheelCancelReceive;
    this.profileSteerWheelCancelReceive2 = profileSteerWheelCancelReceive2;
    this.profileSteerWheelNext = profileSteerWheelNext;
    this.profileSteerWheelOption = profileSteerWheelOption;
    this.profileSteerWheelOptionRoot = profileSteerWheelOptionRoot;
    this.profileSteerWheelPrevious = profileSteerWheelPrevious;
    this.profileSteerWheelSendMsg1 = profileSteerWheelSendMsg1;
    this.profileSteerWheelSendMsg2 = profileSteerWheelSendMsg2;
    this.profileSteerWheelSendMsg3 = profileSteerWheelSendMsg3;
    this.profileSteerWheelSendMsg4 = profileSteerWheelSendMsg4;
    this.profileSteerWheelSetting = profileSteerWheelSetting;
    this.settingNotSupportFloatWindow = settingNotSupportFloatWindow;
    // Same registration for the second nested binding, again after its field is set.
    setContainedBinding(this.settingNotSupportFloatWindow);
  }

  /**
   * Implemented by the subclass, which decides how the new ContactUser is stored and reaches the
   * views.
   */
  public abstract void setSelf(ContactUser self);

  /**
   * Returns the last value stored by setSelf, or null if none was set.
   */
  public ContactUser getSelf() {
    return mSelf;
  }

  /**
   * Implemented by the subclass; the view model is stored in mViewModel for getViewModel.
   */
  public abstract void setViewModel(ProfileSettingViewModel viewModel);

  /**
   * Returns the stored view model, null until setViewModel is called.
   */
  public ProfileSettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass; getFloatWindowType returns whatever string it stores.
   */
  public abstract void setFloatWindowType(String floatWindowType);

  public String getFloatWindowType() {
    return mFloatWindowType;
  }

  /**
   * Implemented by the subclass; the stored string is read back by getPreviousStatusType.
   */
  public abstract void setPreviousStatusType(String previousStatusType);

  public String getPreviousStatusType() {
    return mPreviousStatusType;
  }

  /**
   * Implemented by the subclass; its value is read back by getProfileNotSupportFloatWindow.
   */
  public abstract void setProfileNotSupportFloatWindow(String profileNotSupportFloatWindow);

  public String getProfileNotSupportFloatWindow() {
    return mProfileNotSupportFloatWindow;
  }

  /**
   * Uses the default component; with attachToRoot false the root only supplies layout parameters.
   */
  public static ProfileSettingLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit component variant that every inflate overload with a root ends in.
   */
  @Deprecated
  public static ProfileSettingLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ProfileSettingLayoutBinding)ViewDataBinding.<ProfileSettingLayoutBinding>inflateInternal(inflater, R.layout.profile_setting_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is not attached and gets no container layout parameters.
   */
  public static ProfileSettingLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the result is a detached tree.
   */
  @Deprecated
  public static ProfileSettingLayoutBinding inflate(LayoutInflater inflater, Object component) {
    return (ProfileSettingLayoutBinding)ViewDataBinding.<ProfileSettingLayoutBinding>inflateInternal(inflater, R.layout.profile_setting_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated profile_setting_layout, because the lookup is keyed
   * by that layout id.
   */
  public static ProfileSettingLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit component variant that bind(View) delegates to.
   */
  @Deprecated
  public static ProfileSettingLayoutBinding bind(View view, Object component) {
    return (ProfileSettingLayoutBinding)bind(component, view, R.layout.profile_setting_layout);
  }
}
