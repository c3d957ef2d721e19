/*
 * Exposes the views of contact_base_item_layout as typed final fields, plus one int property,
 * userLiveData, and offers static inflate and bind entry points built on ViewDataBinding from the
 * AndroidX data binding library. The constructor stores the six views it is handed as they are; a
 * concrete subclass finds them and implements the setter. The overloads that take no component
 * fill in DataBindingUtil.getDefaultComponent() and delegate to a deprecated form, which calls
 * inflateInternal or bind with R.layout.contact_base_item_layout.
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
import com.bradetro.horn.skin.view.ExSkinCompatLottieView;

public abstract class ContactBaseItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ExSkinCompatLottieView contactHomeBaseImg;

  @NonNull
  public final TextView contactHomeBaseTxt;

  @NonNull
  public final ExSkinCompatLottieView contactHomeFace;

  @NonNull
  public final ImageView contactHomeImg;

  @NonNull
  public final ConstraintLayout contactHomeOp;

  @NonNull
  public final TextView contactRedDot;

  /**
   * Backing value for userLiveData: getUserLiveData reads it, and the subclass's setUserLiveData
   * writes it, so the subclass decides whether a new value also schedules a rebind.
   */
  @Bindable
  protected int mUserLiveData;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields this
   * binding tracks. Each view argument must already belong to the inflated layout, because the
   * constructor stores it with no lookup or check.
   */
  protected ContactBaseItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExSkinCompatLottieView contactHomeBaseImg, TextView contactHomeBaseTxt,
      ExSkinCompatLottieView contactHomeFace, ImageView contactHomeImg,
      ConstraintLayout contactHomeOp, TextView contactRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactHomeBaseImg = contactHomeBaseImg;
    this.contactHomeBaseTxt = contactHomeBaseTxt;
    this.contactHomeFace = contactHomeFace;
    this.contactHomeImg = contactHomeImg;
    this.contactHomeOp = contactHomeOp;
    this.contactRedDot = contactRedDot;
  }

  /**
   * Abstract, so the concrete binding chooses what a new value does to the pending-binding state.
   */
  public abstract void setUserLiveData(@Nullable int userLiveData);

  public int getUserLiveData() {
    return mUserLiveData;
  }

  @NonNull
  public static ContactBaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; a non-null root with false only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContactBaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactBaseItemLayoutBinding>inflateInternal(inflater, R.layout.contact_base_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContactBaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload below passes a null parent and false, so the returned root is detached and gets
    // no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContactBaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactBaseItemLayoutBinding>inflateInternal(inflater, R.layout.contact_base_item_layout, null, false, component);
  }

  /**
   * For a view already inflated from contact_base_item_layout; the overload below casts the result
   * to this type.
   */
  public static ContactBaseItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ContactBaseItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContactBaseItemLayoutBinding)bind(component, view, R.layout.contact_base_item_layout);
  }
}
