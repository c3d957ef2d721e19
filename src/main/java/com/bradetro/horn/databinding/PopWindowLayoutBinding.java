/*
 * Holds the views of pop_window_layout (two InnerRecyclerView lists, a separator and the root)
 * plus one bindable boolean, mSupportConfig. The subclass's setSupportConfig stores that flag and
 * drives the visibility of the dynamic list and the separator. getSupportConfig returns the last
 * stored value, which is false by default. The inflate and bind overloads resolve to
 * R.layout.pop_window_layout through the data binding library.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.view.InnerRecyclerView;

@SuppressWarnings("unchecked")
public abstract class PopWindowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final InnerRecyclerView popDynamicRecyclerView;

  @NonNull
  public final View popHomeMenuSeparator;

  @NonNull
  public final InnerRecyclerView popRecyclerView;

  @NonNull
  public final ConstraintLayout popWindowRoot;

  /**
   * Defaults to false, which the subclass turns into GONE for the dynamic list and the separator
   * on the first pass.
   */
  @Bindable
  protected boolean mSupportConfig;

  protected PopWindowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InnerRecyclerView popDynamicRecyclerView, View popHomeMenuSeparator,
      InnerRecyclerView popRecyclerView, ConstraintLayout popWindowRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popDynamicRecyclerView = popDynamicRecyclerView;
    this.popHomeMenuSeparator = popHomeMenuSeparator;
    this.popRecyclerView = popRecyclerView;
    this.popWindowRoot = popWindowRoot;
  }

  /**
   * Abstract so that the subclass can set a dirty bit and schedule the visibility update along
   * with storing the value.
   */
  public abstract void setSupportConfig(boolean supportConfig);

  public boolean getSupportConfig() {
    return mSupportConfig;
  }

  @NonNull
  public static PopWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopWindowLayoutBinding>inflateInternal(inflater, R.layout.pop_window_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PopWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view has no parent layout params
    // yet.
    return ViewDataBinding.<PopWindowLayoutBinding>inflateInternal(inflater, R.layout.pop_window_layout, null, false, component);
  }

  public static PopWindowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWindowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated pop_window_layout. The cast relies on the library
    // resolving the class from that layout id.
    return (PopWindowLayoutBinding)bind(component, view, R.layout.pop_window_layout);
  }
}
