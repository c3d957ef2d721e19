/*
 * Binds a profile settings screen to a ProfileSettingViewModel and three string inputs. It turns
 * their values into the selected state of option icons, sets a steering-wheel message text, and
 * passes values on to two included layouts. Setters record which input changed as bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. Six option views get click listeners that reach
 * _internalCallbackOnClick with a source id, which calls hardKeyIntercept, floatWindow or
 * speechMode on the view model. The view model's speech mode result is observed, so its changes
 * also mark the speech icons dirty.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.livedata.message.MutableResult;
import com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel;

/**
 * The callback OnClickListener objects built in the constructor hold this instance and a source
 * id, and call back into _internalCallbackOnClick with that id when clicked.
 */
public class ProfileSettingLayoutBindingImpl extends ProfileSettingLayoutBinding implements com.bradetro.horn.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 40 is the size of the slot array that mapBindings fills. Slot 1 (the ConstraintLayout)
        // holds the setting_not_support_float_window include at slot 17, and slot 7 holds
        // float_view_of_horn at slot 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(1, 
            new String[] {"setting_not_support_float_window"},
            new int[] {17},
            new int[] {R.layout.setting_not_support_float_window});
        sIncludes.setIncludes(7, 
            new String[] {"float_view_of_horn"},
            new int[] {16},
            new int[] {R.layout.float_view_of_horn});
        // Views that only need an id lookup get slots 18 to 39, so the constructor can pass them
        // to the base class without any bound expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_steer_wheel_option_root, 18);
        sViewsWithIds.put(R.id.profile_steer_wheel_setting, 19);
        sViewsWithIds.put(R.id.profile_steer_wheel_option, 20);
        sViewsWithIds.put(R.id.profile_steer_wheel_previous, 21);
        sViewsWithIds.put(R.id.profile_steer_wheel_send_msg1, 22);
        sViewsWithIds.put(R.id.profile_steer_wheel_send_msg2, 23);
        sViewsWithIds.put(R.id.profile_steer_wheel_send_msg4, 24);
        sViewsWithIds.put(R.id.profile_steer_wheel_next, 25);
        sViewsWithIds.put(R.id.profile_steer_wheel_cancel_receive, 26);
        sViewsWithIds.put(R.id.profile_steer_wheel_cancel_receive2, 27);
        sViewsWithIds.put(R.id.profile_previous_setting_root, 28);
        sViewsWithIds.put(R.id.profile_previous_setting, 29);
        sViewsWithIds.put(R.id.profile_previous_desc, 30);
        sViewsWithIds.put(R.id.profile_previous_open, 31);
        sViewsWithIds.put(R.id.profile_float_view_setting, 32);
        sViewsWithIds.put(R.id.profile_float_view_lab, 33);
        sViewsWithIds.put(R.id.profile_float_view_frame, 34);
        sViewsWithIds.put(R.id.float_horn_open, 35);
        sViewsWithIds.put(R.id.float_horn_close, 36);
        sViewsWithIds.put(R.id.profile_speech_option_root, 37);
        sViewsWithIds.put(R.id.profile_speech_view_setting, 38);
        sViewsWithIds.put(R.id.profile_speech_option, 39);
    }
    // views
    @NonNull
    private final android.widget.HorizontalScrollView mboundView0;
    /**
     * Slot 1 container; its index matches the first setIncludes call, so the
     * not-supported-float-window include is mapped inside it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * The six ImageViews at slots 4, 6, 9, 11, 13 and 15 show choices as selected. 4 and 6 pair
     * with previous open/condition, 9 and 11 with float open/close, and 13 and 15 with speech
     * real/normal.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private final View.OnClickListener mCallback11;
    /**
     * Each mCallbackN carries source id N minus 8; for example mCallback11 has id 3 and ends in
     * floatWindow("ALWAYS_OPEN"), while mCallback9 has id 1 and ends in
     * hardKeyIntercept("PREVIOUS_OPEN").
     */
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;

    public ProfileSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 40-slot array, using sIncludes for the
        // two included layouts and sViewsWithIds for plain id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ProfileSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable local fields, matching ids 0 to 2 in onFieldChange. The
        // cast slots follow the order of the base class constructor's parameters, so reordering
        // them would assign views to the wrong fields.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (com.bradetro.horn.databinding.FloatViewOfHornBinding) bindings[16]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[39]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (com.bradetro.horn.databinding.SettingNotSupportFloatWindowBinding) bindings[17]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it; the root
        // keeps a tag through setRootTag below.
        this.mboundView0 = (android.widget.HorizontalScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.profileFloatViewOptionRoot.setTag(null);
        this.profileInfoFloatClose.setTag(null);
        this.profileInfoFloatOpen.setTag(null);
        this.profilePreviousSettingCondition.setTag(null);
        this.profilePreviousSettingOpen.setTag(null);
        this.profileSpeechNormal.setTag(null);
        this.profileSpeechReal.setTag(null);
        this.profileSteerWheelSendMsg3.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback11 = new com.bradetro.horn.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.bradetro.horn.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.bradetro.horn.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.bradetro.horn.generated.callback.OnClickListener(this, 5);
        mCallback14 = new com.bradetro.horn.generated.callback.OnClickListener(this, 6);
        mCallback10 = new com.bradetro.horn.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; until now mDirtyFlags holds its all-ones initial value.
        invalidateAll();
    }

    /**
     * Only bit 0x100 is set. Every mask tested in executeBindings includes 0x100, so a full pass
     * refreshes all views. The included bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, since 0x100 already covers every
                // update.
                mDirtyFlags = 0x100L;
        }
        floatViewHorn.invalidateAll();
        settingNotSupportFloatWindow.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding or either include has any; only this binding's own
     * flags are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (floatViewHorn.hasPendingBindings()) {
            return true;
        }
        if (settingNotSupportFloatWindow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps variable ids 28, 31, 12, 27 and 61 to their setters and returns false for any other id.
     * A value of the wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setProfileNotSupportFloatWindow((String) variable);
        }
        else if (31 == variableId) {
            setSelf((ContactUser) variable);
        }
        else if (12 == variableId) {
            setFloatWindowType((String) variable);
        }
        else if (27 == variableId) {
            setPreviousStatusType((String) variable);
        }
        else if (61 == variableId) {
            setViewModel((ProfileSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each tracked setter stores the value, sets its dirty bit under the lock, notifies observers
     * of the property id, and asks for a rebind. Bit 0x8 is what mask 0x108 tests before the value
     * goes to the include.
     */
    @Override
    public void setProfileNotSupportFloatWindow(@Nullable String ProfileNotSupportFloatWindow) {
        this.mProfileNotSupportFloatWindow = ProfileNotSupportFloatWindow;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Only stores the user: no dirty bit, notification or rebind follows, and executeBindings does
     * not read mSelf.
     */
    @Override
    public void setSelf(@Nullable ContactUser Self) {
        this.mSelf = Self;
    }
    @Override
    public void setFloatWindowType(@Nullable String FloatWindowType) {
        // Bit 0x20 feeds mask 0x120, which drives the float window open/close icons.
        this.mFloatWindowType = FloatWindowType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setPreviousStatusType(@Nullable String PreviousStatusType) {
        // Bit 0x40 feeds mask 0x140, which drives the previous open/condition icons.
        this.mPreviousStatusType = PreviousStatusType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ProfileSettingViewModel ViewModel) {
        // Bit 0x80 feeds masks 0x180 and 0x184. A new view model therefore refreshes the hard-key
        // text, is passed to the include, and re-registers the speech mode observer.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes so their observers follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        floatViewHorn.setLifecycleOwner(lifecycleOwner);
        settingNotSupportFloatWindow.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids 0 and 1 are the included bindings, and 2 is the speech mode result
     * registered in executeBindings. A true return means a dirty bit was set and a rebind is
     * wanted; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFloatViewHorn((com.bradetro.horn.databinding.FloatViewOfHornBinding) object, fieldId);
            case 1 :
                return onChangeSettingNotSupportFloatWindow((com.bradetro.horn.databinding.SettingNotSupportFloatWindowBinding) object, fieldId);
            case 2 :
                return onChangeViewModelSpeechModeType((MutableResult<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFloatViewHorn(com.bradetro.horn.databinding.FloatViewOfHornBinding FloatViewHorn, int fieldId) {
        // Only field id 0 counts as a change here; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingNotSupportFloatWindow(com.bradetro.horn.databinding.SettingNotSupportFloatWindowBinding SettingNotSupportFloatWindow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeechModeType(MutableResult<String> ViewModelSpeechModeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is part of mask 0x184, so a new speech mode value reselects the
                    // speech icons without touching the float or previous icons.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 and 0x2 are the includes, 0x4 speech mode, 0x8 not-supported text, 0x20 float
     * window type, 0x40 previous status, 0x80 view model, 0x100 full rebind; 0x200 and 0x400 are
     * set only locally during the pass.
     */
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock means a setter that runs during the pass
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals keeps each value fixed for the whole pass even if a setter
        // runs meanwhile.
        java.lang.String profileNotSupportFloatWindow = mProfileNotSupportFloatWindow;
        java.lang.String floatWindowType = mFloatWindowType;
        java.lang.String previousStatusType = mPreviousStatusType;
        com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;
        boolean floatWindowTypeJavaLangStringALWAYSOPEN = false;
        boolean floatWindowTypeJavaLangStringALWAYSCLOSE = false;
        boolean previousStatusTypeJavaLangStringPREVIOUSOPEN = false;
        boolean previousStatusTypeJavaLangStringPREVIOUSCONDITION = false;
        MutableResult<String> viewModelSpeechModeType = null;
        boolean viewModelIsSupportHardKey = false;
        java.lang.String stringValueOnBoundSequencesProfileSteerWheel = null;
        java.lang.String speechModeTypeValue = null;
        boolean speechModeTypeJavaLangStringSPEECHREAL = false;
        boolean speechModeTypeJavaLangStringSPEECHNORMAL = false;

        // Bit 0x20 or 0x100. Because equals is called on the literal, a null floatWindowType gives
        // false for both, and both float icons show unselected.
        if ((dirtyFlags & 0x120L) != 0) {
                    // read "ALWAYS_OPEN".equals(floatWindowType)
                    floatWindowTypeJavaLangStringALWAYSOPEN = "ALWAYS_OPEN".equals(floatWindowType);
                    // read "ALWAYS_CLOSE".equals(floatWindowType)
                    floatWindowTypeJavaLangStringALWAYSCLOSE = "ALWAYS_CLOSE".equals(floatWindowType);
        }
        if ((dirtyFlags & 0x140L) != 0) {
                    // read "PREVIOUS_OPEN".equals(previousStatusType)
                    previousStatusTypeJavaLangStringPREVIOUSOPEN = "PREVIOUS_OPEN".equals(previousStatusType);
                    // read "PREVIOUS_CONDITION".equals(previousStatusType)
                    previousStatusTypeJavaLangStringPREVIOUSCONDITION = "PREVIOUS_CONDITION".equals(previousStatusType);
        }
        // Entered for bit 0x4, 0x80 or 0x100. The inner mask 0x180 leaves out 0x4, so a speech
        // mode change alone does not re-read hard-key support or reload the message text. For
        // example, with a null view model, isSupportHardKey stays false and the text comes from
        // the not-supported string.
        if ((dirtyFlags & 0x184L) != 0) {
                if ((dirtyFlags & 0x180L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isSupportHardKey
                            viewModelIsSupportHardKey = viewModel.isSupportHardKey();
                        }
                    // Records which branch was taken in the local copy of the flags; nothing later
                    // in this method tests 0x200 or 0x400.
                    if((dirtyFlags & 0x180L) != 0) {
                        if(viewModelIsSupportHardKey) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                        // read (viewModel.isSupportHardKey) ? (R.string.profile_info_steer_wheel_option_send_msg3) : (R.string.profile_info_steer_wheel_msg3_not_support_float)
                        stringValueOnBoundSequencesProfileSteerWheel = profileSteerWheelSendMsg3.getResources().getString(viewModelIsSupportHardKey ? R.string.profile_info_steer_wheel_option_send_msg3 : R.string.profile_info_steer_wheel_msg3_not_support_float);
                }
                    // A null view model leaves the speech mode null. Both speech icons then show
                    // unselected, since neither literal equals null.
                    if (viewModel != null) {
                        // read viewModel.speechModeType
                        viewModelSpeechModeType = viewModel.getSpeechModeType();
                    }

                    // Registering slot 2 makes changes to this result reach onFieldChange(2, ...)
                    // and set bit 0x4. Registering again on each pass moves the observer to the
                    // current view model's result, and passing null drops it.
                    updateLiveDataRegistration(2, viewModelSpeechModeType);

                    if (viewModelSpeechModeType != null) {
                        // read viewModel.speechModeType.getValue()
                        speechModeTypeValue = viewModelSpeechModeType.getValue();
                    }
                    // read "SPEECH_NORMAL".equals(speechModeType)
                    speechModeTypeJavaLangStringSPEECHNORMAL = "SPEECH_NORMAL".equals(speechModeTypeValue);
                    // read "SPEECH_REAL".equals(speechModeType)
                    speechModeTypeJavaLangStringSPEECHREAL = "SPEECH_REAL".equals(speechModeTypeValue);
        }
        // Applies the float window selection computed above; it runs on the same mask so the
        // locals are set when read.
        if ((dirtyFlags & 0x120L) != 0) {
            this.mboundView11.setSelected(floatWindowTypeJavaLangStringALWAYSCLOSE);
            this.mboundView9.setSelected(floatWindowTypeJavaLangStringALWAYSOPEN);
        }
        // Speech icons update on the mask that computed their booleans, so both come from a single
        // read of the speech mode value.
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView13.setSelected(speechModeTypeJavaLangStringSPEECHREAL);
            this.mboundView15.setSelected(speechModeTypeJavaLangStringSPEECHNORMAL);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.mboundView4.setSelected(previousStatusTypeJavaLangStringPREVIOUSOPEN);
            this.mboundView6.setSelected(previousStatusTypeJavaLangStringPREVIOUSCONDITION);
        }
        // Listeners are attached only on a full rebind. Each callback reads mViewModel when
        // clicked, so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {
            this.profileInfoFloatClose.setOnClickListener(mCallback12);
            this.profileInfoFloatOpen.setOnClickListener(mCallback11);
            this.profilePreviousSettingCondition.setOnClickListener(mCallback10);
            this.profilePreviousSettingOpen.setOnClickListener(mCallback9);
            this.profileSpeechNormal.setOnClickListener(mCallback14);
            this.profileSpeechReal.setOnClickListener(mCallback13);
        }
        // The message text and the include's view model change only when the view model changes or
        // on a full rebind, never for a speech mode change alone.
        if ((dirtyFlags & 0x180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileSteerWheelSendMsg3, stringValueOnBoundSequencesProfileSteerWheel);
            this.settingNotSupportFloatWindow.setViewModel(viewModel);
        }
        // Bit 0x8 or 0x100: passes the not-supported text on to the include.
        if ((dirtyFlags & 0x108L) != 0) {
            this.settingNotSupportFloatWindow.setProfileNotSupportFloatWindow(profileNotSupportFloatWindow);
        }
        // Runs the includes' own pending bindings after this pass has pushed values into them.
        executeBindingsOn(floatViewHorn);
        executeBindingsOn(settingNotSupportFloatWindow);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads mViewModel once into a local, so the null check and the call use the
        // same reference. When the view model is null, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hardKeyIntercept("PREVIOUS_OPEN");
                }
                break;
            }
            // These strings are the same literals executeBindings compares with
            // previousStatusType, so an icon shows selected only when that value comes back
            // through setPreviousStatusType.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hardKeyIntercept("PREVIOUS_CONDITION");
                }
                break;
            }
            // The float window choices are read back through setFloatWindowType, which compares
            // against "ALWAYS_OPEN" and "ALWAYS_CLOSE".
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.floatWindow("ALWAYS_OPEN")
                // viewModel
                com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.floatWindow("ALWAYS_OPEN");
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.floatWindow("ALWAYS_CLOSE")
                // viewModel
                com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.floatWindow("ALWAYS_CLOSE");
                }
                break;
            }
            // Speech choices are read back through the view model's speechModeType result observed
            // at slot 2, not through a setter on this binding.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.speechMode("SPEECH_REAL");
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.speechMode("SPEECH_NORMAL");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
