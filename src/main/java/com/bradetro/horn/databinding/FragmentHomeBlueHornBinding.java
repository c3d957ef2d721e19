/*
 * Binding for the fragment_home_blue_horn layout. It holds fifteen view fields, one of them the
 * binding of an included steering-wheel tip layout. It also holds five bindable values: a session
 * id, three Boolean MutableResult holders and an observable string. The getters return the stored
 * fields, while the setters are abstract, so the subclass decides which of them schedule a rebind.
 * The inflate and bind overloads resolve this layout's id through the data binding runtime, using
 * the default component when none is passed. The subclass fills the view fields from the inflated
 * tree.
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
import com.bradetro.horn.livedata.message.MutableResult;
import com.bradetro.horn.skin.view.ExSkinCompatLottieView;
import com.bradetro.horn.skin.view.ExSkinCompatTextView;
import com.bradetro.horn.view.CarOptionView;
import com.bradetro.horn.view.HeaderViews;
import com.bradetro.horn.view.RoundConstraintLayout;
import com.bradetro.horn.view.UserStateView;

public abstract class FragmentHomeBlueHornBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blueHornCar;

  @NonNull
  public final CarOptionView blueHornCarOption;

  @NonNull
  public final TextView blueHornCarPlat;

  @NonNull
  public final View blueHornChatList;

  @NonNull
  public final TextView blueHornDot;

  /**
   * Not a view but the child binding of the included layout; its own views are reached through it.
   */
  @NonNull
  public final SteeringWheelTipLayoutBinding blueHornHardKeyTip;

  @NonNull
  public final ExSkinCompatLottieView blueHornLottieWave;

  @NonNull
  public final RoundConstraintLayout blueHornResident;

  @NonNull
  public final HeaderViews blueHornResidentAvatar;

  @NonNull
  public final ExSkinCompatTextView blueHornResidentName;

  @NonNull
  public final View blueHornResidentSeparator;

  @NonNull
  public final ImageView blueHornSpeechBubble;

  @NonNull
  public final TextView blueHornTip;

  @NonNull
  public final ImageView blueHornUnRead;

  @NonNull
  public final UserStateView blueHornUserState;

  /**
   * Read by the subclass's avatar background expression, which is the only one of these five
   * values that its executeBindings reads.
   */
  @Bindable
  protected String mSessionId;

  @Bindable
  protected MutableResult<Boolean> mSoundPlayComplete;

  @Bindable
  protected MutableResult<Boolean> mTipBehind;

  @Bindable
  protected MutableResult<Boolean> mTipBefore;

  @Bindable
  protected ObservableField<String> mUnreadPlayObserver;

  protected FragmentHomeBlueHornBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView blueHornCar, CarOptionView blueHornCarOption,
      TextView blueHornCarPlat, View blueHornChatList, TextView blueHornDot,
      SteeringWheelTipLayoutBinding blueHornHardKeyTip, ExSkinCompatLottieView blueHornLottieWave,
      RoundConstraintLayout blueHornResident, HeaderViews blueHornResidentAvatar,
      ExSkinCompatTextView blueHornResidentName, View blueHornResidentSeparator,
      ImageView blueHornSpeechBubble, TextView blueHornTip, ImageView blueHornUnRead,
      UserStateView blueHornUserState) {
    // The arguments come already found and cast by the subclass, which also decides the local
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.blueHornCar = blueHornCar;
    this.blueHornCarOption = blueHornCarOption;
    this.blueHornCarPlat = blueHornCarPlat;
    this.blueHornChatList = blueHornChatList;
    this.blueHornDot = blueHornDot;
    this.blueHornHardKeyTip = blueHornHardKeyTip;
    // Links the included binding to this one, so the child's rebind requests go to this binding
    // and both update in one pass.
    setContainedBinding(this.blueHornHardKeyTip);
    this.blueHornLottieWave = blueHornLottieWave;
    this.blueHornResident = blueHornResident;
    this.blueHornResidentAvatar = blueHornResidentAvatar;
    this.blueHornResidentName = blueHornResidentName;
    this.blueHornResidentSeparator = blueHornResidentSeparator;
    this.blueHornSpeechBubble = blueHornSpeechBubble;
    this.blueHornTip = blueHornTip;
    this.blueHornUnRead = blueHornUnRead;
    this.blueHornUserState = blueHornUserState;
  }

  /**
   * The implementation stores the id and schedules a rebind, because the avatar background depends
   * on it.
   */
  public abstract void setSessionId(@Nullable String sessionId);

  @Nullable
  public MutableResult<Boolean> getSoundPlayComplete() {
    return mSoundPlayComplete;
  }

  public abstract void setSoundPlayComplete(@Nullable MutableResult<Boolean> soundPlayComplete);

  @Nullable
  public MutableResult<Boolean> getTipBehind() {
    return mTipBehind;
  }

  @Nullable
  public MutableResult<Boolean> getTipBefore() {
    return mTipBefore;
  }

  /**
   * In the subclass shown, this setter and the other three non-session setters only store the
   * reference and do not schedule a rebind.
   */
  public abstract void setUnreadPlayObserver(@Nullable ObservableField<String> unreadPlayObserver);

  @Nullable
  public String getSessionId() {
    return mSessionId;
  }

  public abstract void setTipBehind(@Nullable MutableResult<Boolean> tipBehind);

  public abstract void setTipBefore(@Nullable MutableResult<Boolean> tipBefore);

  @Nullable
  public ObservableField<String> getUnreadPlayObserver() {
    return mUnreadPlayObserver;
  }

  @NonNull
  public static FragmentHomeBlueHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBlueHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentHomeBlueHornBinding>inflateInternal(inflater, R.layout.fragment_home_blue_horn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBlueHornBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBlueHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and must be added to a container by the
    // caller.
    return ViewDataBinding.<FragmentHomeBlueHornBinding>inflateInternal(inflater, R.layout.fragment_home_blue_horn, null, false, component);
  }

  public static FragmentHomeBlueHornBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBlueHornBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for a view already inflated from this layout, then narrows it
    // to this type.
    return (FragmentHomeBlueHornBinding)bind(component, view, R.layout.fragment_home_blue_horn);
  }
}
