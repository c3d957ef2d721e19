/*
 * Declares the main-tab item layout's view fields (an icon ImageView, a red marker View and a
 * TextView) and two bindable variables, an icon resource id and an avatar URL. Subclasses
 * implement both setters so that a change schedules a rebind; the getters return the stored
 * fields. Instances come from the inflate and bind factories. These pass DataBindingUtil's default
 * component when none is given, and otherwise call inflateInternal or the inherited bind with
 * item_home_main_tab.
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

public abstract class ItemHomeMainTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeTabIcon;

  @NonNull
  public final View homeTabRed;

  @NonNull
  public final TextView text1;

  @Bindable
  protected int mIconResId;

  @Bindable
  protected String mAvatarUrl;

  protected ItemHomeMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeTabIcon, View homeTabRed, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTabIcon = homeTabIcon;
    this.homeTabRed = homeTabRed;
    this.text1 = text1;
  }

  /**
   * The subclass sets a dirty bit and requests a rebind here, which is what makes the icon and
   * text visibility follow a new id.
   */
  public abstract void setIconResId(int iconResId);

  public int getIconResId() {
    return mIconResId;
  }

  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  @Nullable
  public String getAvatarUrl() {
    return mAvatarUrl;
  }

  @NonNull
  public static ItemHomeMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeMainTabBinding>inflateInternal(inflater, R.layout.item_home_main_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller places the returned root itself.
    return ViewDataBinding.<ItemHomeMainTabBinding>inflateInternal(inflater, R.layout.item_home_main_tab, null, false, component);
  }

  @NonNull
  public static ItemHomeMainTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMainTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_home_main_tab.
    return (ItemHomeMainTabBinding)bind(component, view, R.layout.item_home_main_tab);
  }
}
