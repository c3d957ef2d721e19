/*
 * Declares the views of pop_item_layout and its one bindable variable, a PopItem kept in mPopItem.
 * The subclass implements setPopItem, which stores the item and schedules a rebind. getPopItem
 * returns whatever was last set, or null before any call. All inflate and bind overloads resolve
 * to R.layout.pop_item_layout through the data binding library, with the default component unless
 * one is passed.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.pop.PopItem;

@SuppressWarnings("unchecked")
public abstract class PopItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView speechPopItemDot;

  @NonNull
  public final ImageView speechPopItemImg;

  @NonNull
  public final TextView speechPopItemTxt;

  @NonNull
  public final ConstraintLayout speechPopRoot;

  @Bindable
  protected PopItem mPopItem;

  protected PopItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView speechPopItemDot, ImageView speechPopItemImg, TextView speechPopItemTxt,
      ConstraintLayout speechPopRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speechPopItemDot = speechPopItemDot;
    this.speechPopItemImg = speechPopItemImg;
    this.speechPopItemTxt = speechPopItemTxt;
    this.speechPopRoot = speechPopRoot;
  }

  /**
   * The subclass stores the item, marks the binding dirty and requests a rebind. The views change
   * on the next scheduled pass, not during this call, unless executePendingBindings is called.
   */
  public abstract void setPopItem(@Nullable PopItem popItem);

  @Nullable
  public PopItem getPopItem() {
    return mPopItem;
  }

  @NonNull
  public static PopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. Otherwise root only provides
    // layout params.
    return ViewDataBinding.<PopItemLayoutBinding>inflateInternal(inflater, R.layout.pop_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent layout params until the caller
    // attaches it.
    return ViewDataBinding.<PopItemLayoutBinding>inflateInternal(inflater, R.layout.pop_item_layout, null, false, component);
  }

  public static PopItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated pop_item_layout, or the library cannot return a
    // binding of this type.
    return (PopItemLayoutBinding)bind(component, view, R.layout.pop_item_layout);
  }
}
