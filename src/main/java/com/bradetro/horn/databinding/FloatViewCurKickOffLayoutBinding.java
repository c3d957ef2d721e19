/*
 * Gives typed access to the views of float_view_cur_kick_off_layout and creates the binding in one
 * of two ways: by inflating that layout, or by attaching to a view that is already inflated.
 * Overloads without a component fetch DataBindingUtil's default component and delegate to the
 * overload that takes one. That overload calls into ViewDataBinding with the layout id.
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
 * Binding for float_view_cur_kick_off_layout. Its views are fixed at construction and never null afterwards.
 */
public abstract class FloatViewCurKickOffLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the slot the subclass mapped, so it names the same
   * TextView for the binding's whole life.
   */
  @NonNull
  public final android.widget.TextView txtSubtitle;

  protected FloatViewCurKickOffLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView txtSubtitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtSubtitle = txtSubtitle;
  }

  @NonNull
  public static FloatViewCurKickOffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewCurKickOffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for its root, cast to this
    // type.
    return ViewDataBinding.<FloatViewCurKickOffLayoutBinding>inflateInternal(inflater, R.layout.float_view_cur_kick_off_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FloatViewCurKickOffLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewCurKickOffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<FloatViewCurKickOffLayoutBinding>inflateInternal(inflater, R.layout.float_view_cur_kick_off_layout, null, false, component);
  }

  public static FloatViewCurKickOffLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatViewCurKickOffLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The result is
    // cast to this type.
    return (FloatViewCurKickOffLayoutBinding)bind(component, view, R.layout.float_view_cur_kick_off_layout);
  }
}
