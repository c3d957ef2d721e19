/*
 * Keeps the account screen's phone-entry and code-entry views in step with a code status result.
 * setCodeStatus registers the result as observable slot 1, sets a dirty bit and asks for a rebind.
 * When the base class later runs executeBindings, that pass reads the current status once and
 * applies one of two view states. mDirtyFlags is the shared state: setters and change callbacks OR
 * bits into it under the object's lock, and executeBindings takes and clears the bits in one step,
 * so a change that arrives during a pass is kept for the next one.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class MainAccountLayoutBindingImpl extends MainAccountLayoutBinding {

    /**
     * There are no included layouts, so sIncludes stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to the bindings slots 9 to 26, which hold views found by id alone; slots
        // 0 to 8 hold the root and the views whose properties are bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_tip, 9);
        sViewsWithIds.put(R.id.account_input_root, 10);
        sViewsWithIds.put(R.id.account_obtain_code, 11);
        sViewsWithIds.put(R.id.account_plat_root, 12);
        sViewsWithIds.put(R.id.plat_number_line1, 13);
        sViewsWithIds.put(R.id.account_number_1, 14);
        sViewsWithIds.put(R.id.account_number_2, 15);
        sViewsWithIds.put(R.id.account_number_3, 16);
        sViewsWithIds.put(R.id.plat_number_line2, 17);
        sViewsWithIds.put(R.id.account_number_4, 18);
        sViewsWithIds.put(R.id.account_number_5, 19);
        sViewsWithIds.put(R.id.account_number_6, 20);
        sViewsWithIds.put(R.id.plat_number_line3, 21);
        sViewsWithIds.put(R.id.account_number_7, 22);
        sViewsWithIds.put(R.id.account_number_8, 23);
        sViewsWithIds.put(R.id.account_number_9, 24);
        sViewsWithIds.put(R.id.account_number_0, 25);
        sViewsWithIds.put(R.id.account_number_del, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainAccountLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: index 0 for the root plus 26 indexed views, matching the highest index, 26, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private MainAccountLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, index 0 for code and 1 for codeStatus. Each array slot is cast to the
        // type its field needs; for example, slot 25 becomes accountNumber0 and slot 26 the delete
        // image.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.bradetro.horn.skin.support.widget.SkinCompatImageView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (com.bradetro.horn.view.CleanableEditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.bradetro.horn.view.input.InputTextView) bindings[5]
            , (com.bradetro.horn.view.input.InputTextView) bindings[6]
            , (com.bradetro.horn.view.input.InputTextView) bindings[7]
            , (com.bradetro.horn.view.input.InputTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            );
        // Clears the tags that located the bound views during mapping, leaving the tag free on
        // each view.
        this.accountInputPhoneNumberTip.setTag(null);
        this.accountModifyRegisterPhone.setTag(null);
        this.accountPhoneEdit.setTag(null);
        this.accountRemindUserTip.setTag(null);
        this.accountVerifyCode1.setTag(null);
        this.accountVerifyCode2.setTag(null);
        this.accountVerifyCode3.setTag(null);
        this.accountVerifyCode4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind or lookup on that view returns
        // it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets the text and visibility
        // even before any status is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it lies inside the 0x6 mask in executeBindings, so
                // every status-driven view is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due, including the all-ones starting value that
            // exists before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7 and 8 select the two variables; any other id returns false, which tells the caller
        // that this binding lacks that variable.
        if (7 == variableId) {
            setCode((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (8 == variableId) {
            setCodeStatus((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the holder; it registers no observer and sets no dirty bit.
     */
    public void setCode(@Nullable androidx.databinding.ObservableField<java.lang.String> Code) {
        this.mCode = Code;
    }
    public void setCodeStatus(@Nullable com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus> CodeStatus) {
        // Registers the result as local field 1 so that changes to its value reach onFieldChange;
        // passing null drops any earlier registration.
        updateLiveDataRegistration(1, CodeStatus);
        this.mCodeStatus = CodeStatus;
        synchronized(this) {
            // Bit 0x2 records that the status object itself was replaced.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners on this binding that the variable with id 8 changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the code holder and 1 is the status; returning true tells the base
        // class that the change matters, so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCodeStatus((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCode(androidx.databinding.ObservableField<java.lang.String> Code, int fieldId) {
        // fieldId 0 means the whole observable changed; any other id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeCodeStatus(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus> CodeStatus, int fieldId) {
        // A change to the status value arrives with fieldId 0 and sets bit 0x2, the same bit
        // setCodeStatus uses, so both paths refresh the same views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and resetting under the lock means bits that another thread sets
        // during this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus> codeStatus = mCodeStatus;
        com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus codeStatusGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCodeStatusGetValueCodeStatusINPUTCODE = false;
        java.lang.String accountInputPhoneNumberTipAndroidStringAccountInputPhoneNumberTipAndroidStringAccountInputCodeTip = null;
        int accountModifyRegisterPhoneAndroidVisibilityAccountModifyRegisterPhoneAndroidVisibilityVISIBLEAccountModifyRegisterPhoneAndroidVisibilityGONE = 0;
        int accountPhoneEditAndroidVisibilityAccountPhoneEditAndroidVisibilityINVISIBLEAccountPhoneEditAndroidVisibilityVISIBLE = 0;

        // The 0x6 mask covers a replaced or changed status (0x2) and a full refresh (0x4); a
        // change to the code holder alone (0x1) skips every view update.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read codeStatus.getValue()
                    codeStatusGetValue = (codeStatus != null) ? codeStatus.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(codeStatus.getValue() == com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus.INPUT_CODE)
                    androidxDatabindingViewDataBindingSafeUnboxCodeStatusGetValueCodeStatusINPUTCODE = androidx.databinding.ViewDataBinding.safeUnbox((codeStatusGetValue) == (com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus.INPUT_CODE));
            if((dirtyFlags & 0x6L) != 0) {
                // A null result, or a null value inside it, compares unequal to INPUT_CODE and
                // takes the else branch.
                if(androidxDatabindingViewDataBindingSafeUnboxCodeStatusGetValueCodeStatusINPUTCODE) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(codeStatus.getValue() == com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus.INPUT_CODE)) ? (View.VISIBLE) : (View.GONE)
                accountModifyRegisterPhoneAndroidVisibilityAccountModifyRegisterPhoneAndroidVisibilityVISIBLEAccountModifyRegisterPhoneAndroidVisibilityGONE = ((androidxDatabindingViewDataBindingSafeUnboxCodeStatusGetValueCodeStatusINPUTCODE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(codeStatus.getValue() == com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus.INPUT_CODE)) ? (View.INVISIBLE) : (View.VISIBLE)
                accountPhoneEditAndroidVisibilityAccountPhoneEditAndroidVisibilityINVISIBLEAccountPhoneEditAndroidVisibilityVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxCodeStatusGetValueCodeStatusINPUTCODE) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(codeStatus.getValue() == com.bradetro.horn.login.viewmodel.AccountViewModel.CodeStatus.INPUT_CODE)) ? (@string/account_input_code_tip) : (@string/account_input_phone_number_tip)
                accountInputPhoneNumberTipAndroidStringAccountInputPhoneNumberTipAndroidStringAccountInputCodeTip = ((androidxDatabindingViewDataBindingSafeUnboxCodeStatusGetValueCodeStatusINPUTCODE) ? (accountInputPhoneNumberTip.getResources().getString(R.string.account_input_code_tip)) : (accountInputPhoneNumberTip.getResources().getString(R.string.account_input_phone_number_tip)));
        }
        // Example: a value of INPUT_CODE gives the tip text account_input_code_tip, makes
        // accountModifyRegisterPhone, accountRemindUserTip and the four code cells VISIBLE, and
        // makes the phone edit INVISIBLE. Any other value, or null, gives
        // account_input_phone_number_tip, makes those six views GONE and makes the phone edit
        // VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountInputPhoneNumberTip, accountInputPhoneNumberTipAndroidStringAccountInputPhoneNumberTipAndroidStringAccountInputCodeTip);
            this.accountModifyRegisterPhone.setVisibility(accountModifyRegisterPhoneAndroidVisibilityAccountModifyRegisterPhoneAndroidVisibilityVISIBLEAccountModifyRegisterPhoneAndroidVisibilityGONE);
            // INVISIBLE rather than GONE keeps the phone edit's space in the layout while the code
            // cells show.
            this.accountPhoneEdit.setVisibility(accountPhoneEditAndroidVisibilityAccountPhoneEditAndroidVisibilityINVISIBLEAccountPhoneEditAndroidVisibilityVISIBLE);
            // The remind tip and the four code cells reuse the same VISIBLE/GONE value, so they
            // always show and hide together with accountModifyRegisterPhone.
            this.accountRemindUserTip.setVisibility(accountModifyRegisterPhoneAndroidVisibilityAccountModifyRegisterPhoneAndroidVisibilityVISIBLEAccountModifyRegisterPhoneAndroidVisibilityGONE);
            this.accountVerifyCode1.setVisibility(accountModifyRegisterPhoneAndroidVisibilityAccountModifyRegisterPhoneAndroidVisibilityVISIBLEAccountModifyRegisterPhoneAndroidVisibilityGONE);
            this.accountVerifyCode2.setVisibility(accountModifyRegisterPhoneAndroidVisibilityAccountModifyRegisterPhoneAndroidVisibilityVISIBLEAccountModifyRegisterPhoneAndroidVisibilityGONE);
            this.accountVerifyCode3.setVisibility(accountModifyRegisterPhoneAndroidVisibilityAccountModifyRegisterPhoneAndroidVisibilityVISIBLEAccountModifyRegisterPhoneAndroidVisibilityGONE);
            this.accountVerifyCode4.setVisibility(accountModifyRegisterPhoneAndroidVisibilityAccountModifyRegisterPhoneAndroidVisibilityVISIBLEAccountModifyRegisterPhoneAndroidVisibilityGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): code
        flag 1 (0x2L): codeStatus
        flag 2 (0x4L): null
        flags 3, 5, 7 (0x8L, 0x20L, 0x80L): codeStatus.getValue() != INPUT_CODE
        flags 4, 6, 8 (0x10L, 0x40L, 0x100L): codeStatus.getValue() == INPUT_CODE
    flag mapping end*/
}
