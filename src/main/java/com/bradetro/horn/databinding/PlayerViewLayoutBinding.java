/*
 * Declares typed handles for the views of player_view_layout and the static factories that create
 * or attach a binding for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.player_view_layout, and each bind overload ends in
 * ViewDataBinding.bind, so the data binding library picks the concrete class for that layout id.
 * The constructor receives views that the subclass has already located and only stores them in
 * final fields. The layout has no bindable variables, so this type has no setters or getters.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.view.PlayerButton;
import com.bradetro.horn.view.PlayerProgress;
import com.bradetro.horn.view.RoundConstraintLayout;

@SuppressWarnings("unchecked")
public abstract class PlayerViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PlayerButton playerButton;

  @NonNull
  public final LinearLayout playerInfo;

  @NonNull
  public final ImageView playerInfoCover;

  @NonNull
  public final LinearLayout playerInfoLayout;

  @NonNull
  public final TextView playerInfoSubtitle;

  @NonNull
  public final TextView playerInfoTitle;

  @NonNull
  public final ImageView playerList;

  @NonNull
  public final RoundConstraintLayout playerViewRoot;

  @NonNull
  public final PlayerProgress progress;

  /**
   * The subclass calls this after mapping the view tree. _localFieldCount is the number of
   * observable fields the binding tracks. The views are stored in argument order with no checks.
   */
  protected PlayerViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerButton playerButton, LinearLayout playerInfo, ImageView playerInfoCover,
      LinearLayout playerInfoLayout, TextView playerInfoSubtitle, TextView playerInfoTitle,
      ImageView playerList, RoundConstraintLayout playerViewRoot, PlayerProgress progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerButton = playerButton;
    this.playerInfo = playerInfo;
    this.playerInfoCover = playerInfoCover;
    this.playerInfoLayout = playerInfoLayout;
    this.playerInfoSubtitle = playerInfoSubtitle;
    this.playerInfoTitle = playerInfoTitle;
    this.playerList = playerList;
    this.playerViewRoot = playerViewRoot;
    this.progress = progress;
  }

  @NonNull
  public static PlayerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated tree is
    // also added to root.
    return ViewDataBinding.<PlayerViewLayoutBinding>inflateInternal(inflater, R.layout.player_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view gets no parent layout
    // params until the caller adds it somewhere.
    return ViewDataBinding.<PlayerViewLayoutBinding>inflateInternal(inflater, R.layout.player_view_layout, null, false, component);
  }

  public static PlayerViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated player_view_layout. The cast holds because the
    // library resolves the binding class from that layout id.
    return (PlayerViewLayoutBinding)bind(component, view, R.layout.player_view_layout);
  }
}
