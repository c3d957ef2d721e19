/*
 * Declares the typed view fields and the two bindable variables of the
 * setting_not_support_float_window layout, and leaves setter logic to a subclass. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * casts the result of the base bind for the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel;
import com.bradetro.horn.view.RoundConstraintLayout;

public abstract class SettingNotSupportFloatWindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView profileForceIntercept;

  @NonNull
  public final RoundConstraintLayout profileForceInterceptRoot;

  @NonNull
  public final TextView profileHardKeySetting;

  @NonNull
  public final ImageView profileSpeechFirst;

  @NonNull
  public final RoundConstraintLayout profileSpeechForegroundRoot;

  /**
   * Holds the chosen unsupported-float-window option. SettingNotSupportFloatWindowBindingImpl
   * compares it with "OPTION_FOREGROUND" and "OPTION_FORCE".
   */
  @Bindable
  protected String mProfileNotSupportFloatWindow;

  @Bindable
  protected ProfileSettingViewModel mViewModel;

  /**
   * The view arguments come from the subclass's binding array, and _localFieldCount is how many
   * observable fields that subclass watches.
   */
  protected SettingNotSupportFloatWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView profileForceIntercept,
      RoundConstraintLayout profileForceInterceptRoot, TextView profileHardKeySetting,
      ImageView profileSpeechFirst, RoundConstraintLayout profileSpeechForegroundRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileForceIntercept = profileForceIntercept;
    this.profileForceInterceptRoot = profileForceInterceptRoot;
    this.profileHardKeySetting = profileHardKeySetting;
    this.profileSpeechFirst = profileSpeechFirst;
    this.profileSpeechForegroundRoot = profileSpeechForegroundRoot;
  }

  /**
   * SettingNotSupportFloatWindowBindingImpl stores the value, sets a dirty bit and requests a
   * rebind.
   */
  public abstract void setProfileNotSupportFloatWindow(@Nullable String profileNotSupportFloatWindow);

  @Nullable
  public String getProfileNotSupportFloatWindow() {
    return mProfileNotSupportFloatWindow;
  }

  public abstract void setViewModel(@Nullable ProfileSettingViewModel viewModel);

  @Nullable
  public ProfileSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingNotSupportFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and it becomes the parent of the inflated view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingNotSupportFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingNotSupportFloatWindowBinding>inflateInternal(inflater, R.layout.setting_not_support_float_window, root, attachToRoot, component);
  }

  @NonNull
  public static SettingNotSupportFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingNotSupportFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the view anywhere.
    return ViewDataBinding.<SettingNotSupportFloatWindowBinding>inflateInternal(inflater, R.layout.setting_not_support_float_window, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static SettingNotSupportFloatWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingNotSupportFloatWindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SettingNotSupportFloatWindowBinding)bind(component, view, R.layout.setting_not_support_float_window);
  }
}
