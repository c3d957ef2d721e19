/*
 * Exposes the icon-and-text layout as six typed view fields: an ImageView, the ConstraintLayout
 * container, a red-dot TextView, a LinearLayout around the two texts, and the title and
 * description TextViews. It declares no variables, so callers fill the views directly. Instances
 * come from the static inflate and bind factories. The overloads without a component delegate to
 * the deprecated ones with DataBindingUtil's default component, and those call inflateInternal or
 * the inherited bind with icon_text_layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class IconTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout iconTxtRoot;

  @NonNull
  public final TextView redDot;

  @NonNull
  public final LinearLayout textParent;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtDesc;

  /**
   * The references are assigned once and are final; the subclass must pass them in this parameter
   * order from its mapped slot array.
   */
  protected IconTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout iconTxtRoot, TextView redDot, LinearLayout textParent,
      TextView txt, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconTxtRoot = iconTxtRoot;
    this.redDot = redDot;
    this.textParent = textParent;
    this.txt = txt;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static IconTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflater still uses root for the layout params but does not add
    // the view to it.
    return ViewDataBinding.<IconTextLayoutBinding>inflateInternal(inflater, R.layout.icon_text_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IconTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the caller to place the returned root in a parent.
    return ViewDataBinding.<IconTextLayoutBinding>inflateInternal(inflater, R.layout.icon_text_layout, null, false, component);
  }

  @NonNull
  public static IconTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This builds the binding for a view already inflated from icon_text_layout; the cast holds
    // only for such a view.
    return (IconTextLayoutBinding)bind(component, view, R.layout.icon_text_layout);
  }
}
