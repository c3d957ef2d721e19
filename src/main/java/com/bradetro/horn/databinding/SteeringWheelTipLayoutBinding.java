/*
 * Declares the typed views of steering_wheel_tip_layout: an image, a text view and the root
 * LinearLayout. It provides static inflate and bind methods, and the overloads without a component
 * use the default DataBindingComponent. SpeechHomeLayoutBindingImpl receives an instance of this
 * type as its included blueHornHardKeyTip and invalidates, flushes and passes its lifecycle owner
 * to it.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public abstract class SteeringWheelTipLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView blueHornSendMsgHorn;
    @NonNull
    public final TextView blueHornSendMsgTip;
    @NonNull
    public final LinearLayout blueHornTipRoot;
    /**
     * The views are supplied by the concrete subclass after mapping; the fields are final.
     */
    protected SteeringWheelTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView blueHornSendMsgHorn
        , TextView blueHornSendMsgTip
        , LinearLayout blueHornTipRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blueHornSendMsgHorn = blueHornSendMsgHorn;
        this.blueHornSendMsgTip = blueHornSendMsgTip;
        this.blueHornTipRoot = blueHornTipRoot;
    }
    @NonNull
    public static SteeringWheelTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Short form that passes the default component to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SteeringWheelTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the tip layout under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<SteeringWheelTipLayoutBinding>inflateInternal(inflater, R.layout.steering_wheel_tip_layout, root, attachToRoot, component);
    }
    @NonNull
    public static SteeringWheelTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SteeringWheelTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root.
        return ViewDataBinding.<SteeringWheelTipLayoutBinding>inflateInternal(inflater, R.layout.steering_wheel_tip_layout, null, false, component);
    }
    @NonNull
    public static SteeringWheelTipLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SteeringWheelTipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast requires the view to come from
        // steering_wheel_tip_layout.
        return (SteeringWheelTipLayoutBinding)bind(component, view, R.layout.steering_wheel_tip_layout);
    }
}
