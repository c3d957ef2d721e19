/*
 * Binds the unsupported-float-window option panel: a string variable decides which of two option
 * images is selected, and clicks on the two option rows report "OPTION_FOREGROUND" or
 * "OPTION_FORCE" to a ProfileSettingViewModel. Setters set dirty bits (0x1 for the option string,
 * 0x2 for the view model) and request a rebind, while invalidateAll sets 0x4. executeBindings
 * takes and clears those bits under the lock, recomputes selection when the string changed or on a
 * full pass, and attaches the listeners only on a full pass. No LiveData is observed, so the
 * selection changes only when the option string is set again.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bradetro.horn.R;

public class SettingNotSupportFloatWindowBindingImpl extends SettingNotSupportFloatWindowBinding implements com.bradetro.horn.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The hard-key setting text is found by its id and stored at slot 5. The other five views
        // are found by layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_hard_key_setting, 5);
    }
    // views
    @NonNull
    private final com.bradetro.horn.view.RoundConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Six slots: the root at 0, the foreground row and its image at 1 and 2, the force row and its
     * image at 3 and 4, and the hard-key text at 5.
     */
    public SettingNotSupportFloatWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingNotSupportFloatWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[1]
            );
        this.mboundView0 = (com.bradetro.horn.view.RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The hard-key text's tag is not cleared here because that view was located by id, not by
        // tag.
        this.profileForceIntercept.setTag(null);
        this.profileForceInterceptRoot.setTag(null);
        this.profileSpeechFirst.setTag(null);
        this.profileSpeechForegroundRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bradetro.horn.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.bradetro.horn.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the listeners. It is also in the 0x5 mask, so
                // the selection is recomputed on the same pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 28 takes the option string and id 61 the view model. Any other id returns false.
        if (28 == variableId) {
            setProfileNotSupportFloatWindow((java.lang.String) variable);
        }
        else if (61 == variableId) {
            setViewModel((com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileNotSupportFloatWindow(@Nullable java.lang.String ProfileNotSupportFloatWindow) {
        this.mProfileNotSupportFloatWindow = ProfileNotSupportFloatWindow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No block in executeBindings tests 0x2. Nothing on screen depends on the view model
            // directly, because the click handlers read mViewModel when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean optionForeground = false;
        boolean optionForce = false;
        java.lang.String profileNotSupportFloatWindow = mProfileNotSupportFloatWindow;
        com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;

        // Worked case: "OPTION_FORCE" gives optionForce true and optionForeground false, so only
        // the force image is selected. A null or unrecognized string leaves both false and
        // deselects both images. Matching is exact and case-sensitive through String.equals.
        if ((dirtyFlags & 0x5L) != 0) {
            if (profileNotSupportFloatWindow != null) {
                // read ProfileNotSupportFloatWindow.equals("OPTION_FOREGROUND")
                optionForeground = profileNotSupportFloatWindow.equals("OPTION_FOREGROUND");
                // read ProfileNotSupportFloatWindow.equals("OPTION_FORCE")
                optionForce = profileNotSupportFloatWindow.equals("OPTION_FORCE");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.profileForceIntercept.setSelected(optionForce);
            this.profileSpeechFirst.setSelected(optionForeground);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The force row sends source id 2 and the foreground row sends id 1 to
            // _internalCallbackOnClick.
            this.profileForceInterceptRoot.setOnClickListener(mCallback2);
            this.profileSpeechForegroundRoot.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // The view model is copied to a local once, so the null check and the call see the
            // same object. With no view model set, the click is ignored.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.notSupportFloatWindowOption("OPTION_FOREGROUND");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.notSupportFloatWindowOption("OPTION_FORCE");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
