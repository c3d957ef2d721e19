/*
 * Holds typed references to the twelve views of the self chat list item layout and to four
 * bindable values: a contact user, a message id, a message time and a read flag. Static factories
 * inflate that layout or attach to a view tree already inflated from it. Subclasses implement the
 * four setters and decide which views each value reaches, while the getters here only return the
 * stored fields. The overloads without a component argument pass the default component to the
 * deprecated ones. Those call ViewDataBinding with this layout's id and cast what it returns.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.view.AudioChatWaveView;
import com.bradetro.horn.view.CirclePercentProgressView;

public abstract class SpeechChatListSelfItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView speechChatListAudioTime;
    @NonNull
    public final ImageView speechChatListContactUser;
    @NonNull
    public final AudioChatWaveView speechChatListMsgLottie;
    @NonNull
    public final TextView speechChatListMsgTime;
    @NonNull
    public final ImageView speechChatListPlay;
    @NonNull
    public final ConstraintLayout speechChatListRoot;
    @NonNull
    public final CirclePercentProgressView speechChatListSelfProgress;
    @NonNull
    public final TextView speechChatListUnread;
    @NonNull
    public final TextView speechChatListUser;
    @NonNull
    public final ImageView speechChatMsgFail;
    @NonNull
    public final ProgressBar speechChatMsgLoading;
    @NonNull
    public final ConstraintLayout speechChatMsgRoot;
    /**
     * Protected so subclass setters can store into it. The object fields read as null until first
     * set.
     */
    @Bindable
    protected ContactUser mContactUser;
    @Bindable
    protected String mChatMsgId;
    @Bindable
    protected String mMsgTime;
    /**
     * A primitive, so before any setter runs getIsRead returns false rather than null.
     */
    @Bindable
    protected boolean mIsRead;

    /**
     * Keeps each view in a final field, so the binding stays tied to the views it was created
     * with. The local field count is forwarded to ViewDataBinding unchanged.
     */
    protected SpeechChatListSelfItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView speechChatListAudioTime, ImageView speechChatListContactUser,
                                            AudioChatWaveView speechChatListMsgLottie,
                                            TextView speechChatListMsgTime, ImageView speechChatListPlay,
                                            ConstraintLayout speechChatListRoot,
                                            CirclePercentProgressView speechChatListSelfProgress,
                                            TextView speechChatListUnread, TextView speechChatListUser,
                                            ImageView speechChatMsgFail, ProgressBar speechChatMsgLoading,
                                            ConstraintLayout speechChatMsgRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.speechChatListAudioTime = speechChatListAudioTime;
        this.speechChatListContactUser = speechChatListContactUser;
        this.speechChatListMsgLottie = speechChatListMsgLottie;
        this.speechChatListMsgTime = speechChatListMsgTime;
        this.speechChatListPlay = speechChatListPlay;
        this.speechChatListRoot = speechChatListRoot;
        this.speechChatListSelfProgress = speechChatListSelfProgress;
        this.speechChatListUnread = speechChatListUnread;
        this.speechChatListUser = speechChatListUser;
        this.speechChatMsgFail = speechChatMsgFail;
        this.speechChatMsgLoading = speechChatMsgLoading;
        this.speechChatMsgRoot = speechChatMsgRoot;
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

    /**
     * Takes a primitive, so unlike the other setters this value cannot be cleared with null.
     */
    public abstract void setIsRead(boolean isRead);

    public boolean getIsRead() {
        return mIsRead;
    }

    @NonNull
    public static SpeechChatListSelfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpeechChatListSelfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses this class's layout id and casts the returned binding to this type.
        return (SpeechChatListSelfItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.speech_chat_list_self_item, root, attachToRoot, component);
    }

    @NonNull
    public static SpeechChatListSelfItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view has no container layout parameters until the caller
        // adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpeechChatListSelfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SpeechChatListSelfItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.speech_chat_list_self_item, null, false, component);
    }

    public static SpeechChatListSelfItemBinding bind(@NonNull View view) {
        // Binds to an already inflated root view with the default component instead of creating
        // new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpeechChatListSelfItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by this layout's id and casts it to this type.
        return (SpeechChatListSelfItemBinding) bind(component, view, R.layout.speech_chat_list_self_item);
    }
}
