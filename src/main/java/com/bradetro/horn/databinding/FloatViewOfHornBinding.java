/*
 * Exposes the views of float_view_of_horn as final typed fields and holds two bindable inputs: a
 * receiver name string and an observable time string. The constructor takes the views in the same
 * order as the field list and assigns each one once, so they do not change for the binding's life.
 * Applying the inputs is left to the abstract setters, while the getters return the stored fields.
 * The static inflate and bind methods create the binding from the layout or from an existing view,
 * filling in DataBindingUtil's default component when none is given.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

/**
 * Binding for float_view_of_horn. Its views are fixed at construction and never null afterwards.
 */
public abstract class FloatViewOfHornBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View floatHornSeparator;

  @NonNull
  public final com.bradetro.horn.view.SpeechListView floatSpeechList;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout floatSpeechView;

  @NonNull
  public final com.bradetro.horn.view.UserStateView floatUserState;

  @NonNull
  public final com.bradetro.horn.skin.support.widget.SkinCompatImageView floatViewArrowDown;

  @NonNull
  public final com.bradetro.horn.skin.support.widget.SkinCompatImageView floatViewArrowUp;

  @NonNull
  public final com.bradetro.horn.view.HeaderViews floatViewAvatar;

  @NonNull
  public final com.bradetro.horn.view.RoundConstraintLayout floatViewContainer;

  @NonNull
  public final com.bradetro.horn.skin.support.widget.SkinCompatImageView floatViewHornType;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout floatViewIndicatorRoot;

  @NonNull
  public final com.bradetro.horn.skin.support.widget.SkinCompatImageView floatViewKeyBoard;

  @NonNull
  public final android.widget.TextView floatViewKeyBoardApp;

  @NonNull
  public final com.bradetro.horn.skin.constraint.SkinCompatConstraintLayout floatViewKeyBoardContent;

  @NonNull
  public final android.widget.TextView floatViewKeyBoardTip;

  @NonNull
  public final android.widget.TextView floatViewKeyBoardTip2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout floatViewKeyBoardToggle;

  @NonNull
  public final com.bradetro.horn.view.floatview.FloatViewMask floatViewMask;

  @NonNull
  public final android.widget.TextView floatViewName;

  @NonNull
  public final android.view.View floatViewProgress;

  @NonNull
  public final com.bradetro.horn.skin.view.ExSkinCompatLottieView floatViewRecording;

  @NonNull
  public final com.bradetro.horn.skin.view.ExSkinCompatLottieView floatViewShrink;

  @NonNull
  public final com.bradetro.horn.view.floatview.FloatTipView floatViewTipView;

  @NonNull
  public final android.widget.TextView redDot;

  @Bindable
  protected java.lang.String mReceiverName;

  /**
   * Holds the ObservableField itself, not a string. The text inside can change without a new
   * holder being passed to setTime.
   */
  @Bindable
  protected androidx.databinding.ObservableField<java.lang.String> mTime;

  /**
   * The view arguments after _localFieldCount must come in this exact order. Each one is stored
   * without checks, so swapping two arguments of the same type would put a view under the wrong
   * field name.
   */
  protected FloatViewOfHornBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View floatHornSeparator,
      com.bradetro.horn.view.SpeechListView floatSpeechList,
      androidx.constraintlayout.widget.ConstraintLayout floatSpeechView,
      com.bradetro.horn.view.UserStateView floatUserState,
      com.bradetro.horn.skin.support.widget.SkinCompatImageView floatViewArrowDown,
      com.bradetro.horn.skin.support.widget.SkinCompatImageView floatViewArrowUp,
      com.bradetro.horn.view.HeaderViews floatViewAvatar,
      com.bradetro.horn.view.RoundConstraintLayout floatViewContainer,
      com.bradetro.horn.skin.support.widget.SkinCompatImageView floatViewHornType,
      androidx.constraintlayout.widget.ConstraintLayout floatViewIndicatorRoot,
      com.bradetro.horn.skin.support.widget.SkinCompatImageView floatViewKeyBoard,
      android.widget.TextView floatViewKeyBoardApp,
      com.bradetro.horn.skin.constraint.SkinCompatConstraintLayout floatViewKeyBoardContent,
      android.widget.TextView floatViewKeyBoardTip,
      android.widget.TextView floatViewKeyBoardTip2,
      androidx.constraintlayout.widget.ConstraintLayout floatViewKeyBoardToggle,
      com.bradetro.horn.view.floatview.FloatViewMask floatViewMask,
      android.widget.TextView floatViewName,
      android.view.View floatViewProgress,
      com.bradetro.horn.skin.view.ExSkinCompatLottieView floatViewRecording,
      com.bradetro.horn.skin.view.ExSkinCompatLottieView floatViewShrink,
      com.bradetro.horn.view.floatview.FloatTipView floatViewTipView,
      android.widget.TextView redDot) {
    // _localFieldCount is passed on so ViewDataBinding can size its tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.floatHornSeparator = floatHornSeparator;
    this.floatSpeechList = floatSpeechList;
    this.floatSpeechView = floatSpeechView;
    this.floatUserState = floatUserState;
    this.floatViewArrowDown = floatViewArrowDown;
    this.floatViewArrowUp = floatViewArrowUp;
    this.floatViewAvatar = floatViewAvatar;
    this.floatViewContainer = floatViewContainer;
    this.floatViewHornType = floatViewHornType;
    this.floatViewIndicatorRoot = floatViewIndicatorRoot;
    this.floatViewKeyBoard = floatViewKeyBoard;
    this.floatViewKeyBoardApp = floatViewKeyBoardApp;
    this.floatViewKeyBoardContent = floatViewKeyBoardContent;
    this.floatViewKeyBoardTip = floatViewKeyBoardTip;
    this.floatViewKeyBoardTip2 = floatViewKeyBoardTip2;
    this.floatViewKeyBoardToggle = floatViewKeyBoardToggle;
    this.floatViewMask = floatViewMask;
    this.floatViewName = floatViewName;
    this.floatViewProgress = floatViewProgress;
    this.floatViewRecording = floatViewRecording;
    this.floatViewShrink = floatViewShrink;
    this.floatViewTipView = floatViewTipView;
    this.redDot = redDot;
  }

  /**
   * Abstract, so the subclass decides how the name is stored and applied. Null is allowed.
   */
  public abstract void setReceiverName(@Nullable java.lang.String receiverName);

  @Nullable
  public java.lang.String getReceiverName() {
    return mReceiverName;
  }

  /**
   * Takes the holder rather than a string. Passing null is allowed.
   */
  public abstract void setTime(@Nullable androidx.databinding.ObservableField<java.lang.String> time);

  @Nullable
  public androidx.databinding.ObservableField<java.lang.String> getTime() {
    // Returns the holder, not its text. Call get() on it for the current string, after checking
    // for null.
    return mTime;
  }

  @NonNull
  public static FloatViewOfHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewOfHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.float_view_of_horn and returns the binding built for its
    // root, cast to this type.
    return ViewDataBinding.<FloatViewOfHornBinding>inflateInternal(inflater, R.layout.float_view_of_horn, root, attachToRoot, component);
  }

  @NonNull
  public static FloatViewOfHornBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatViewOfHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root gets no parent layout parameters until it is
    // added to a container.
    return ViewDataBinding.<FloatViewOfHornBinding>inflateInternal(inflater, R.layout.float_view_of_horn, null, false, component);
  }

  public static FloatViewOfHornBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatViewOfHornBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the library builds for the view. The cast assumes
    // that view came from float_view_of_horn.
    return (FloatViewOfHornBinding)bind(component, view, R.layout.float_view_of_horn);
  }
}
