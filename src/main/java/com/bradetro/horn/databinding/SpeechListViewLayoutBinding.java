/*
 * Declares the typed view fields of speech_list_view_layout (a recycler view, a SmartRefreshLayout
 * and the root ConstraintLayout) and provides static inflate and bind entry points. The overloads
 * without a component argument pass the default DataBindingComponent on to the deprecated
 * overloads that accept one.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.view.InnerRecyclerView;

/**
 * Subclasses supply the actual view instances through the constructor; the fields are final and
 * set once.
 */
public abstract class SpeechListViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final InnerRecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout speechListViewRoot;
    protected SpeechListViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InnerRecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.constraintlayout.widget.ConstraintLayout speechListViewRoot
    ) {
        // _localFieldCount tells the base class how many observed-field slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.speechListViewRoot = speechListViewRoot;
    }
    @NonNull
    public static SpeechListViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpeechListViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by resource id and returns the binding for that layout. root and attachToRoot
        // behave as with LayoutInflater.inflate.
        return ViewDataBinding.<SpeechListViewLayoutBinding>inflateInternal(inflater, R.layout.speech_list_view_layout, root, attachToRoot, component);
    }
    @NonNull
    public static SpeechListViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpeechListViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the layout is not attached and the caller must add the
        // root view itself.
        return ViewDataBinding.<SpeechListViewLayoutBinding>inflateInternal(inflater, R.layout.speech_list_view_layout, null, false, component);
    }
    @NonNull
    public static SpeechListViewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpeechListViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view was inflated from
        // speech_list_view_layout.
        return (SpeechListViewLayoutBinding)bind(component, view, R.layout.speech_list_view_layout);
    }
}
