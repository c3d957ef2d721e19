/*
 * Holds the home speech screen's list view and five included sub-layouts: a steering-wheel tip
 * plus empty, server-error, loading and net-error states. It also holds one bindable content view
 * model and provides static inflate and bind factories for R.layout.speech_home_layout. The
 * constructor links each included binding to this one, so their rebind requests are routed through
 * this binding.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.base.BaseContentViewModel;
import com.bradetro.horn.view.SpeechListView;

public abstract class SpeechHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SteeringWheelTipLayoutBinding blueHornHardKeyTip;

  @NonNull
  public final CommonEmptyLayoutBinding includeEmpty;

  @NonNull
  public final CommonServerErrorLayoutBinding includeError;

  @NonNull
  public final LayoutCommonLoadingViewBinding includeLoading;

  @NonNull
  public final CommonNetErrorLayoutBinding includeNet;

  @NonNull
  public final SpeechListView speechList;

  /**
   * Null until a subclass's setContentVM stores a value; getContentVM returns whatever was last
   * stored.
   */
  @Bindable
  protected BaseContentViewModel mContentVM;

  protected SpeechHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SteeringWheelTipLayoutBinding blueHornHardKeyTip, CommonEmptyLayoutBinding includeEmpty,
      CommonServerErrorLayoutBinding includeError, LayoutCommonLoadingViewBinding includeLoading,
      CommonNetErrorLayoutBinding includeNet, SpeechListView speechList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueHornHardKeyTip = blueHornHardKeyTip;
    // Each included binding is registered right after its field is assigned. speechList is a plain
    // view, not a binding, so it is not registered.
    setContainedBinding(this.blueHornHardKeyTip);
    this.includeEmpty = includeEmpty;
    setContainedBinding(this.includeEmpty);
    this.includeError = includeError;
    setContainedBinding(this.includeError);
    this.includeLoading = includeLoading;
    setContainedBinding(this.includeLoading);
    this.includeNet = includeNet;
    setContainedBinding(this.includeNet);
    this.speechList = speechList;
  }

  public abstract void setContentVM(@Nullable BaseContentViewModel ContentVM);

  @Nullable
  public BaseContentViewModel getContentVM() {
    return mContentVM;
  }

  @NonNull
  public static SpeechHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpeechHomeLayoutBinding>inflateInternal(inflater, R.layout.speech_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpeechHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is inflated detached.
    return ViewDataBinding.<SpeechHomeLayoutBinding>inflateInternal(inflater, R.layout.speech_home_layout, null, false, component);
  }

  public static SpeechHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeechHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from speech_home_layout.
    return (SpeechHomeLayoutBinding)bind(component, view, R.layout.speech_home_layout);
  }
}
