/*
 * Typed access to the SeekBar in player_progress_layout. A subclass constructor supplies it
 * already found, and it is kept in a final field. Inflate overloads that lack a component use
 * DataBindingUtil's default and end in inflateInternal with this layout id. The bind overloads
 * recover the binding for a root inflated earlier.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

/**
 * Binding for player_progress_layout: the seek bar of the playing track.
 */
public abstract class PlayerProgressLayoutBinding extends ViewDataBinding {
  /**
   * Final and assigned in the constructor, so listeners or progress can be set on it as soon as
   * inflate returns.
   */
  @NonNull
  public final SeekBar playerSeekBar;

  protected PlayerProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar playerSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerSeekBar = playerSeekBar;
  }

  @NonNull
  public static PlayerProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerProgressLayoutBinding>inflateInternal(inflater, R.layout.player_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the root to a container itself.
    return ViewDataBinding.<PlayerProgressLayoutBinding>inflateInternal(inflater, R.layout.player_progress_layout, null, false, component);
  }

  public static PlayerProgressLayoutBinding bind(@NonNull View view) {
    // Same as passing DataBindingUtil's default component to the two-argument bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerProgressLayoutBinding)bind(component, view, R.layout.player_progress_layout);
  }
}
