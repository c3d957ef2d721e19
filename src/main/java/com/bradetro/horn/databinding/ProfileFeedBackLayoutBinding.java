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

/**
 * Binding for profile_feed_back_layout. It holds the QR image and the tip text, both filled from
 * the inflated tree by a subclass.
 */
public abstract class ProfileFeedBackLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView profileUserFeedBackQr;

  @NonNull
  public final TextView profileUserFeedBackTip;

  /**
   * The field count goes straight to ViewDataBinding, and both views are stored as given.
   */
  protected ProfileFeedBackLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView profileUserFeedBackQr, TextView profileUserFeedBackTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileUserFeedBackQr = profileUserFeedBackQr;
    this.profileUserFeedBackTip = profileUserFeedBackTip;
  }

  /**
   * Uses the default binding component. The new tree is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ProfileFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ProfileFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which tree is built, and component may be null.
    return ViewDataBinding.<ProfileFeedBackLayoutBinding>inflateInternal(inflater, R.layout.profile_feed_back_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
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
  public static ProfileFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned tree is attached nowhere and the caller must add
    // it.
    return ViewDataBinding.<ProfileFeedBackLayoutBinding>inflateInternal(inflater, R.layout.profile_feed_back_layout, null, false, component);
  }

  @NonNull
  public static ProfileFeedBackLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated tree using the default component.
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
  public static ProfileFeedBackLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's tree came from profile_feed_back_layout.
    return (ProfileFeedBackLayoutBinding)bind(component, view, R.layout.profile_feed_back_layout);
  }
}
