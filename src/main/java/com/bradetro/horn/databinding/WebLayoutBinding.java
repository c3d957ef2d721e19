/*
 * Gives typed access to web_layout and exposes its web_view element as webView. Each inflate and
 * bind overload resolves through a ViewDataBinding helper keyed by R.layout.web_layout. The
 * overloads without a component pass DataBindingUtil's default component on.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

/**
 * Binding for web_layout. Its views are fixed at construction and never null afterwards.
 */
public abstract class WebLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's mapped views; it refers to the layout's
   * web_view element, typed as ExWebView.
   */
  @NonNull
  public final com.bradetro.horn.view.ExWebView webView;

  /**
   * Subclasses supply the already-cast web view together with the observable field count.
   */
  protected WebLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bradetro.horn.view.ExWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params and the view stays detached.
   */
  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebLayoutBinding>inflateInternal(inflater, R.layout.web_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved here.
   */
  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebLayoutBinding>inflateInternal(inflater, R.layout.web_layout, null, false, component);
  }

  /**
   * Wraps an existing web_layout view, so webView refers to the web view inside that tree.
   */
  public static WebLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebLayoutBinding)bind(component, view, R.layout.web_layout);
  }
}
