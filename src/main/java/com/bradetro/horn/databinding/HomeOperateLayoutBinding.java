/*
 * Typed access to home_operate_layout's operateClose SkinCompatImageView and operateImg ImageView.
 * A subclass constructor receives both views already located and stores them in the final fields.
 * The static inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and
 * the bind overloads wrap an already inflated root.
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
 * Binding for home_operate_layout. Its views are fixed at construction and never null afterwards.
 */
public abstract class HomeOperateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.bradetro.horn.skin.support.widget.SkinCompatImageView operateClose;

  @NonNull
  public final android.widget.ImageView operateImg;

  /**
   * Both views must be passed already found; they are stored once and, being final, never
   * reassigned.
   */
  protected HomeOperateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bradetro.horn.skin.support.widget.SkinCompatImageView operateClose,
      android.widget.ImageView operateImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operateClose = operateClose;
    this.operateImg = operateImg;
  }

  @NonNull
  public static HomeOperateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeOperateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's parent supplies layout parameters; with attachToRoot true the inflated root is
    // also added to it.
    return ViewDataBinding.<HomeOperateLayoutBinding>inflateInternal(inflater, R.layout.home_operate_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeOperateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeOperateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeOperateLayoutBinding>inflateInternal(inflater, R.layout.home_operate_layout, null, false, component);
  }

  public static HomeOperateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeOperateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a home_operate_layout inflation, since bind
    // looks the binding up by that layout id.
    return (HomeOperateLayoutBinding)bind(component, view, R.layout.home_operate_layout);
  }
}
