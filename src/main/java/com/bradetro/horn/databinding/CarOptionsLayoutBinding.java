/*
 * Declares the binding for the car options layout. It holds final references to nine views and
 * three Bindable MutableResult<Boolean> tip variables. The concrete subclass implements the
 * setters and the view updates. Callers get an instance through the inflate or bind factories,
 * which all resolve to R.layout.car_options_layout, and then hand in the tip LiveData through the
 * setters.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.livedata.message.MutableResult;

public abstract class CarOptionsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View blueHornBeforeCar;
    @NonNull
    public final TextView blueHornBeforeTip;
    @NonNull
    public final ImageView blueHornCarHurryGo;
    @NonNull
    public final ImageView blueHornChangeLine;
    @NonNull
    public final TextView blueHornChangeLineTip;
    @NonNull
    public final View blueHornCloseLight;
    @NonNull
    public final TextView blueHornCloseLightTip;
    @NonNull
    public final ImageView blueHornLight;
    @NonNull
    public final View blueHornReqChangeLine;
    /**
     * Each tip is kept as a MutableResult<Boolean> reference; the getters return whatever the last
     * setter stored, which may be null.
     */
    @Bindable
    protected MutableResult<Boolean> mTipCloseLight;
    @Bindable
    protected MutableResult<Boolean> mTipCarGo;
    @Bindable
    protected MutableResult<Boolean> mTipChangeLine;

    /**
     * _localFieldCount is the number of observable slots the subclass uses. The views are assigned
     * once here and never replaced.
     */
    protected CarOptionsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View blueHornBeforeCar, TextView blueHornBeforeTip, ImageView blueHornCarHurryGo,
        ImageView blueHornChangeLine, TextView blueHornChangeLineTip, View blueHornCloseLight,
        TextView blueHornCloseLightTip, ImageView blueHornLight, View blueHornReqChangeLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blueHornBeforeCar = blueHornBeforeCar;
        this.blueHornBeforeTip = blueHornBeforeTip;
        this.blueHornCarHurryGo = blueHornCarHurryGo;
        this.blueHornChangeLine = blueHornChangeLine;
        this.blueHornChangeLineTip = blueHornChangeLineTip;
        this.blueHornCloseLight = blueHornCloseLight;
        this.blueHornCloseLightTip = blueHornCloseLightTip;
        this.blueHornLight = blueHornLight;
        this.blueHornReqChangeLine = blueHornReqChangeLine;
    }

    /**
     * Abstract so the concrete binding can register the LiveData observer and mark its dirty bit
     * when it stores the field.
     */
    public abstract void setTipCloseLight(@Nullable MutableResult<Boolean> TipCloseLight);

    @Nullable
    public MutableResult<Boolean> getTipCloseLight() {
        // Returns the stored LiveData reference without reading its value.
        return mTipCloseLight;
    }

    public abstract void setTipCarGo(@Nullable MutableResult<Boolean> TipCarGo);

    @Nullable
    public MutableResult<Boolean> getTipCarGo() {
        return mTipCarGo;
    }

    public abstract void setTipChangeLine(@Nullable MutableResult<Boolean> TipChangeLine);

    @Nullable
    public MutableResult<Boolean> getTipChangeLine() {
        return mTipChangeLine;
    }

    @NonNull
    public static CarOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot true the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding for
        // R.layout.car_options_layout.
        return (CarOptionsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.car_options_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CarOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no parent supplies layout params for the
        // root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (CarOptionsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.car_options_layout, null, false, component);
    }

    public static CarOptionsLayoutBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; it must come from car_options_layout for the cast
        // to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarOptionsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the ViewDataBinding.bind overload that takes the component first and looks
        // the binding up by layout id.
        return (CarOptionsLayoutBinding)bind(component, view, R.layout.car_options_layout);
    }
}
