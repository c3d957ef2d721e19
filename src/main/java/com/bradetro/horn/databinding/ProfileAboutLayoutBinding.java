/*
 * Exposes the eleven named views of profile_about_layout and one bindable boolean, mHasNew,
 * together with static factories tied to R.layout.profile_about_layout. The root FrameLayout is
 * kept privately by the subclass, so it is not among these fields. The inflate and bind overloads
 * that take no component delegate to those that do, passing DataBindingUtil's default component.
 * The constructor only stores the views that the subclass has mapped.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

@SuppressWarnings("unchecked")
public abstract class ProfileAboutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileAboutAppName;

  @NonNull
  public final TextView profileAboutExit;

  @NonNull
  public final TextView profileAboutIcp;

  @NonNull
  public final ImageView profileAboutLauncher;

  @NonNull
  public final LinearLayout profileAboutOpRoot;

  @NonNull
  public final TextView profileAboutPolicy;

  @NonNull
  public final TextView profileAboutSafeRule;

  @NonNull
  public final TextView profileAboutService;

  @NonNull
  public final TextView profileAboutUnregister;

  @NonNull
  public final TextView profileAboutUs;

  @NonNull
  public final TextView profileAboutVersion;

  /**
   * Holds whatever setHasNew last stored, and is false before any call.
   */
  @Bindable
  protected boolean mHasNew;

  /**
   * The subclass passes the views in this parameter order, taken from its bindings array by slot
   * number. A mismatch would cast the wrong view into a field.
   */
  protected ProfileAboutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileAboutAppName, TextView profileAboutExit, TextView profileAboutIcp,
      ImageView profileAboutLauncher, LinearLayout profileAboutOpRoot,
      TextView profileAboutPolicy, TextView profileAboutSafeRule, TextView profileAboutService,
      TextView profileAboutUnregister, TextView profileAboutUs, TextView profileAboutVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileAboutAppName = profileAboutAppName;
    this.profileAboutExit = profileAboutExit;
    this.profileAboutIcp = profileAboutIcp;
    this.profileAboutLauncher = profileAboutLauncher;
    this.profileAboutOpRoot = profileAboutOpRoot;
    this.profileAboutPolicy = profileAboutPolicy;
    this.profileAboutSafeRule = profileAboutSafeRule;
    this.profileAboutService = profileAboutService;
    this.profileAboutUnregister = profileAboutUnregister;
    this.profileAboutUs = profileAboutUs;
    this.profileAboutVersion = profileAboutVersion;
  }

  /**
   * The subclass implements this, and setVariable with id 15 calls it as well.
   */
  public abstract void setHasNew(boolean hasNew);

  /**
   * Returns the stored flag as it is. No computation or view state is consulted.
   */
  public boolean getHasNew() {
    return mHasNew;
  }

  @NonNull
  public static ProfileAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. Otherwise root only provides layout
    // params.
    return ViewDataBinding.<ProfileAboutLayoutBinding>inflateInternal(inflater, R.layout.profile_about_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ProfileAboutLayoutBinding>inflateInternal(inflater, R.layout.profile_about_layout, null, false, component);
  }

  public static ProfileAboutLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileAboutLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated profile_about_layout, or no binding of this type
    // can be returned.
    return (ProfileAboutLayoutBinding)bind(component, view, R.layout.profile_about_layout);
  }
}
