/*
 * Declares the binding for the group-chat management layout. It holds final references to the
 * layout's views and two Bindable variables: the current user's id as a String and a ContactUser.
 * The concrete subclass implements setSelfId and setUser and decides which views they drive.
 * Instances come from the inflate or bind factories, which all resolve to
 * R.layout.chat_list_group_manager_layout. The constructor fills every view field exactly once.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.view.InnerRecyclerView;
import com.bradetro.horn.view.SwitchToggle;

public abstract class ChatListGroupManagerLayoutBinding extends ViewDataBinding {
    /**
     * Each view field is public and final, so other code reads it directly from the binding
     * instead of searching the view tree.
     */
    @NonNull
    public final TextView groupChatDelExit;
    @NonNull
    public final ConstraintLayout groupChatGroupNameRoot;
    @NonNull
    public final TextView groupChatMineName;
    @NonNull
    public final ImageView groupChatMineNameArrow;
    @NonNull
    public final View groupChatMineNameSeparator;
    @NonNull
    public final TextView groupChatMineNameTip;
    @NonNull
    public final View groupChatMuteSeparator;
    @NonNull
    public final TextView groupChatMuteTip;
    @NonNull
    public final TextView groupChatName;
    @NonNull
    public final ImageView groupChatNameArrow;
    @NonNull
    public final View groupChatNameSeparator;
    @NonNull
    public final TextView groupChatNameTip;
    @NonNull
    public final ImageView groupChatQrArrow;
    @NonNull
    public final ConstraintLayout groupChatQrRoot;
    @NonNull
    public final View groupChatQrSeparator;
    @NonNull
    public final TextView groupChatQrTip;
    @NonNull
    public final View groupChatSeparator;
    @NonNull
    public final LinearLayout groupManagerBaseOption;
    /**
     * Typed as the project's InnerRecyclerView, so callers reach that class's API without casting.
     */
    @NonNull
    public final InnerRecyclerView groupManagerListView;
    @NonNull
    public final ConstraintLayout groupManagerMineNameRoot;
    /**
     * Typed as the project's SwitchToggle instead of a platform switch, so toggle handling goes
     * through that class.
     */
    @NonNull
    public final SwitchToggle groupManagerMute;
    @NonNull
    public final ConstraintLayout groupManagerMuteRoot;
    @NonNull
    public final ConstraintLayout groupManagerViewRoot;
    /**
     * Bindable fields that hold the last values stored by the concrete setters; both stay null
     * until a value is stored.
     */
    @Bindable
    protected String mSelfId;
    @Bindable
    protected ContactUser mUser;

    protected ChatListGroupManagerLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView groupChatDelExit,
        ConstraintLayout groupChatGroupNameRoot, TextView groupChatMineName,
        ImageView groupChatMineNameArrow, View groupChatMineNameSeparator,
        TextView groupChatMineNameTip, View groupChatMuteSeparator, TextView groupChatMuteTip,
        TextView groupChatName, ImageView groupChatNameArrow, View groupChatNameSeparator,
        TextView groupChatNameTip, ImageView groupChatQrArrow, ConstraintLayout groupChatQrRoot,
        View groupChatQrSeparator, TextView groupChatQrTip, View groupChatSeparator,
        LinearLayout groupManagerBaseOption, InnerRecyclerView groupManagerListView,
        ConstraintLayout groupManagerMineNameRoot, SwitchToggle groupManagerMute,
        ConstraintLayout groupManagerMuteRoot, ConstraintLayout groupManagerViewRoot) {
        // Passes the observable slot count to ViewDataBinding; the view arguments arrive in the
        // same order as the fields are declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupChatDelExit = groupChatDelExit;
        this.groupChatGroupNameRoot = groupChatGroupNameRoot;
        this.groupChatMineName = groupChatMineName;
        this.groupChatMineNameArrow = groupChatMineNameArrow;
        this.groupChatMineNameSeparator = groupChatMineNameSeparator;
        this.groupChatMineNameTip = groupChatMineNameTip;
        this.groupChatMuteSeparator = groupChatMuteSeparator;
        this.groupChatMuteTip = groupChatMuteTip;
        this.groupChatName = groupChatName;
        this.groupChatNameArrow = groupChatNameArrow;
        this.groupChatNameSeparator = groupChatNameSeparator;
        this.groupChatNameTip = groupChatNameTip;
        this.groupChatQrArrow = groupChatQrArrow;
        this.groupChatQrRoot = groupChatQrRoot;
        this.groupChatQrSeparator = groupChatQrSeparator;
        this.groupChatQrTip = groupChatQrTip;
        this.groupChatSeparator = groupChatSeparator;
        this.groupManagerBaseOption = groupManagerBaseOption;
        this.groupManagerListView = groupManagerListView;
        this.groupManagerMineNameRoot = groupManagerMineNameRoot;
        this.groupManagerMute = groupManagerMute;
        this.groupManagerMuteRoot = groupManagerMuteRoot;
        this.groupManagerViewRoot = groupManagerViewRoot;
    }

    /**
     * Abstract: the concrete binding decides how a new user reaches the views.
     */
    public abstract void setUser(@Nullable ContactUser User);

    @Nullable
    public ContactUser getUser() {
        // Returns the stored user without copying it, or null if none has been stored.
        return mUser;
    }

    /**
     * Abstract like setUser; the concrete binding applies the id to the views.
     */
    public abstract void setSelfId(@Nullable String SelfId);

    @Nullable
    public String getSelfId() {
        return mSelfId;
    }

    @NonNull
    public static ChatListGroupManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot true the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatListGroupManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding for
        // R.layout.chat_list_group_manager_layout.
        return (ChatListGroupManagerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_list_group_manager_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ChatListGroupManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent supplies layout params for
        // the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatListGroupManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ChatListGroupManagerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_list_group_manager_layout, null, false, component);
    }

    public static ChatListGroupManagerLayoutBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; it must come from chat_list_group_manager_layout
        // for the cast to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatListGroupManagerLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Delegates to the ViewDataBinding.bind overload that takes the component first and looks
        // the binding up by layout id.
        return (ChatListGroupManagerLayoutBinding)bind(component, view, R.layout.chat_list_group_manager_layout);
    }
}
