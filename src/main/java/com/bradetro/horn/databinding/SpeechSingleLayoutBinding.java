/*
 * Declares the typed views of speech_single_layout and three bindable values: header, resId and
 * size. The getters read protected fields, and the setters are abstract so that the concrete
 * binding decides how a new value is stored and applied. Static inflate and bind methods create
 * the binding, and the overloads without a component pass the default DataBindingComponent
 * through.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class SpeechSingleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout qrCodeInvalid;
    @NonNull
    public final ProgressBar qrCodeLoading;
    @NonNull
    public final ImageView qrCodeRefresh;
    @NonNull
    public final com.bradetro.horn.skin.view.ExSkinCompatLottieView speechItemAssistantFace;
    @NonNull
    public final com.bradetro.horn.skin.view.ExSkinCompatLottieView speechSingleAssistant;
    @NonNull
    public final ImageView speechSingleItem1;
    @Bindable
    protected String mHeader;
    @Bindable
    protected int mResId;
    @Bindable
    protected int mSize;
    /**
     * The six views are passed in by the subclass after mapBindings has located them.
     */
    protected SpeechSingleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout qrCodeInvalid
        , ProgressBar qrCodeLoading
        , ImageView qrCodeRefresh
        , com.bradetro.horn.skin.view.ExSkinCompatLottieView speechItemAssistantFace
        , com.bradetro.horn.skin.view.ExSkinCompatLottieView speechSingleAssistant
        , ImageView speechSingleItem1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCodeInvalid = qrCodeInvalid;
        this.qrCodeLoading = qrCodeLoading;
        this.qrCodeRefresh = qrCodeRefresh;
        this.speechItemAssistantFace = speechItemAssistantFace;
        this.speechSingleAssistant = speechSingleAssistant;
        this.speechSingleItem1 = speechSingleItem1;
    }
    /**
     * Subclasses decide whether setting the header also schedules a rebind.
     */
    public abstract void setHeader(@Nullable String Header);
    @Nullable
    public String getHeader() {
        return mHeader;
    }
    /**
     * A plain int is stored here, so there is no unset state; the default is 0 until a value is
     * set.
     */
    public abstract void setResId(int ResId);
    public int getResId() {
        return mResId;
    }
    public abstract void setSize(int Size);
    public int getSize() {
        return mSize;
    }
    @NonNull
    public static SpeechSingleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpeechSingleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id with the given parent and attach flag, as LayoutInflater does.
        return ViewDataBinding.<SpeechSingleLayoutBinding>inflateInternal(inflater, R.layout.speech_single_layout, root, attachToRoot, component);
    }
    @NonNull
    public static SpeechSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpeechSingleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is left unattached.
        return ViewDataBinding.<SpeechSingleLayoutBinding>inflateInternal(inflater, R.layout.speech_single_layout, null, false, component);
    }
    @NonNull
    public static SpeechSingleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpeechSingleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from speech_single_layout.
        return (SpeechSingleLayoutBinding)bind(component, view, R.layout.speech_single_layout);
    }
}
