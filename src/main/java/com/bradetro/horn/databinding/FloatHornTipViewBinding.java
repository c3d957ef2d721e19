/*
 * Typed handle on the float_horn_tip_view view tree that exposes a ViewPager2 as floatTipPager and
 * a plain View as floatTipSpace. inflate builds the tree and bind wraps an existing one. Both
 * delegate to the data binding library with the layout id, and component-less forms use
 * DataBindingUtil.getDefaultComponent(). Both view fields are final and set once in the
 * constructor.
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
 * Binding for float_horn_tip_view. Its views are fixed at construction and never null afterwards.
 */
public abstract class FloatHornTipViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 floatTipPager;

  @NonNull
  public final android.view.View floatTipSpace;

  /**
   * The pager comes before the space view in the parameter list, and subclasses must pass them in
   * that order.
   */
  protected FloatHornTipViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 floatTipPager,
      android.view.View floatTipSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatTipPager = floatTipPager;
    this.floatTipSpace = floatTipSpace;
  }

  @NonNull
  public static FloatHornTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatHornTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the caller's parent and attach choice unchanged to the library.
    return ViewDataBinding.<FloatHornTipViewBinding>inflateInternal(inflater, R.layout.float_horn_tip_view, root, attachToRoot, component);
  }

  @NonNull
  public static FloatHornTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatHornTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without container layout
    // parameters.
    return ViewDataBinding.<FloatHornTipViewBinding>inflateInternal(inflater, R.layout.float_horn_tip_view, null, false, component);
  }

  public static FloatHornTipViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatHornTipViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this layout's binding type.
    return (FloatHornTipViewBinding)bind(component, view, R.layout.float_horn_tip_view);
  }
}
