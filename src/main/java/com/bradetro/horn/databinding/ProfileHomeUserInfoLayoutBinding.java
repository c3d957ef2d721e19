/*
 * Declares the typed handle for the profile home user-info layout. It holds a public final
 * reference to each named view, plus four bindable variables: self user, child user, horn config
 * and view model. Callers get an instance through the static inflate or bind methods, which
 * resolve the layout resource and hand construction to ViewDataBinding. They then assign the
 * variables through the abstract setters, while the getters return whatever was last assigned,
 * which may be null.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.common.bean.HornConfig;
import com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel;

/**
 * Abstract because the variable setters and the binding logic live in
 * ProfileHomeUserInfoLayoutBindingImpl; this type fixes only the view fields and the factory entry
 * points.
 */
public abstract class ProfileHomeUserInfoLayoutBinding extends ViewDataBinding {

    /**
     * Each view reference is assigned once in the constructor and is final, so callers can hold
     * onto it for the life of the binding.
     */
    public final FrameLayout musicBindQrCodeInvalid;

    public final ImageView profileChildAvatar;

    public final TextView profileChildUnbind;

    public final LinearLayout profileInfoAccountBind;

    public final TextView profileInfoAccountDesc;

    public final ImageView profileInfoAccountLink;

    public final ConstraintLayout profileInfoAccountRoot;

    public final ImageView profileInfoAvatarCamera;

    public final LinearLayout profileInfoBindName;

    public final TextView profileInfoCarName;

    public final TextView profileInfoChildName;

    public final ConstraintLayout profileInfoChildRoot;

    public final ImageView profileInfoEdit;

    public final ImageView profileInfoQrCode;

    public final ProgressBar profileInfoQrCodeLoading;

    public final TextView profileInfoScanQr;

    public final ImageView profileInfoSelfAvatar;

    public final TextView profileInfoUid;

    /**
     * The four variables are protected so the subclass setters can write them; each stays null
     * until its setter runs.
     */
    @Bindable
    protected ContactUser mSelfUser;

    @Bindable
    protected HornConfig mHornConfig;

    @Bindable
    protected ContactUser mChildUser;

    @Bindable
    protected ProfileHomeViewModel mViewModel;

    /**
     * Receives views the subclass has already located in the inflated hierarchy, in a fixed
     * positional order that must match the field list. _localFieldCount reserves observable slots
     * in ViewDataBinding; the implementation passes 3, one per observed view-model field.
     */
    protected ProfileHomeUserInfoLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout musicBindQrCodeInvalid, ImageView profileChildAvatar,
        TextView profileChildUnbind, LinearLayout profileInfoAccountBind,
        TextView profileInfoAccountDesc, ImageView profileInfoAccountLink,
        ConstraintLayout profileInfoAccountRoot, ImageView profileInfoAvatarCamera,
        LinearLayout profileInfoBindName, TextView profileInfoCarName, TextView profileInfoChildName,
        ConstraintLayout profileInfoChildRoot, ImageView profileInfoEdit,
        ImageView profileInfoQrCode, ProgressBar profileInfoQrCodeLoading,
        TextView profileInfoScanQr, ImageView profileInfoSelfAvatar, TextView profileInfoUid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicBindQrCodeInvalid = musicBindQrCodeInvalid;
        this.profileChildAvatar = profileChildAvatar;
        this.profileChildUnbind = profileChildUnbind;
        this.profileInfoAccountBind = profileInfoAccountBind;
        this.profileInfoAccountDesc = profileInfoAccountDesc;
        this.profileInfoAccountLink = profileInfoAccountLink;
        this.profileInfoAccountRoot = profileInfoAccountRoot;
        this.profileInfoAvatarCamera = profileInfoAvatarCamera;
        this.profileInfoBindName = profileInfoBindName;
        this.profileInfoCarName = profileInfoCarName;
        this.profileInfoChildName = profileInfoChildName;
        this.profileInfoChildRoot = profileInfoChildRoot;
        this.profileInfoEdit = profileInfoEdit;
        this.profileInfoQrCode = profileInfoQrCode;
        this.profileInfoQrCodeLoading = profileInfoQrCodeLoading;
        this.profileInfoScanQr = profileInfoScanQr;
        this.profileInfoSelfAvatar = profileInfoSelfAvatar;
        this.profileInfoUid = profileInfoUid;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind; the matching getter
     * only reads the stored field.
     */
    public abstract void setSelfUser(@Nullable ContactUser selfUser);

    public ContactUser getSelfUser() {
        return mSelfUser;
    }

    public abstract void setViewModel(@Nullable ProfileHomeViewModel viewModel);

    public ProfileHomeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setChildUser(@Nullable ContactUser childUser);

    public ContactUser getChildUser() {
        return mChildUser;
    }

    public abstract void setHornConfig(@Nullable HornConfig hornConfig);

    public HornConfig getHornConfig() {
        return mHornConfig;
    }

    /**
     * Uses the default DataBindingComponent; root supplies the layout params and, when
     * attachToRoot is true, also becomes the parent.
     */
    public static ProfileHomeUserInfoLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileHomeUserInfoLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.profile_home_user_info_layout and returns the binding created for it;
        // the explicit type argument is needed because inflateInternal is generic.
        return ViewDataBinding.<ProfileHomeUserInfoLayoutBinding>inflateInternal(inflater, R.layout.profile_home_user_info_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a container until one
     * adds it.
     */
    public static ProfileHomeUserInfoLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileHomeUserInfoLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ProfileHomeUserInfoLayoutBinding>inflateInternal(inflater, R.layout.profile_home_user_info_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new hierarchy.
     */
    public static ProfileHomeUserInfoLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileHomeUserInfoLayoutBinding bind(View view, Object component) {
        // Calls ViewDataBinding's static lookup by layout id; the cast holds only if view really
        // came from profile_home_user_info_layout.
        return (ProfileHomeUserInfoLayoutBinding)bind(component, view, R.layout.profile_home_user_info_layout);
    }
}
