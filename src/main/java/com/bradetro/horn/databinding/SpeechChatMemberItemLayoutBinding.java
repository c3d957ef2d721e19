/*
 * Holds typed references to the four views of the chat member item layout: a HeaderViews, a name
 * TextView, a UserStateView and the ConstraintLayout container. It also offers static factories to
 * inflate that layout or bind to a view tree already built from it. No bindable variables are
 * declared, so this class exposes only the view fields and the factories. The overloads without a
 * component pass the default component on to the deprecated ones, which call ViewDataBinding with
 * this layout's id.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.view.HeaderViews;
import com.bradetro.horn.view.UserStateView;

public abstract class SpeechChatMemberItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HeaderViews speechChatItemHeader;
    @NonNull
    public final TextView speechChatItemName;
    @NonNull
    public final UserStateView speechChatItemUserState;
    @NonNull
    public final ConstraintLayout speechChatMember;

    /**
     * Each view is stored once in a final field, tying the binding to the views it was created
     * with.
     */
    protected SpeechChatMemberItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                HeaderViews speechChatItemHeader, TextView speechChatItemName,
                                                UserStateView speechChatItemUserState,
                                                ConstraintLayout speechChatMember) {
        super(_bindingComponent, _root, _localFieldCount);
        this.speechChatItemHeader = speechChatItemHeader;
        this.speechChatItemName = speechChatItemName;
        this.speechChatItemUserState = speechChatItemUserState;
        this.speechChatMember = speechChatMember;
    }

    @NonNull
    public static SpeechChatMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpeechChatMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes this class's layout id and casts the returned binding to this type.
        return (SpeechChatMemberItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.speech_chat_member_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static SpeechChatMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view has no container layout parameters until it is
        // added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpeechChatMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SpeechChatMemberItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.speech_chat_member_item_layout, null, false, component);
    }

    public static SpeechChatMemberItemLayoutBinding bind(@NonNull View view) {
        // Wraps an already inflated view tree using the default component instead of inflating new
        // views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpeechChatMemberItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SpeechChatMemberItemLayoutBinding) bind(component, view, R.layout.speech_chat_member_item_layout);
    }
}
