/*
 * Declares the views of the subscription payment layout as public final fields, together with a
 * SubscribeViewModel variable. It provides static ways to get a concrete binding, either by
 * inflating R.layout.subscribe_service_layout or by binding a view already inflated from it. Each
 * inflate and bind overload without a component argument resolves the default component and hands
 * off to the deprecated overload that takes one. Setting the model is left to subclasses, which
 * store it in mViewModel so that getViewModel can return it.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.profile.subscribe.viewmodel.SubscribeViewModel;
import com.bradetro.horn.view.InnerRecyclerView;

public abstract class SubscribeServiceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView payCongratulation;

  @NonNull
  public final TextView payDesc;

  @NonNull
  public final InnerRecyclerView payInfoList;

  @NonNull
  public final ConstraintLayout payInfoQrRoot;

  @NonNull
  public final LinearLayout payInfoWarn;

  @NonNull
  public final TextView payInfoWarnTip;

  @NonNull
  public final TextView payInvalidation;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final TextView payMoneyItem;

  @NonNull
  public final LinearLayout payMoneyService;

  @NonNull
  public final ImageView payNoAd;

  @NonNull
  public final TextView payNoAdDesc;

  @NonNull
  public final ImageView payQr;

  @NonNull
  public final FrameLayout payQrCodeInvalid;

  @NonNull
  public final LinearLayout payQrPaySuccess;

  @NonNull
  public final ImageView paySpeech;

  @NonNull
  public final TextView paySpeechDesc;

  @NonNull
  public final ImageView payV2x;

  @NonNull
  public final TextView payV2xDesc;

  @NonNull
  public final LinearLayout payVipLife;

  @NonNull
  public final ProgressBar profileInfoQrCodeLoading;

  @NonNull
  public final FrameLayout subscribeRoot;

  @Bindable
  protected SubscribeViewModel mViewModel;

  /**
   * The subclass passes the views in this order after taking them from the array built by scanning
   * the inflated layout. _localFieldCount is the number of observer slots that subclass registers
   * values in.
   */
  protected SubscribeServiceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView payCongratulation, TextView payDesc,
      InnerRecyclerView payInfoList, ConstraintLayout payInfoQrRoot, LinearLayout payInfoWarn,
      TextView payInfoWarnTip, TextView payInvalidation, TextView payMoney, TextView payMoneyItem,
      LinearLayout payMoneyService, ImageView payNoAd, TextView payNoAdDesc, ImageView payQr,
      FrameLayout payQrCodeInvalid, LinearLayout payQrPaySuccess, ImageView paySpeech,
      TextView paySpeechDesc, ImageView payV2x, TextView payV2xDesc, LinearLayout payVipLife,
      ProgressBar profileInfoQrCodeLoading, FrameLayout subscribeRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payCongratulation = payCongratulation;
    this.payDesc = payDesc;
    this.payInfoList = payInfoList;
    this.payInfoQrRoot = payInfoQrRoot;
    this.payInfoWarn = payInfoWarn;
    this.payInfoWarnTip = payInfoWarnTip;
    this.payInvalidation = payInvalidation;
    this.payMoney = payMoney;
    this.payMoneyItem = payMoneyItem;
    this.payMoneyService = payMoneyService;
    this.payNoAd = payNoAd;
    this.payNoAdDesc = payNoAdDesc;
    this.payQr = payQr;
    this.payQrCodeInvalid = payQrCodeInvalid;
    this.payQrPaySuccess = payQrPaySuccess;
    this.paySpeech = paySpeech;
    this.paySpeechDesc = paySpeechDesc;
    this.payV2x = payV2x;
    this.payV2xDesc = payV2xDesc;
    this.payVipLife = payVipLife;
    this.profileInfoQrCodeLoading = profileInfoQrCodeLoading;
    this.subscribeRoot = subscribeRoot;
  }

  /**
   * An implementation must store the model in mViewModel and schedule a rebind. Passing null is
   * allowed and leaves every bound value at its default.
   */
  public abstract void setViewModel(@Nullable SubscribeViewModel viewModel);

  @Nullable
  public SubscribeViewModel getViewModel() {
    // Returns whatever was last stored, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static SubscribeServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call, not cached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscribeServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the type argument only fixes
    // the return type.
    return ViewDataBinding.<SubscribeServiceLayoutBinding>inflateInternal(inflater, R.layout.subscribe_service_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SubscribeServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscribeServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached; the caller adds the returned root to its own container.
    return ViewDataBinding.<SubscribeServiceLayoutBinding>inflateInternal(inflater, R.layout.subscribe_service_layout, null, false, component);
  }

  public static SubscribeServiceLayoutBinding bind(@NonNull View view) {
    // Use this for a view already inflated elsewhere, for example by a fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribeServiceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from subscribe_service_layout.
    return (SubscribeServiceLayoutBinding)bind(component, view, R.layout.subscribe_service_layout);
  }
}
