/*
 * Gives typed access to the four views of R.layout.speech_chat_list_assistant_item: an image, two
 * text views and the ConstraintLayout root. The static inflate and bind methods reach the concrete
 * subclass through ViewDataBinding and DataBindingUtil. That subclass passes the found views into
 * the constructor in a fixed order. No bindable variable is declared, so callers only read the
 * view fields.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class SpeechChatListAssistantItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView speechChatListAssistantHolder;

  @NonNull
  public final TextView speechChatListAssistantSubtitle;

  @NonNull
  public final TextView speechChatListAssistantTitle;

  /**
   * This is the layout's root view, the same view the subclass hands to the base class as root.
   */
  @NonNull
  public final ConstraintLayout speechChatListRoot;

  /**
   * The subclass passes views in this parameter order, so its casts must change with any
   * reordering here.
   */
  protected SpeechChatListAssistantItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView speechChatListAssistantHolder,
      TextView speechChatListAssistantSubtitle, TextView speechChatListAssistantTitle,
      ConstraintLayout speechChatListRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speechChatListAssistantHolder = speechChatListAssistantHolder;
    this.speechChatListAssistantSubtitle = speechChatListAssistantSubtitle;
    this.speechChatListAssistantTitle = speechChatListAssistantTitle;
    this.speechChatListRoot = speechChatListRoot;
  }

  @NonNull
  public static SpeechChatListAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, following the same path as the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated item is not
    // added to it.
    return ViewDataBinding.<SpeechChatListAssistantItemBinding>inflateInternal(inflater, R.layout.speech_chat_list_assistant_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpeechChatListAssistantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and ignores layout_ attributes that
    // need a parent.
    return ViewDataBinding.<SpeechChatListAssistantItemBinding>inflateInternal(inflater, R.layout.speech_chat_list_assistant_item, null, false, component);
  }

  @NonNull
  public static SpeechChatListAssistantItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeechChatListAssistantItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root of a tree inflated from speech_chat_list_assistant_item; the generic result
    // is cast to this type.
    return (SpeechChatListAssistantItemBinding)bind(component, view, R.layout.speech_chat_list_assistant_item);
  }
}
