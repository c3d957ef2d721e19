/*
 * Holds the avatar image and name text of the user location layout as public fields and offers the
 * static ways to get a binding for it. The inflate overloads without a component fall through to
 * deprecated ones using DataBindingUtil's default component, and those call inflateInternal with
 * the layout id. The two bind overloads wrap a view already inflated from that layout. A subclass
 * supplies both views through the protected constructor.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class SpeechChatUserLocLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mapUserAvatar;

  @NonNull
  public final TextView mapUserName;

  /**
   * Avatar comes before name; the subclass passes slots 1 and 2 of its bindings array in that
   * order.
   */
  protected SpeechChatUserLocLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mapUserAvatar, TextView mapUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapUserAvatar = mapUserAvatar;
    this.mapUserName = mapUserName;
  }

  @NonNull
  public static SpeechChatUserLocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatUserLocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SpeechChatUserLocLayoutBinding>inflateInternal(inflater, R.layout.speech_chat_user_loc_layout, parent, attachToParent, component);
  }

  @NonNull
  public static SpeechChatUserLocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatUserLocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<SpeechChatUserLocLayoutBinding>inflateInternal(inflater, R.layout.speech_chat_user_loc_layout, null, false, component);
  }

  public static SpeechChatUserLocLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeechChatUserLocLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from speech_chat_user_loc_layout, since the library
    // chooses the binding class by that id.
    return (SpeechChatUserLocLayoutBinding)bind(component, view, R.layout.speech_chat_user_loc_layout);
  }
}
