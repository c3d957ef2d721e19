/*
 * Abstract data-binding class for the activity_main layout. It exposes the debug button, the
 * ViewPager2 and three included sub-layout bindings (loading, network error and policy), plus two
 * bindable variables: a MutableResult of MainPagerType and the MainViewModel. The constructor
 * registers each included binding as a child so it is bound together with this one. The static
 * factories pass the layout id to ViewDataBinding, which creates the concrete subclass.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.MainPagerType;
import com.bradetro.horn.livedata.message.MutableResult;
import com.bradetro.horn.main.viewmodel.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Button debug;

  @NonNull
  public final LayoutCommonLoadingViewBinding includeLoading;

  @NonNull
  public final CommonNetErrorLayoutBinding includeNet;

  @NonNull
  public final ViewPager2 mainPager;

  @NonNull
  public final MainPolicyLayoutBinding mainPolicy;

  /**
   * The bindable fields hold the values last given to the abstract setters and are read back by
   * the getters.
   */
  @Bindable
  protected MutableResult<MainPagerType> mType;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Receives views and included bindings already looked up by the subclass; none are created here.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button debug, LayoutCommonLoadingViewBinding includeLoading,
      CommonNetErrorLayoutBinding includeNet, ViewPager2 mainPager,
      MainPolicyLayoutBinding mainPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debug = debug;
    this.includeLoading = includeLoading;
    // Registers the included binding as a child so it executes and is rebound along with this
    // parent binding. Each of the three includes needs this call.
    setContainedBinding(this.includeLoading);
    this.includeNet = includeNet;
    setContainedBinding(this.includeNet);
    this.mainPager = mainPager;
    this.mainPolicy = mainPolicy;
    setContainedBinding(this.mainPolicy);
  }

  public abstract void setType(@Nullable MutableResult<MainPagerType> type);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MutableResult<MainPagerType> getType() {
    return mType;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from activity_main; the cast relies on that layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
