/*
 * Declares the binding for one song row in the USB detail list: a FrameLayout container, a number
 * label, an ExSkinCompatLottieView, and title and subtitle texts. Three bindable values feed it,
 * an Audio item plus an observable source id and an observable playing flag, each with a getter
 * returning the stored field and an abstract setter left to the concrete subclass. All inflate and
 * bind overloads route to the library with usb_detail_list_item_layout, falling back to the
 * default binding component.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.im.common.Audio;
import com.bradetro.horn.skin.view.ExSkinCompatLottieView;

public abstract class UsbDetailListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout song;

  @NonNull
  public final TextView songNum;

  @NonNull
  public final ExSkinCompatLottieView songPlaying;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setAudio runs; getAudio returns what the subclass stored here.
   */
  @Bindable
  protected Audio mAudio;

  /**
   * Held as an ObservableField holder, so its string can change after the holder is set without
   * another setSourceId call; the getter returns the holder, not its current string.
   */
  @Bindable
  protected ObservableField<String> mSourceId;

  /**
   * Likewise a holder whose boolean can change in place; the setter accepts a null holder.
   */
  @Bindable
  protected ObservableBoolean mIsPlaying;

  /**
   * The five view references are stored once and never reassigned.
   */
  protected UsbDetailListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout song, TextView songNum, ExSkinCompatLottieView songPlaying, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.song = song;
    this.songNum = songNum;
    this.songPlaying = songPlaying;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setAudio(@Nullable Audio audio);

  @Nullable
  public Audio getAudio() {
    return mAudio;
  }

  public abstract void setSourceId(@Nullable ObservableField<String> sourceId);

  @Nullable
  public ObservableField<String> getSourceId() {
    return mSourceId;
  }

  public abstract void setIsPlaying(@Nullable ObservableBoolean isPlaying);

  @Nullable
  public ObservableBoolean getIsPlaying() {
    return mIsPlaying;
  }

  @NonNull
  public static UsbDetailListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static UsbDetailListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Routes to inflateInternal with this row's layout; with attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<UsbDetailListItemLayoutBinding>inflateInternal(inflater, R.layout.usb_detail_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UsbDetailListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static UsbDetailListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<UsbDetailListItemLayoutBinding>inflateInternal(inflater, R.layout.usb_detail_list_item_layout, null, false, component);
  }

  public static UsbDetailListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static UsbDetailListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from usb_detail_list_item_layout.
    return (UsbDetailListItemLayoutBinding)bind(component, view, R.layout.usb_detail_list_item_layout);
  }
}
