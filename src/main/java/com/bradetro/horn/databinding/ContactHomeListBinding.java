/*
 * Declares the typed references and the content view model slot for the `contact_home_list`
 * layout, plus static entry points that either inflate that layout or attach to an already
 * inflated root. The constructor stores the index bar, member list, side bar hint text and four
 * included state panel bindings. The concrete subclass supplies `setContentVM` and the update
 * logic.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.base.BaseContentViewModel;
import com.bradetro.horn.view.InnerRecyclerView;
import com.bradetro.horn.view.indexbar.IndexBar;

public abstract class ContactHomeListBinding extends ViewDataBinding {
  @NonNull
  public final IndexBar contactIndexBar;

  @NonNull
  public final InnerRecyclerView contactMemberList;

  @NonNull
  public final TextView contactTvSideBarHint;

  @NonNull
  public final CommonEmptyLayoutBinding includeEmpty;

  @NonNull
  public final CommonServerErrorLayoutBinding includeError;

  @NonNull
  public final LayoutCommonLoadingViewBinding includeLoading;

  @NonNull
  public final CommonNetErrorLayoutBinding includeNet;

  @Bindable
  protected BaseContentViewModel mContentVM;

  protected ContactHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndexBar contactIndexBar, InnerRecyclerView contactMemberList, TextView contactTvSideBarHint,
      CommonEmptyLayoutBinding includeEmpty, CommonServerErrorLayoutBinding includeError,
      LayoutCommonLoadingViewBinding includeLoading, CommonNetErrorLayoutBinding includeNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactIndexBar = contactIndexBar;
    this.contactMemberList = contactMemberList;
    this.contactTvSideBarHint = contactTvSideBarHint;
    this.includeEmpty = includeEmpty;
    // Each included panel binding is registered as contained by this binding; the plain views
    // above are not.
    setContainedBinding(this.includeEmpty);
    this.includeError = includeError;
    setContainedBinding(this.includeError);
    this.includeLoading = includeLoading;
    setContainedBinding(this.includeLoading);
    this.includeNet = includeNet;
    setContainedBinding(this.includeNet);
  }

  public abstract void setContentVM(@Nullable BaseContentViewModel contentVM);

  @Nullable
  public BaseContentViewModel getContentVM() {
    return mContentVM;
  }

  @NonNull
  public static ContactHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component. Every inflate path
    // ends in `inflateInternal` with the `contact_home_list` layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactHomeListBinding>inflateInternal(inflater, R.layout.contact_home_list, root, attachToRoot, component);
  }

  @NonNull
  public static ContactHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactHomeListBinding>inflateInternal(inflater, R.layout.contact_home_list, null, false, component);
  }

  public static ContactHomeListBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from `contact_home_list` instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactHomeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must be the root of this layout.
    return (ContactHomeListBinding)bind(component, view, R.layout.contact_home_list);
  }
}
