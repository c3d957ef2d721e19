/*
 * Holds typed references to the views of the profile_input_view_layout resource and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and
 * the concrete subclass fills the final fields through the protected constructor. The fields are
 * assigned once, so a binding keeps the same view instances for its whole lifetime, and no
 * bindable variables are declared here.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.view.InnerRecyclerView;
import com.bradetro.horn.view.input.InputTextView;

/**
 * Abstract, so callers obtain an instance only through the inflate and bind factories below, which
 * return the concrete subclass.
 */
public abstract class ProfileInputViewLayoutBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.Guideline inputGuideTop;

  public final InputTextView inputTextViewC1;

  public final InputTextView inputTextViewC2;

  public final InputTextView inputTextViewC3;

  public final InputTextView inputTextViewC4;

  public final InputTextView inputTextViewC5;

  public final InputTextView inputTextViewC6;

  public final InputTextView inputTextViewCity;

  public final View inputTextViewDot;

  public final InputTextView inputTextViewProvince;

  public final TextView inputTextViewTip;

  public final InnerRecyclerView inputViewCharacter;

  public final InnerRecyclerView inputViewProvince;

  /**
   * _localFieldCount tells the base class how many observable local fields to track; each view
   * reference is stored exactly as passed, with no checks.
   */
  protected ProfileInputViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline inputGuideTop, InputTextView inputTextViewC1,
      InputTextView inputTextViewC2, InputTextView inputTextViewC3, InputTextView inputTextViewC4,
      InputTextView inputTextViewC5, InputTextView inputTextViewC6, InputTextView inputTextViewCity,
      View inputTextViewDot, InputTextView inputTextViewProvince, TextView inputTextViewTip,
      InnerRecyclerView inputViewCharacter, InnerRecyclerView inputViewProvince) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputGuideTop = inputGuideTop;
    this.inputTextViewC1 = inputTextViewC1;
    this.inputTextViewC2 = inputTextViewC2;
    this.inputTextViewC3 = inputTextViewC3;
    this.inputTextViewC4 = inputTextViewC4;
    this.inputTextViewC5 = inputTextViewC5;
    this.inputTextViewC6 = inputTextViewC6;
    this.inputTextViewCity = inputTextViewCity;
    this.inputTextViewDot = inputTextViewDot;
    this.inputTextViewProvince = inputTextViewProvince;
    this.inputTextViewTip = inputTextViewTip;
    this.inputViewCharacter = inputViewCharacter;
    this.inputViewProvince = inputViewProvince;
  }

  /**
   * Uses the default component from DataBindingUtil; with attachToRoot false the root only
   * supplies layout parameters and the inflated tree is not added to it.
   */
  public static ProfileInputViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with an explicit component; the non-deprecated overload above delegates here.
   */
  @Deprecated
  public static ProfileInputViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ProfileInputViewLayoutBinding)ViewDataBinding.<ProfileInputViewLayoutBinding>inflateInternal(inflater, R.layout.profile_input_view_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated tree is neither attached nor given layout parameters from
   * a container.
   */
  public static ProfileInputViewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileInputViewLayoutBinding inflate(LayoutInflater inflater, Object component) {
    return (ProfileInputViewLayoutBinding)ViewDataBinding.<ProfileInputViewLayoutBinding>inflateInternal(inflater, R.layout.profile_input_view_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated profile_input_view_layout, because the lookup is
   * keyed by that layout id.
   */
  public static ProfileInputViewLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileInputViewLayoutBinding bind(View view, Object component) {
    return (ProfileInputViewLayoutBinding)bind(component, view, R.layout.profile_input_view_layout);
  }
}
