/*
 * Declares the binding type for the activity_with_title_layout resource. It holds two
 * FrameLayouts, five included layout bindings (title bar, empty, server error, loading and network
 * error) and six bindable variables. The getters return the stored fields, while the setters are
 * abstract and left to a concrete subclass that assigns the fields and updates the views. Static
 * inflate and bind methods create an instance through ViewDataBinding or attach one to an existing
 * view.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.base.BaseContentViewModel;

public abstract class ActivityWithTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final FrameLayout chatListMapView;

  @NonNull
  public final CommonEmptyLayoutBinding includeEmpty;

  @NonNull
  public final CommonServerErrorLayoutBinding includeError;

  @NonNull
  public final LayoutCommonLoadingViewBinding includeLoading;

  @NonNull
  public final CommonNetErrorLayoutBinding includeNet;

  @NonNull
  public final TitleBarLayoutBinding titleBar;

  @Bindable
  protected BaseContentViewModel mContentVM;

  @Bindable
  protected Boolean mIsGroup;

  @Bindable
  protected Boolean mShowMenu;

  @Bindable
  protected String mTitleBarId;

  @Bindable
  protected String mTitleBarManager;

  @Bindable
  protected String mTitleBarTitle;

  protected ActivityWithTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseContainer, FrameLayout chatListMapView, CommonEmptyLayoutBinding includeEmpty,
      CommonServerErrorLayoutBinding includeError, LayoutCommonLoadingViewBinding includeLoading,
      CommonNetErrorLayoutBinding includeNet, TitleBarLayoutBinding titleBar) {
    // _localFieldCount is the number of observable slots the concrete subclass reserves and is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.chatListMapView = chatListMapView;
    this.includeEmpty = includeEmpty;
    // Each include is registered as a contained binding right after it is assigned, so the base
    // class treats it as a child of this binding.
    setContainedBinding(this.includeEmpty);
    this.includeError = includeError;
    setContainedBinding(this.includeError);
    this.includeLoading = includeLoading;
    setContainedBinding(this.includeLoading);
    this.includeNet = includeNet;
    setContainedBinding(this.includeNet);
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
  }

  public abstract void setContentVM(@Nullable BaseContentViewModel contentVM);

  @Nullable
  public BaseContentViewModel getContentVM() {
    return mContentVM;
  }

  public abstract void setIsGroup(@Nullable Boolean isGroup);

  @Nullable
  public Boolean getIsGroup() {
    return mIsGroup;
  }

  public abstract void setShowMenu(@Nullable Boolean showMenu);

  @Nullable
  public Boolean getShowMenu() {
    return mShowMenu;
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

  public abstract void setTitleBarTitle(@Nullable String titleBarTitle);

  @Nullable
  public String getTitleBarTitle() {
    return mTitleBarTitle;
  }

  @NonNull
  public static ActivityWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component. The deprecated
    // overloads take the component explicitly, and every overload inflates
    // R.layout.activity_with_title_layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithTitleLayoutBinding>inflateInternal(inflater, R.layout.activity_with_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned without being attached
    // to any parent.
    return ViewDataBinding.<ActivityWithTitleLayoutBinding>inflateInternal(inflater, R.layout.activity_with_title_layout, null, false, component);
  }

  @NonNull
  public static ActivityWithTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from this layout instead of inflating a new one, then
    // casts the result to this binding type.
    return (ActivityWithTitleLayoutBinding)bind(component, view, R.layout.activity_with_title_layout);
  }
}
