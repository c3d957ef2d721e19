/*
 * Declares the single view reference and the factory methods for the drawer_menu_layout binding,
 * which exposes no variables. Overloads without a component pass the default component to their
 * deprecated counterparts. Those let ViewDataBinding inflate or bind the layout and choose the
 * concrete class.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class DrawerMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout drawerSlideBarId;
    protected DrawerMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout drawerSlideBarId) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here; in DrawerMenuLayoutBindingImpl this is the root view, slot 0.
        this.drawerSlideBarId = drawerSlideBarId;
    }
    @NonNull
    public static DrawerMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DrawerMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DrawerMenuLayoutBinding>inflateInternal(inflater, R.layout.drawer_menu_layout, root, attachToRoot, component);
    }
    @NonNull
    public static DrawerMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view comes back unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DrawerMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DrawerMenuLayoutBinding>inflateInternal(inflater, R.layout.drawer_menu_layout, null, false, component);
    }
    @NonNull
    public static DrawerMenuLayoutBinding bind(@NonNull View view) {
        // For a view already inflated from drawer_menu_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DrawerMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DrawerMenuLayoutBinding)bind(component, view, R.layout.drawer_menu_layout);
    }
}
