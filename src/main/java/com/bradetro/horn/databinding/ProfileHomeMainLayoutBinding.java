/*
 * Declares the typed view handles and four bindable inputs for the profile home screen: two
 * ContactUser values (self and child), a HornConfig and a ProfileHomeViewModel. Callers get an
 * instance from inflate or bind on profile_home_main_layout and then push data through the four
 * abstract setters. The getters only read back the last value stored. The nested user-info card is
 * held as its own binding and registered as contained, so the outer binding can forward inputs to
 * it and refresh it.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.common.bean.HornConfig;
import com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel;
import com.bradetro.horn.view.RoundConstraintLayout;

public abstract class ProfileHomeMainLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView profileInfoAbout;

  @NonNull
  public final TextView profileInfoAboutDesc;

  @NonNull
  public final TextView profileInfoAboutTitle;

  /**
   * The included user-info card is exposed as a binding object, not a view. Its inner views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final ProfileHomeUserInfoLayoutBinding profileInfoMainCard;

  @NonNull
  public final ImageView profileInfoPay;

  @NonNull
  public final TextView profileInfoPayDesc;

  @NonNull
  public final TextView profileInfoPayTitle;

  /**
   * In the concrete binding this is slot 1, the view that holds the included user-info card.
   */
  @NonNull
  public final ConstraintLayout profileInfoRoot;

  /**
   * In the concrete binding this is slot 0, the layout's root view.
   */
  @NonNull
  public final NestedScrollView profileInfoScroll;

  @NonNull
  public final ImageView profileInfoSetting;

  @NonNull
  public final TextView profileInfoSettingDesc;

  @NonNull
  public final TextView profileInfoSettingTitle;

  @NonNull
  public final ImageView profileInfoSkin;

  @NonNull
  public final TextView profileInfoSkinDesc;

  @NonNull
  public final TextView profileInfoSkinTitle;

  @NonNull
  public final RoundConstraintLayout profileInfoUserAbout;

  @NonNull
  public final RoundConstraintLayout profileInfoUserPay;

  @NonNull
  public final RoundConstraintLayout profileInfoUserSkin;

  @NonNull
  public final RoundConstraintLayout profileInfoUserSteerWheel;

  /**
   * The four bindable fields hold the last value passed to the matching setter. The setters are
   * abstract so the subclass controls how a change is marked dirty and passed on.
   */
  @Bindable
  protected ContactUser mSelfUser;

  @Bindable
  protected HornConfig mHornConfig;

  /**
   * Same type as mSelfUser but a separate input, with its own setter and dirty bit in the
   * subclass.
   */
  @Bindable
  protected ContactUser mChildUser;

  @Bindable
  protected ProfileHomeViewModel mViewModel;

  protected ProfileHomeMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView profileInfoAbout, TextView profileInfoAboutDesc,
      TextView profileInfoAboutTitle, ProfileHomeUserInfoLayoutBinding profileInfoMainCard,
      ImageView profileInfoPay, TextView profileInfoPayDesc, TextView profileInfoPayTitle,
      ConstraintLayout profileInfoRoot, NestedScrollView profileInfoScroll,
      ImageView profileInfoSetting, TextView profileInfoSettingDesc,
      TextView profileInfoSettingTitle, ImageView profileInfoSkin, TextView profileInfoSkinDesc,
      TextView profileInfoSkinTitle, RoundConstraintLayout profileInfoUserAbout,
      RoundConstraintLayout profileInfoUserPay, RoundConstraintLayout profileInfoUserSkin,
      RoundConstraintLayout profileInfoUserSteerWheel) {
    // _localFieldCount is the number of observable fields the base class tracks; the concrete
    // binding passes 1, for the card.
    super(_bindingComponent, _root, _localFieldCount);
    this.profileInfoAbout = profileInfoAbout;
    this.profileInfoAboutDesc = profileInfoAboutDesc;
    this.profileInfoAboutTitle = profileInfoAboutTitle;
    this.profileInfoMainCard = profileInfoMainCard;
    // A contained binding sends its rebind requests to this binding, so the card is refreshed as
    // part of this binding's passes.
    setContainedBinding(this.profileInfoMainCard);
    this.profileInfoPay = profileInfoPay;
    this.profileInfoPayDesc = profileInfoPayDesc;
    this.profileInfoPayTitle = profileInfoPayTitle;
    this.profileInfoRoot = profileInfoRoot;
    this.profileInfoScroll = profileInfoScroll;
    this.profileInfoSetting = profileInfoSetting;
    this.profileInfoSettingDesc = profileInfoSettingDesc;
    this.profileInfoSettingTitle = profileInfoSettingTitle;
    this.profileInfoSkin = profileInfoSkin;
    this.profileInfoSkinDesc = profileInfoSkinDesc;
    this.profileInfoSkinTitle = profileInfoSkinTitle;
    this.profileInfoUserAbout = profileInfoUserAbout;
    this.profileInfoUserPay = profileInfoUserPay;
    this.profileInfoUserSkin = profileInfoUserSkin;
    this.profileInfoUserSteerWheel = profileInfoUserSteerWheel;
  }

  /**
   * Each abstract setter stores its value and schedules a rebind in the subclass.
   */
  public abstract void setSelfUser(@Nullable ContactUser selfUser);

  @Nullable
  public ContactUser getSelfUser() {
    // Returns null until setSelfUser has been called.
    return mSelfUser;
  }

  public abstract void setHornConfig(@Nullable HornConfig hornConfig);

  @Nullable
  public HornConfig getHornConfig() {
    return mHornConfig;
  }

  public abstract void setChildUser(@Nullable ContactUser childUser);

  @Nullable
  public ContactUser getChildUser() {
    return mChildUser;
  }

  public abstract void setViewModel(@Nullable ProfileHomeViewModel viewModel);

  @Nullable
  public ProfileHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileHomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for default component or
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   * for custom component
   */
  @Deprecated
  @NonNull
  public static ProfileHomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ProfileHomeMainLayoutBinding>inflateInternal(inflater, R.layout.profile_home_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileHomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} for default component or {@link
   * DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)} for
   * custom component
   */
  @Deprecated
  @NonNull
  public static ProfileHomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a view with no parent and no parent layout parameters.
    return ViewDataBinding.<ProfileHomeMainLayoutBinding>inflateInternal(inflater, R.layout.profile_home_main_layout, null, false, component);
  }

  @NonNull
  public static ProfileHomeMainLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)} for default component or {@link
   * DataBindingUtil#bind(View, DataBindingComponent)} for custom component
   */
  @Deprecated
  public static ProfileHomeMainLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from profile_home_main_layout.
    return (ProfileHomeMainLayoutBinding)bind(component, view, R.layout.profile_home_main_layout);
  }
}
