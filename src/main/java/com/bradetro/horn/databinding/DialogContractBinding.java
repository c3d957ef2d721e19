/*
 * Gives typed access to the dialog_contract views: the title, the divider, the btnGotIt text and a
 * web view inside its frame. It also exposes two included layouts for the error and loading
 * states, plus a bindable holder of PageLoadingState. The constructor stores each view and links
 * the two included bindings to this one. Each inflate and bind overload ends in ViewDataBinding
 * with R.layout.dialog_contract, passing DataBindingUtil's default component when none is given;
 * setState is left to a subclass.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.base.PageLoadingState;
import com.bradetro.horn.view.ExWebView;
import com.bradetro.horn.view.RoundConstraintLayout;

public abstract class DialogContractBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final RoundConstraintLayout contractRoot;

  @NonNull
  public final View divider;

  /**
   * Binding of an included layout, not a view; its own views are reached through it.
   */
  @NonNull
  public final CommonNetErrorLayoutBinding layoutError;

  @NonNull
  public final LayoutCommonLoadingViewBinding layoutLoading;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ExWebView webView;

  @NonNull
  public final FrameLayout webViewLayout;

  /**
   * Holds the ObservableField itself rather than a PageLoadingState value; getState returns the
   * same holder.
   */
  @Bindable
  protected ObservableField<PageLoadingState> mState;

  protected DialogContractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGotIt, RoundConstraintLayout contractRoot, View divider,
      CommonNetErrorLayoutBinding layoutError, LayoutCommonLoadingViewBinding layoutLoading,
      TextView txtTitle, ExWebView webView, FrameLayout webViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotIt = btnGotIt;
    this.contractRoot = contractRoot;
    this.divider = divider;
    this.layoutError = layoutError;
    // setContainedBinding makes this binding the container of the included one, so a rebind it
    // requests is routed through this binding; it must follow the assignment it refers to.
    setContainedBinding(this.layoutError);
    this.layoutLoading = layoutLoading;
    setContainedBinding(this.layoutLoading);
    this.txtTitle = txtTitle;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  public abstract void setState(@Nullable ObservableField<PageLoadingState> state);

  @Nullable
  public ObservableField<PageLoadingState> getState() {
    return mState;
  }

  @NonNull
  public static DialogContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the dialog content to root; false uses root only for layout
    // parameters.
    return (DialogContractBinding)ViewDataBinding.<DialogContractBinding>inflateInternal(inflater, R.layout.dialog_contract, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (DialogContractBinding)ViewDataBinding.<DialogContractBinding>inflateInternal(inflater, R.layout.dialog_contract, null, false, _bindingComponent);
  }

  public static DialogContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContractBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Expects a root inflated from dialog_contract; the layout id chooses the binding class.
    return (DialogContractBinding)bind(_bindingComponent, view, R.layout.dialog_contract);
  }
}
