/*
 * Binds a profile-settings screen to four variables (three strings and a view model) and sends six
 * option clicks back to the view model. Each setter stores its value, ORs a bit into mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. It marks option icons as selected by comparing the strings with
 * constants such as "ALWAYS_OPEN". Two included layouts get the same invalidation, lifecycle owner
 * and execution pass. The view model's speech-mode result is observed through local field 2, so
 * changes to it refresh the speech icons.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets each OnClickListener built in the constructor pass
 * its numeric id to _internalCallbackOnClick, so one method serves all six clickable options.
 */
public class ProfileSettingLayoutBindingPortImpl extends ProfileSettingLayoutBinding implements OnClickListener.Listener {

    /**
     * Tells mapBindings which views hold the two included layouts, and in which slots of the
     * bindings array their bindings go.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 39, for views that are looked up by id rather than by binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * The ImageViews in slots 4, 6, 9, 11, 13 and 15 only show selection: 9 and 11 follow the
     * float-window type, 13 and 15 the speech mode, and 4 and 6 the previous-status type.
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
    /**
     * The number in each callback field's name is not its click id, for example mCallback19
     * carries id 3, so match fields to ids through the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Bits: 0x1 and 0x2 for the included bindings, 0x4 for the speech-mode result, 0x8, 0x20, 0x40
     * and 0x80 for the setters, and 0x100 for a full refresh. It starts at -1, so every bit is set
     * until the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    static {
        // Capacity 40 covers slots 0 to 39, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // The not-supported panel sits inside the view in slot 1, and its binding goes to slot 17.
        sIncludes.setIncludes(1, new String[] { "setting_not_support_float_window" }, new int[] { 17 },
            new int[] { R.layout.setting_not_support_float_window });
        // The float view sits inside the view in slot 7, and its binding goes to slot 16.
        sIncludes.setIncludes(7, new String[] { "float_view_of_horn" }, new int[] { 16 },
            new int[] { R.layout.float_view_of_horn });
        sViewsWithIds = new SparseIntArray();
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

    public ProfileSettingLayoutBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the view tree once and fills a 40-entry array, using layout tags and
        // sViewsWithIds, before the private constructor hands out the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ProfileSettingLayoutBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of observed local fields, which match the three cases in
        // onFieldChange. The views follow by slot in the order the parent constructor expects.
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
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The binding tags were needed only by mapBindings, so they are cleared here and on each
        // bound view below.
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
        // Links the root view to this binding, so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 3);
        // Ids 1 to 6 must match the cases in _internalCallbackOnClick; changing an id sends that
        // view's clicks to another action.
        mCallback17 = new OnClickListener(this, 1);
        mCallback21 = new OnClickListener(this, 5);
        mCallback20 = new OnClickListener(this, 4);
        mCallback22 = new OnClickListener(this, 6);
        mCallback18 = new OnClickListener(this, 2);
        // Forces the first executeBindings to evaluate every expression and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is in every mask tested in
                // executeBindings, so all branches run anyway.
                mDirtyFlags = 0x100L;
        }
        // The included bindings keep their own dirty state, so they have to be invalidated
        // separately.
        floatViewHorn.invalidateAll();
        settingNotSupportFloatWindow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts if this binding or either included binding has bits left to execute.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setProfileNotSupportFloatWindow((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setSelf((com.bradetro.horn.common.bean.ContactUser) variable);
        }
        else if (12 == variableId) {
            setFloatWindowType((java.lang.String) variable);
        }
        else if (27 == variableId) {
            setPreviousStatusType((java.lang.String) variable);
        }
        else if (61 == variableId) {
            setViewModel((com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileNotSupportFloatWindow(@Nullable java.lang.String ProfileNotSupportFloatWindow) {
        this.mProfileNotSupportFloatWindow = ProfileNotSupportFloatWindow;
        synchronized(this) {
            // Bit 0x8 only feeds the included panel's text, tested with mask 0x108.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this @Bindable property hear about the change, separately from this
        // binding's own rebind.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setSelf(@Nullable com.bradetro.horn.common.bean.ContactUser Self) {
        // Stores the value only: no dirty bit, notification or rebind, so no view changes when it
        // is set.
        this.mSelf = Self;
    }

    @Override
    public void setFloatWindowType(@Nullable java.lang.String FloatWindowType) {
        this.mFloatWindowType = FloatWindowType;
        synchronized(this) {
            // Bit 0x20 drives the two float-window icons, tested with mask 0x120.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setPreviousStatusType(@Nullable java.lang.String PreviousStatusType) {
        this.mPreviousStatusType = PreviousStatusType;
        synchronized(this) {
            // Bit 0x40 drives the two previous-status icons, tested with mask 0x140.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 refreshes the hard-key text, the included panel's view model, and the
            // speech-mode result read from the new view model.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings observe data too, so they get the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        floatViewHorn.setLifecycleOwner(lifecycleOwner);
        settingNotSupportFloatWindow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 are the included bindings, and 2 is the speech-mode result
        // registered in executeBindings. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFloatViewHorn((com.bradetro.horn.databinding.FloatViewOfHornBinding) object, fieldId);
            case 1 :
                return onChangeSettingNotSupportFloatWindow((com.bradetro.horn.databinding.SettingNotSupportFloatWindowBinding) object, fieldId);
            case 2 :
                return onChangeViewModelSpeechModeType((com.bradetro.horn.livedata.message.MutableResult<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFloatViewHorn(com.bradetro.horn.databinding.FloatViewOfHornBinding FloatViewHorn, int fieldId) {
        // Only fieldId 0 marks the include dirty; any other id returns false and triggers no
        // rebind.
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
    private boolean onChangeViewModelSpeechModeType(com.bradetro.horn.livedata.message.MutableResult<java.lang.String> ViewModelSpeechModeType, int fieldId) {
        // A change in the observed speech-mode value sets 0x4, which by itself re-runs only the
        // speech branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileNotSupportFloatWindow = mProfileNotSupportFloatWindow;
        boolean floatWindowTypeALWAYSOPEN = false;
        java.lang.String floatWindowType = mFloatWindowType;
        boolean floatWindowTypeALWAYSCLOSE = false;
        boolean previousStatusTypePREVIOUSOPEN = false;
        java.lang.String previousStatusType = mPreviousStatusType;
        boolean previousStatusTypePREVIOUSCONDITION = false;
        boolean viewModelSpeechModeTypeValueSPEECHNORMAL = false;
        boolean viewModelSpeechModeTypeValueSPEECHREAL = false;
        com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;
        java.lang.String ViewModelSpeechModeTypeValue = null;
        java.lang.String viewModelIsSupportHardKeyViewProfileSteerWheelSendMsg3ResourcesGetStringProfileInfoSteerWheelOptionSendMsg3ViewProfileSteerWheelSendMsg3ResourcesGetStringProfileInfoSteerWheelMsg3NotSupportFloat = null;
        com.bradetro.horn.livedata.message.MutableResult<java.lang.String> ViewModelSpeechModeType = null;
        boolean viewModelIsSupportHardKey = false;

        // Putting the constant first keeps the check null-safe: a null type makes both flags
        // false, so neither icon is selected.
        if ((dirtyFlags & 0x120L) != 0) {
                // read "ALWAYS_OPEN".equals(floatWindowType)
                floatWindowTypeALWAYSOPEN = "ALWAYS_OPEN".equals(floatWindowType);
                // read "ALWAYS_CLOSE".equals(floatWindowType)
                floatWindowTypeALWAYSCLOSE = "ALWAYS_CLOSE".equals(floatWindowType);
        }
        if ((dirtyFlags & 0x140L) != 0) {
                // read "PREVIOUS_OPEN".equals(previousStatusType)
                previousStatusTypePREVIOUSOPEN = "PREVIOUS_OPEN".equals(previousStatusType);
                // read "PREVIOUS_CONDITION".equals(previousStatusType)
                previousStatusTypePREVIOUSCONDITION = "PREVIOUS_CONDITION".equals(previousStatusType);
        }
        // Mask 0x184 covers a view-model change, a speech-mode change or a full refresh. The inner
        // 0x180 skips the hard-key read when only the speech mode changed, since 0x4 & 0x180 is 0.
        if ((dirtyFlags & 0x184L) != 0) {
                if ((dirtyFlags & 0x180L) != 0) {
                    // With no view model, viewModelIsSupportHardKey stays false, so the text
                    // becomes the not-supported string.
                    if (viewModel != null) {
                        // read viewModel.isSupportHardKey
                        viewModelIsSupportHardKey = viewModel.isSupportHardKey();
                    }
                    if(viewModelIsSupportHardKey) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                    // read viewModel.isSupportHardKey() ? R.string.profile_info_steer_wheel_option_send_msg3 : R.string.profile_info_steer_wheel_msg3_not_support_float
                    viewModelIsSupportHardKeyViewProfileSteerWheelSendMsg3ResourcesGetStringProfileInfoSteerWheelOptionSendMsg3ViewProfileSteerWheelSendMsg3ResourcesGetStringProfileInfoSteerWheelMsg3NotSupportFloat = profileSteerWheelSendMsg3.getResources().getString((viewModelIsSupportHardKey) ? R.string.profile_info_steer_wheel_option_send_msg3 : R.string.profile_info_steer_wheel_msg3_not_support_float);
                }

                // A null view model leaves the result null, and registering null on field 2 stops
                // following any earlier result.
                if (viewModel != null) {
                    // read viewModel.getSpeechModeType()
                    ViewModelSpeechModeType = viewModel.getSpeechModeType();
                }
                // Registering before reading the value means later changes to this result come
                // back through onFieldChange case 2.
                updateLiveDataRegistration(2, ViewModelSpeechModeType);

                // If the result or its value is null, both speech flags end up false.
                if (ViewModelSpeechModeType != null) {
                    // read viewModel.speechModeType.value
                    ViewModelSpeechModeTypeValue = ViewModelSpeechModeType.getValue();
                }

                // read "SPEECH_NORMAL".equals(viewModel.speechModeType.value)
                viewModelSpeechModeTypeValueSPEECHNORMAL = "SPEECH_NORMAL".equals(ViewModelSpeechModeTypeValue);
                // read "SPEECH_REAL".equals(viewModel.speechModeType.value)
                viewModelSpeechModeTypeValueSPEECHREAL = "SPEECH_REAL".equals(ViewModelSpeechModeTypeValue);
        }
        // Only one float-window icon can be selected, because the type string cannot equal both
        // constants.
        if ((dirtyFlags & 0x120L) != 0) {
            this.mboundView11.setSelected(floatWindowTypeALWAYSCLOSE);
            this.mboundView9.setSelected(floatWindowTypeALWAYSOPEN);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView13.setSelected(viewModelSpeechModeTypeValueSPEECHREAL);
            this.mboundView15.setSelected(viewModelSpeechModeTypeValueSPEECHNORMAL);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.mboundView4.setSelected(previousStatusTypePREVIOUSOPEN);
            this.mboundView6.setSelected(previousStatusTypePREVIOUSCONDITION);
        }
        // The callbacks are final and never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {
            this.profileInfoFloatClose.setOnClickListener(mCallback20);
            this.profileInfoFloatOpen.setOnClickListener(mCallback19);
            this.profilePreviousSettingCondition.setOnClickListener(mCallback18);
            this.profilePreviousSettingOpen.setOnClickListener(mCallback17);
            this.profileSpeechNormal.setOnClickListener(mCallback22);
            this.profileSpeechReal.setOnClickListener(mCallback21);
        }
        // Runs only for a view-model change or a full refresh, together with the hard-key string
        // worked out above.
        if ((dirtyFlags & 0x180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileSteerWheelSendMsg3, viewModelIsSupportHardKeyViewProfileSteerWheelSendMsg3ResourcesGetStringProfileInfoSteerWheelOptionSendMsg3ViewProfileSteerWheelSendMsg3ResourcesGetStringProfileInfoSteerWheelMsg3NotSupportFloat);
            this.settingNotSupportFloatWindow.setViewModel(viewModel);
        }
        // Passes the string into the included panel, which applies it during its own execution
        // below.
        if ((dirtyFlags & 0x108L) != 0) {
            this.settingNotSupportFloatWindow.setProfileNotSupportFloatWindow(profileNotSupportFloatWindow);
        }
        // Executes the included bindings after their variables are set above, so they show the new
        // values in the same pass.
        executeBindingsOn(floatViewHorn);
        executeBindingsOn(settingNotSupportFloatWindow);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the null check and the call see the same
        // object; a null view model ignores the click. For example, id 3 from the float-open view
        // calls floatWindow("ALWAYS_OPEN").
        switch(sourceId) {
            case 1: {
                // viewModel.hardKeyIntercept("PREVIOUS_OPEN")
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.hardKeyIntercept("PREVIOUS_OPEN");
                }
                break;
            }
            case 5: {
                // viewModel.speechMode("SPEECH_REAL")
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.speechMode("SPEECH_REAL");
                }
                break;
            }
            case 6: {
                // viewModel.speechMode("SPEECH_NORMAL")
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.speechMode("SPEECH_NORMAL");
                }
                break;
            }
            case 2: {
                // viewModel.hardKeyIntercept("PREVIOUS_CONDITION")
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.hardKeyIntercept("PREVIOUS_CONDITION");
                }
                break;
            }
            case 3: {
                // viewModel.floatWindow("ALWAYS_OPEN")
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.floatWindow("ALWAYS_OPEN");
                }
                break;
            }
            case 4: {
                // viewModel.floatWindow("ALWAYS_CLOSE")
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.floatWindow("ALWAYS_CLOSE");
                }
                break;
            }
        }
    }
}
