/*
 * Declares the title bar layout binding: typed references to its ten views plus five bindable
 * values for the group flag, menu visibility, title, id and manager text. Each value has a getter
 * here that returns the stored field, while its setter is abstract so the concrete subclass
 * decides how a new value marks views for refresh. The inflate and bind overloads all reach the
 * library's inflateInternal or bind with title_bar_layout, substituting the default binding
 * component when none is given.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class TitleBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatListDot;

  @NonNull
  public final ConstraintLayout chatListMore;

  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final ConstraintLayout titleBarBackTitleParent;

  @NonNull
  public final TextView titleBarId;

  @NonNull
  public final Guideline titleBarLine;

  @NonNull
  public final TextView titleBarManager;

  @NonNull
  public final ImageView titleBarMenu;

  @NonNull
  public final ConstraintLayout titleBarRoot;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * These five protected fields hold the last values handed to the setters and stay false or null
   * until a setter runs.
   */
  @Bindable
  protected boolean mIsGroup;

  @Bindable
  protected boolean mShowMenu;

  @Bindable
  protected String mTitleBarId;

  @Bindable
  protected String mTitleBarManager;

  @Bindable
  protected String mTitleBarTitle;

  /**
   * View arguments arrive in the alphabetical order of the view fields, and each is stored once
   * for the life of the binding.
   */
  protected TitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatListDot, ConstraintLayout chatListMore, ImageView titleBarBack,
      ConstraintLayout titleBarBackTitleParent, TextView titleBarId, Guideline titleBarLine,
      TextView titleBarManager, ImageView titleBarMenu, ConstraintLayout titleBarRoot,
      TextView titleBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatListDot = chatListDot;
    this.chatListMore = chatListMore;
    this.titleBarBack = titleBarBack;
    this.titleBarBackTitleParent = titleBarBackTitleParent;
    this.titleBarId = titleBarId;
    this.titleBarLine = titleBarLine;
    this.titleBarManager = titleBarManager;
    this.titleBarMenu = titleBarMenu;
    this.titleBarRoot = titleBarRoot;
    this.titleBarTitle = titleBarTitle;
  }

  /**
   * A subclass must store the flag in mIsGroup for getIsGroup to return it.
   */
  public abstract void setIsGroup(boolean isGroup);

  public boolean getIsGroup() {
    return mIsGroup;
  }

  public abstract void setShowMenu(boolean showMenu);

  public boolean getShowMenu() {
    return mShowMenu;
  }

  /**
   * A null title is accepted, as are null id and manager strings in the setters below.
   */
  public abstract void setTitleBarTitle(@Nullable String titleBarTitle);

  @Nullable
  public String getTitleBarTitle() {
    return mTitleBarTitle;
  }

  public abstract void setTitleBarId(@Nullable String titleBarId);

  @Nullable
  public String getTitleBarId() {
    return mTitleBarId;
  }

  public abstract void setTitleBarManager(@Nullable String titleBarManager);

  @Nullable
  public String getTitleBarManager() {
    return mTitleBarManager;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated tree unattached.
    return ViewDataBinding.<TitleBarLayoutBinding>inflateInternal(inflater, R.layout.title_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<TitleBarLayoutBinding>inflateInternal(inflater, R.layout.title_bar_layout, null, false, component);
  }

  public static TitleBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static TitleBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that came from title_bar_layout.
    return (TitleBarLayoutBinding)bind(component, view, R.layout.title_bar_layout);
  }
}
