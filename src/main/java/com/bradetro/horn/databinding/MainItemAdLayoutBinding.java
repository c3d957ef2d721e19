/*
 * Gives typed access to the single image view of main_item_ad_layout and to one bindable string,
 * an ad url. Its static inflate and bind methods pass R.layout.main_item_ad_layout to
 * ViewDataBinding. The subclass supplies setAdUrl, and getAdUrl returns whatever was last stored.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class MainItemAdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mainAdImage;

  /**
   * Holds the url passed to setAdUrl; it is null until one is set.
   */
  @Bindable
  protected String mAdUrl;

  /**
   * mainAdImage is fixed here and stays the same view for the binding's lifetime.
   */
  protected MainItemAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mainAdImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainAdImage = mainAdImage;
  }

  /**
   * Implemented by the subclass; setVariable with the matching id calls it.
   */
  public abstract void setAdUrl(@Nullable String adUrl);

  @Nullable
  public String getAdUrl() {
    return mAdUrl;
  }

  /**
   * Inflates with the default component under the given parent, attaching only if attachToRoot is
   * true.
   */
  @NonNull
  public static MainItemAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainItemAdLayoutBinding>inflateInternal(inflater, R.layout.main_item_ad_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places getRoot() itself.
   */
  @NonNull
  public static MainItemAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainItemAdLayoutBinding>inflateInternal(inflater, R.layout.main_item_ad_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from main_item_ad_layout.
   */
  public static MainItemAdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainItemAdLayoutBinding)bind(component, view, R.layout.main_item_ad_layout);
  }
}
