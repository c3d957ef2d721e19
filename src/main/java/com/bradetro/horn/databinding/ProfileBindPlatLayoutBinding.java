package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.view.input.InputView;

/**
 * Binding for profile_bind_plat_layout. It exposes the layout's single InputView, and a subclass
 * supplies that view from the inflated tree.
 */
public abstract class ProfileBindPlatLayoutBinding extends ViewDataBinding {

  @NonNull
  public final InputView profileCarPlat;

  /**
   * The field count goes straight to ViewDataBinding, and the view is stored as given.
   */
  protected ProfileBindPlatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputView profileCarPlat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileCarPlat = profileCarPlat;
  }

  /**
   * Uses the default binding component. The new tree is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ProfileBindPlatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for default component or
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   * for custom component
   */
  @Deprecated
  @NonNull
  public static ProfileBindPlatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which tree is built, and component may be null.
    return ViewDataBinding.<ProfileBindPlatLayoutBinding>inflateInternal(inflater, R.layout.profile_bind_plat_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileBindPlatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} for default component or {@link
   * DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)} for
   * custom component
   */
  @Deprecated
  @NonNull
  public static ProfileBindPlatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned tree is attached nowhere and the caller must add
    // it.
    return ViewDataBinding.<ProfileBindPlatLayoutBinding>inflateInternal(inflater, R.layout.profile_bind_plat_layout, null, false, component);
  }

  @NonNull
  public static ProfileBindPlatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)} for default component or {@link
   * DataBindingUtil#bind(View, DataBindingComponent)} for custom component
   */
  @Deprecated
  public static ProfileBindPlatLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's tree came from profile_bind_plat_layout.
    return (ProfileBindPlatLayoutBinding)bind(component, view, R.layout.profile_bind_plat_layout);
  }
}
