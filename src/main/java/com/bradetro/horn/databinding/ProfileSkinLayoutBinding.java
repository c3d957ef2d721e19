/*
 * Declares the binding type for the skin-selection layout: it holds six views (three option rows
 * and three image frames) and two @Bindable variables, the skin view model and the skin mode
 * string. Static inflate and bind factories return an instance for R.layout.profile_skin_layout,
 * and a subclass supplies the abstract setters and the binding logic.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel;

public abstract class ProfileSkinLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout skinFollowSystem;

  @NonNull
  public final FrameLayout skinFollowSystemImg;

  @NonNull
  public final LinearLayout skinNight;

  @NonNull
  public final FrameLayout skinStarNightImg;

  @NonNull
  public final FrameLayout skinSunnySnowImg;

  @NonNull
  public final LinearLayout skinWhite;

  @Bindable
  protected ProfileSkinViewModel mSkinViewModel;

  @Bindable
  protected String mSkinMode;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views must already be taken from the mapped layout.
   */
  protected ProfileSkinLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout skinFollowSystem, FrameLayout skinFollowSystemImg, LinearLayout skinNight,
      FrameLayout skinStarNightImg, FrameLayout skinSunnySnowImg, LinearLayout skinWhite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skinFollowSystem = skinFollowSystem;
    this.skinFollowSystemImg = skinFollowSystemImg;
    this.skinNight = skinNight;
    this.skinStarNightImg = skinStarNightImg;
    this.skinSunnySnowImg = skinSunnySnowImg;
    this.skinWhite = skinWhite;
  }

  /**
   * The subclass must store the value and request a rebind; the getter below only reads the stored
   * field.
   */
  public abstract void setSkinViewModel(@Nullable ProfileSkinViewModel skinViewModel);

  @Nullable
  public ProfileSkinViewModel getSkinViewModel() {
    return mSkinViewModel;
  }

  public abstract void setSkinMode(@Nullable String skinMode);

  @Nullable
  public String getSkinMode() {
    return mSkinMode;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters, and the view is not
   * added to it.
   */
  @NonNull
  public static ProfileSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to its root view.
    return ViewDataBinding.<ProfileSkinLayoutBinding>inflateInternal(inflater, R.layout.profile_skin_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileSkinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so no parent layout parameters are applied to the root.
    return ViewDataBinding.<ProfileSkinLayoutBinding>inflateInternal(inflater, R.layout.profile_skin_layout, null, false, component);
  }

  @NonNull
  public static ProfileSkinLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileSkinLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was inflated from this layout, using the given component.
    return (ProfileSkinLayoutBinding)bind(component, view, R.layout.profile_skin_layout);
  }
}
