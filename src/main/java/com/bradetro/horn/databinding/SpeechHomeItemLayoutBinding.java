/*
 * Declares the binding for the speech home item layout: eleven views as public final fields plus
 * four bindable inputs. The inputs are a user, a view model, a session id and an observable unread
 * string. They live in protected fields that this class never assigns itself; the abstract setters
 * are left to a subclass and the getters return the fields. The static inflate overloads fall
 * through to deprecated ones using DataBindingUtil's default component and inflateInternal with
 * the layout id. The bind overloads wrap a view already inflated from that layout.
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

public abstract class SpeechHomeItemLayoutBinding extends ViewDataBinding {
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

  @Bindable
  @NonNull
  protected ContactUser mUser;

  @Bindable
  @NonNull
  protected SpeechViewModel mViewModel;

  @Bindable
  @NonNull
  protected String mSessionId;

  /**
   * An ObservableField notifies registered callbacks when its value is set, so a binding watching
   * it can react to new strings without setUnreadPlayObserver being called again.
   */
  @Bindable
  @NonNull
  protected ObservableField<String> mUnreadPlayObserver;

  /**
   * The view arguments follow the field order above, and each field is assigned only here.
   */
  protected SpeechHomeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatTipView floatViewTipView, TextView speechCardItemAddFriendTip,
      TextView speechCardItemDot, ImageView speechCardItemHorn, ImageView speechCardItemMore,
      SpeechSender speechCardItemOneKeySpeech, TextView speechCardItemReceiver,
      UserStateView speechCardItemUserState, RoundConstraintLayout speechCardRoot,
      HeaderViews speechItemHeader, ImageView speechItemLogo) {
    super(_bindingComponent, _root, _localFieldCount);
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
   * getUser reads mUser, which this class never writes, so its value depends entirely on how the
   * subclass implements this setter.
   */
  public abstract void setUser(@NonNull ContactUser user);

  @NonNull
  public ContactUser getUser() {
    return mUser;
  }

  public abstract void setViewModel(@NonNull SpeechViewModel viewModel);

  @NonNull
  public SpeechViewModel getViewModel() {
    // Returns null until a value has been stored, since Java starts the field as null and nothing
    // in this class assigns it.
    return mViewModel;
  }

  public abstract void setSessionId(@NonNull String sessionId);

  @NonNull
  public String getSessionId() {
    return mSessionId;
  }

  public abstract void setUnreadPlayObserver(@NonNull ObservableField<String> unreadPlayObserver);

  @NonNull
  public ObservableField<String> getUnreadPlayObserver() {
    return mUnreadPlayObserver;
  }

  @NonNull
  public static SpeechHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies the root's layout params; with attachToParent true the root is also added to
    // it.
    return ViewDataBinding.<SpeechHomeItemLayoutBinding>inflateInternal(inflater, R.layout.speech_home_item_layout, parent, attachToParent, component);
  }

  @NonNull
  public static SpeechHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechHomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is left detached, and the caller must add it to a container.
    return ViewDataBinding.<SpeechHomeItemLayoutBinding>inflateInternal(inflater, R.layout.speech_home_item_layout, null, false, component);
  }

  public static SpeechHomeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeechHomeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from speech_home_item_layout, since the library picks
    // the binding class by that id.
    return (SpeechHomeItemLayoutBinding)bind(component, view, R.layout.speech_home_item_layout);
  }
}
