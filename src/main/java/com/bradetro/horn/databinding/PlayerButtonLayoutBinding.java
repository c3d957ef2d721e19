/*
 * Typed access to the three TextViews of player_button_layout. A subclass constructor passes them
 * in, already found, to the final fields. Inflate overloads lacking a component take
 * DataBindingUtil's default and reach inflateInternal with this layout id. The bind overloads
 * return the binding cast from an already inflated root.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

/**
 * Binding for player_button_layout: the previous, play/pause and next buttons.
 */
public abstract class PlayerButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView playerNext;

  @NonNull
  public final TextView playerPlay;

  @NonNull
  public final TextView playerPrevious;

  /**
   * Parameters run next, play, previous; swapping two would silently bind the wrong TextView,
   * since all three share one type.
   */
  protected PlayerButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playerNext, TextView playerPlay, TextView playerPrevious) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerNext = playerNext;
    this.playerPlay = playerPlay;
    this.playerPrevious = playerPrevious;
  }

  @NonNull
  public static PlayerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches here or its sibling below, so the layout id appears in just
    // two places.
    return ViewDataBinding.<PlayerButtonLayoutBinding>inflateInternal(inflater, R.layout.player_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerButtonLayoutBinding>inflateInternal(inflater, R.layout.player_button_layout, null, false, component);
  }

  public static PlayerButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the component-first bind of the base class, which looks up the binding by this
    // layout id.
    return (PlayerButtonLayoutBinding)bind(component, view, R.layout.player_button_layout);
  }
}
