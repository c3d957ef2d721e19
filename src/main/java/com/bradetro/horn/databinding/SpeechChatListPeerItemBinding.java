/*
 * Holds typed references to the nine views of the peer chat list item layout and to three bindable
 * values: a contact user, a message id and a message time. It also offers static factories that
 * either inflate that layout or attach to a view tree already inflated from it. Subclasses
 * implement the three setters and decide which views each value updates; the getters here just
 * return the stored fields. The inflate and bind overloads without a component argument forward to
 * the deprecated ones with the default component. Those call into ViewDataBinding with this
 * layout's id and cast the result.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.RenderTextView;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.view.AudioChatWaveView;
import com.bradetro.horn.view.CirclePercentProgressView;

public abstract class SpeechChatListPeerItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView speechChatListAudioTime;
    @NonNull
    public final ImageView speechChatListContactUser;
    @NonNull
    public final AudioChatWaveView speechChatListMsgLottie;
    @NonNull
    public final TextView speechChatListMsgTime;
    @NonNull
    public final CirclePercentProgressView speechChatListPeerProgress;
    @NonNull
    public final ImageView speechChatListPlay;
    @NonNull
    public final ConstraintLayout speechChatListRoot;
    @NonNull
    public final TextView speechChatListUnread;
    @NonNull
    public final RenderTextView speechChatListUser;
    /**
     * Protected so subclass setters can write into these fields. Each stays null until its setter
     * first runs, and the getters below return it unchanged.
     */
    @Bindable
    protected ContactUser mContactUser;
    @Bindable
    protected String mChatMsgId;
    @Bindable
    protected String mMsgTime;

    /**
     * Each view is stored once in a final field, so a binding always refers to the views of the
     * layout it was built from. The local field count goes straight to ViewDataBinding.
     */
    protected SpeechChatListPeerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView speechChatListAudioTime, ImageView speechChatListContactUser,
                                            AudioChatWaveView speechChatListMsgLottie, TextView speechChatListMsgTime,
                                            CirclePercentProgressView speechChatListPeerProgress,
                                            ImageView speechChatListPlay, ConstraintLayout speechChatListRoot,
                                            TextView speechChatListUnread, RenderTextView speechChatListUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.speechChatListAudioTime = speechChatListAudioTime;
        this.speechChatListContactUser = speechChatListContactUser;
        this.speechChatListMsgLottie = speechChatListMsgLottie;
        this.speechChatListMsgTime = speechChatListMsgTime;
        this.speechChatListPeerProgress = speechChatListPeerProgress;
        this.speechChatListPlay = speechChatListPlay;
        this.speechChatListRoot = speechChatListRoot;
        this.speechChatListUnread = speechChatListUnread;
        this.speechChatListUser = speechChatListUser;
    }

    public abstract void setContactUser(@Nullable ContactUser contactUser);

    @Nullable
    public ContactUser getContactUser() {
        return mContactUser;
    }

    public abstract void setChatMsgId(@Nullable String chatMsgId);

    @Nullable
    public String getChatMsgId() {
        return mChatMsgId;
    }

    public abstract void setMsgTime(@Nullable String msgTime);

    @Nullable
    public String getMsgTime() {
        return mMsgTime;
    }

    @NonNull
    public static SpeechChatListPeerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpeechChatListPeerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes this class's own layout id and casts the binding that ViewDataBinding returns for
        // it to this type.
        return (SpeechChatListPeerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.speech_chat_list_peer_item, root, attachToRoot, component);
    }

    @NonNull
    public static SpeechChatListPeerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpeechChatListPeerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SpeechChatListPeerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.speech_chat_list_peer_item, null, false, component);
    }

    /**
     * For a view tree that is already inflated from this layout: binds to the given root view with
     * the default component instead of creating new views.
     */
    public static SpeechChatListPeerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpeechChatListPeerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by this layout's id and casts it to this type.
        return (SpeechChatListPeerItemBinding) bind(component, view, R.layout.speech_chat_list_peer_item);
    }
}
