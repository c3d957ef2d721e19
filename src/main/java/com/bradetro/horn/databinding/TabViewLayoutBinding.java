/*
 * Gives typed access to four views of the tab_view_layout resource and creates bindings either by
 * inflating that layout or by attaching to a view tree that already exists. Every inflate and bind
 * overload leads into the library's inflateInternal or bind with the same layout resource, and the
 * short overloads supply the default binding component when the caller passes none. The concrete
 * subclass supplies the view references through the constructor.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class TabViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View homeTabRed;

  @NonNull
  public final ImageView tabViewRes;

  @NonNull
  public final TextView tabViewTab;

  @NonNull
  public final ImageView tabViewTabIndicator;

  /**
   * The view references are fixed once here and are expected to be non-null, matching their
   * NonNull annotations; _localFieldCount goes to the library base unchanged.
   */
  protected TabViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View homeTabRed, ImageView tabViewRes, TextView tabViewTab, ImageView tabViewTabIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTabRed = homeTabRed;
    this.tabViewRes = tabViewRes;
    this.tabViewTab = tabViewTab;
    this.tabViewTabIndicator = tabViewTabIndicator;
  }

  @NonNull
  public static TabViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers never have to pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static TabViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabViewLayoutBinding>inflateInternal(inflater, R.layout.tab_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TabViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static TabViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<TabViewLayoutBinding>inflateInternal(inflater, R.layout.tab_view_layout, null, false, component);
  }

  public static TabViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static TabViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call receives the layout resource so it can build the matching binding; the cast
    // assumes the view was laid out from tab_view_layout.
    return (TabViewLayoutBinding)bind(component, view, R.layout.tab_view_layout);
  }
}
