/*
 * Declares the typed views and variable of the home tab entrance layout: a public TabView field
 * and a bindable HomeTabEntry held in mTabEntry, whose setter subclasses supply. Callers get an
 * instance through the inflate or bind factories. Each overload without a component argument
 * forwards to its deprecated twin with DataBindingUtil's default component. Those twins reach
 * inflateInternal or the inherited bind with the home_tab_entrance_layout resource.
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
import com.bradetro.horn.home.HomeTabEntry;
import com.bradetro.horn.view.TabView;

public abstract class HomeTabEntranceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabView homeTab;

  @Bindable
  protected HomeTabEntry mTabEntry;

  protected HomeTabEntranceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabView homeTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTab = homeTab;
  }

  public abstract void setTabEntry(@Nullable HomeTabEntry tabEntry);

  @Nullable
  public HomeTabEntry getTabEntry() {
    return mTabEntry;
  }

  @NonNull
  public static HomeTabEntranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; when it is false, root
    // still supplies layout params to the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabEntranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeTabEntranceLayoutBinding>inflateInternal(inflater, R.layout.home_tab_entrance_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTabEntranceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabEntranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload passes a null parent and attachToRoot false, so the result is detached and the
    // caller must add its root view to a parent.
    return ViewDataBinding.<HomeTabEntranceLayoutBinding>inflateInternal(inflater, R.layout.home_tab_entrance_layout, null, false, component);
  }

  @NonNull
  public static HomeTabEntranceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabEntranceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from home_tab_entrance_layout, the layout id
    // passed here.
    return (HomeTabEntranceLayoutBinding)bind(component, view, R.layout.home_tab_entrance_layout);
  }
}
