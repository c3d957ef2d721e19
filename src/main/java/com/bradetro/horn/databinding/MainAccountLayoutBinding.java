/*
 * Holds typed references to the views of main_account_layout and two bindable variables: a code
 * text holder and a code status result. Callers get an instance through the static inflate or bind
 * methods, which pass R.layout.main_account_layout to ViewDataBinding. The concrete subclass
 * MainAccountLayoutBindingImpl supplies the setters and reacts to status changes. Every view field
 * is final and is set once in the constructor, so the views stay fixed for the binding's lifetime
 * while the two variables can be swapped.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.livedata.message.MutableResult;
import com.bradetro.horn.login.viewmodel.AccountViewModel;
import com.bradetro.horn.skin.support.widget.SkinCompatImageView;
import com.bradetro.horn.view.CleanableEditText;
import com.bradetro.horn.view.input.InputTextView;

/**
 * Abstract so that the layout-specific subclass supplies setCode, setCodeStatus and the pass that
 * applies the bindings; this type holds only what callers reach directly.
 */
public abstract class MainAccountLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountInputPhoneNumberTip;

  @NonNull
  public final ConstraintLayout accountInputRoot;

  @NonNull
  public final TextView accountModifyRegisterPhone;

  /**
   * One TextView for each digit from 0 to 9; the bindings never update these views, so they are
   * exposed only for direct use.
   */
  @NonNull
  public final TextView accountNumber0;

  @NonNull
  public final TextView accountNumber1;

  @NonNull
  public final TextView accountNumber2;

  @NonNull
  public final TextView accountNumber3;

  @NonNull
  public final TextView accountNumber4;

  @NonNull
  public final TextView accountNumber5;

  @NonNull
  public final TextView accountNumber6;

  @NonNull
  public final TextView accountNumber7;

  @NonNull
  public final TextView accountNumber8;

  @NonNull
  public final TextView accountNumber9;

  @NonNull
  public final SkinCompatImageView accountNumberDel;

  @NonNull
  public final TextView accountObtainCode;

  @NonNull
  public final CleanableEditText accountPhoneEdit;

  @NonNull
  public final ConstraintLayout accountPlatRoot;

  @NonNull
  public final TextView accountRemindUserTip;

  @NonNull
  public final TextView accountTip;

  /**
   * These four code cells are shown and hidden together with accountModifyRegisterPhone, according
   * to the code status.
   */
  @NonNull
  public final InputTextView accountVerifyCode1;

  @NonNull
  public final InputTextView accountVerifyCode2;

  @NonNull
  public final InputTextView accountVerifyCode3;

  @NonNull
  public final InputTextView accountVerifyCode4;

  @NonNull
  public final LinearLayout platNumberLine1;

  @NonNull
  public final LinearLayout platNumberLine2;

  @NonNull
  public final LinearLayout platNumberLine3;

  @Bindable
  protected ObservableField<String> mCode;

  /**
   * In the subclass, the current value of this result decides whether the phone-entry or the
   * code-entry views show; a null result counts as not INPUT_CODE.
   */
  @Bindable
  protected MutableResult<AccountViewModel.CodeStatus> mCodeStatus;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register;
   * each view argument is stored unchanged in its matching final field.
   */
  protected MainAccountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountInputPhoneNumberTip, ConstraintLayout accountInputRoot,
      TextView accountModifyRegisterPhone, TextView accountNumber0, TextView accountNumber1,
      TextView accountNumber2, TextView accountNumber3, TextView accountNumber4,
      TextView accountNumber5, TextView accountNumber6, TextView accountNumber7,
      TextView accountNumber8, TextView accountNumber9, SkinCompatImageView accountNumberDel,
      TextView accountObtainCode, CleanableEditText accountPhoneEdit,
      ConstraintLayout accountPlatRoot, TextView accountRemindUserTip, TextView accountTip,
      InputTextView accountVerifyCode1, InputTextView accountVerifyCode2,
      InputTextView accountVerifyCode3, InputTextView accountVerifyCode4,
      LinearLayout platNumberLine1, LinearLayout platNumberLine2, LinearLayout platNumberLine3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInputPhoneNumberTip = accountInputPhoneNumberTip;
    this.accountInputRoot = accountInputRoot;
    this.accountModifyRegisterPhone = accountModifyRegisterPhone;
    this.accountNumber0 = accountNumber0;
    this.accountNumber1 = accountNumber1;
    this.accountNumber2 = accountNumber2;
    this.accountNumber3 = accountNumber3;
    this.accountNumber4 = accountNumber4;
    this.accountNumber5 = accountNumber5;
    this.accountNumber6 = accountNumber6;
    this.accountNumber7 = accountNumber7;
    this.accountNumber8 = accountNumber8;
    this.accountNumber9 = accountNumber9;
    this.accountNumberDel = accountNumberDel;
    this.accountObtainCode = accountObtainCode;
    this.accountPhoneEdit = accountPhoneEdit;
    this.accountPlatRoot = accountPlatRoot;
    this.accountRemindUserTip = accountRemindUserTip;
    this.accountTip = accountTip;
    this.accountVerifyCode1 = accountVerifyCode1;
    this.accountVerifyCode2 = accountVerifyCode2;
    this.accountVerifyCode3 = accountVerifyCode3;
    this.accountVerifyCode4 = accountVerifyCode4;
    this.platNumberLine1 = platNumberLine1;
    this.platNumberLine2 = platNumberLine2;
    this.platNumberLine3 = platNumberLine3;
  }

  /**
   * Implemented by the subclass, whose setVariable routes one variable id here.
   */
  public abstract void setCode(@Nullable ObservableField<String> code);

  @Nullable
  public ObservableField<String> getCode() {
    return mCode;
  }

  /**
   * Implemented by the subclass, which also registers the result for change events and schedules a
   * rebind.
   */
  public abstract void setCodeStatus(@Nullable MutableResult<AccountViewModel.CodeStatus> codeStatus);

  @Nullable
  public MutableResult<AccountViewModel.CodeStatus> getCodeStatus() {
    return mCodeStatus;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout params and the
   * new view is not added to it.
   */
  @NonNull
  public static MainAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainAccountLayoutBinding>inflateInternal(inflater, R.layout.main_account_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static MainAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit component and no parent.
   */
  @NonNull
  @Deprecated
  public static MainAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainAccountLayoutBinding>inflateInternal(inflater, R.layout.main_account_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from main_account_layout instead of inflating a new one.
   */
  public static MainAccountLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainAccountLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainAccountLayoutBinding)bind(component, view, R.layout.main_account_layout);
  }
}
