/*
 * Declares the view fields and bindable variables for the portrait home speech card item. It also
 * provides the static inflate and bind factories that create the binding from
 * R.layout.speech_home_item_port_layout. Subclasses supply the four setters.
 * SpeechHomeItemPortLayoutBindingImpl fills the view fields in slot order from the inflated
 * hierarchy and turns mUser into the horn icon. The getters return whatever the setters last
 * stored, which is null until then.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.speech.viewmodel.SpeechViewModel;
import com.bradetro.horn.view.HeaderViews;
import com.bradetro.horn.view.RoundConstraintLayout;
import com.bradetro.horn.view.SpeechSender;
import com.bradetro.horn.view.UserStateView;
import com.bradetro.horn.view.floatview.FloatTipView;

public abstract class SpeechHomeItemPortLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once in the constructor from the inflated
   * hierarchy.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FloatTipView floatViewTipView;

  @NonNull
  public final TextView speechCardItemAddFriendTip;

  @NonNull
  public final TextView speechCardItemDot;

  @NonNull
  public final ImageView speechCardItemHorn;

  @NonNull
  public final ImageView speechCardItemMore;

  @NonNull
  public final SpeechSender speechCardItemOneKeySpeech;

  @NonNull
  public final TextView speechCardItemReceiver;

  @NonNull
  public final UserStateView speechCardItemUserState;

  @NonNull
  public final RoundConstraintLayout speechCardRoot;

  @NonNull
  public final HeaderViews speechItemHeader;

  @NonNull
  public final ImageView speechItemLogo;

  /**
   * The bindable variables stay null until a setter, directly or through setVariable, assigns
   * them.
   */
  @Bindable
  protected String mSessionId;

  /**
   * The holder itself is stored, not its value. Change events from it reach the subclass through
   * onFieldChange.
   */
  @Bindable
  protected ObservableField<String> mUnreadPlayObserver;

  /**
   * Drives the horn icon: its muted state picks the mute drawable or the horn drawable.
   */
  @Bindable
  protected ContactUser mUser;

  @Bindable
  protected SpeechViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementation passes 1.
   */
  protected SpeechHomeItemPortLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, FloatTipView floatViewTipView, TextView speechCardItemAddFriendTip,
      TextView speechCardItemDot, ImageView speechCardItemHorn, ImageView speechCardItemMore,
      SpeechSender speechCardItemOneKeySpeech, TextView speechCardItemReceiver,
      UserStateView speechCardItemUserState, RoundConstraintLayout speechCardRoot,
      HeaderViews speechItemHeader, ImageView speechItemLogo) {
    // The base constructor must run first; the assignments that follow only copy the view
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.floatViewTipView = floatViewTipView;
    this.speechCardItemAddFriendTip = speechCardItemAddFriendTip;
    this.speechCardItemDot = speechCardItemDot;
    this.speechCardItemHorn = speechCardItemHorn;
    this.speechCardItemMore = speechCardItemMore;
    this.speechCardItemOneKeySpeech = speechCardItemOneKeySpeech;
    this.speechCardItemReceiver = speechCardItemReceiver;
    this.speechCardItemUserState = speechCardItemUserState;
    this.speechCardRoot = speechCardRoot;
    this.speechItemHeader = speechItemHeader;
    this.speechItemLogo = speechItemLogo;
  }

  /**
   * Each implementation decides which of these setters schedule a rebind; in the implementation,
   * only setUser does.
   */
  public abstract void setSessionId(@Nullable String SessionId);

  public abstract void setUnreadPlayObserver(@Nullable ObservableField<String> UnreadPlayObserver);

  public abstract void setUser(@Nullable ContactUser User);

  public abstract void setViewModel(@Nullable SpeechViewModel ViewModel);

  @Nullable
  public ContactUser getUser() {
    return mUser;
  }

  @Nullable
  public SpeechViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public String getSessionId() {
    return mSessionId;
  }

  @Nullable
  public ObservableField<String> getUnreadPlayObserver() {
    return mUnreadPlayObserver;
  }

  @NonNull
  public static SpeechHomeItemPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechHomeItemPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding for the inflated view.
    return ViewDataBinding.<SpeechHomeItemPortLayoutBinding>inflateInternal(inflater, R.layout.speech_home_item_port_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpeechHomeItemPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechHomeItemPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<SpeechHomeItemPortLayoutBinding>inflateInternal(inflater, R.layout.speech_home_item_port_layout, null, false, component);
  }

  public static SpeechHomeItemPortLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeechHomeItemPortLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated; the cast assumes it came from
    // speech_home_item_port_layout.
    return (SpeechHomeItemPortLayoutBinding)bind(component, view, R.layout.speech_home_item_port_layout);
  }
}
