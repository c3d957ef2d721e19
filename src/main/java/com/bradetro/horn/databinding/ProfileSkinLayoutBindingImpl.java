/*
 * Keeps the skin-picker layout in step with a ProfileSkinViewModel. It observes the view model's
 * followSystem and skin LiveData, turns them into the selected state of a follow-system pair, a
 * night pair and a light pair of views, and sends clicks back to the view model. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the instance lock and updates just the views whose inputs
 * changed. The click listeners are created once in the constructor and are attached only on a full
 * invalidation.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Receives the clicks of all six listener objects through _internalCallbackOnClick, which tells
 * them apart by the source id each listener was built with.
 */
public class ProfileSkinLayoutBindingImpl extends ProfileSkinLayoutBinding implements com.bradetro.horn.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views located by id, so
     * mapBindings finds each of its ten views through layout tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The image views at binding slots 3, 6 and 9 are kept here rather than passed to the
     * superclass. They mirror the selected state of the follow-system, night and light options
     * respectively.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each listener forwards to _internalCallbackOnClick with the source id given in the
     * constructor, and that id differs from the field suffix: for example, mCallback8 carries id
     * 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Collects the layout's ten tagged views into an array indexed by binding slot, then hands
     * that array to the private constructor.
     */
    public ProfileSkinLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProfileSkinLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 watches skin and slot 1 watches
        // followSystem, matching the ids that onFieldChange switches on. The six cast views become
        // the superclass's named fields.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that located this view now that the view is held in a field. The
        // root instead receives the binding itself through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.skinFollowSystem.setTag(null);
        this.skinFollowSystemImg.setTag(null);
        this.skinNight.setTag(null);
        this.skinStarNightImg.setTag(null);
        this.skinSunnySnowImg.setTag(null);
        this.skinWhite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.bradetro.horn.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.bradetro.horn.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.bradetro.horn.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.bradetro.horn.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.bradetro.horn.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.bradetro.horn.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with the full-invalidation bit, so the first
        // executeBindings attaches the listeners created just above and computes every selected
        // state. The listeners must therefore exist before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x10, the bit that the 0x17, 0x16 and 0x10 masks in
                // executeBindings all contain, so one pass refreshes the listeners and all
                // selection states.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including the all-ones value held before
            // the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 39 takes the view model and id 38 the skin mode. Any other id returns false, so the
        // caller can tell that the variable does not belong to this layout.
        if (39 == variableId) {
            setSkinViewModel((com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel) variable);
        }
        else if (38 == variableId) {
            setSkinMode((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkinViewModel(@Nullable com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel SkinViewModel) {
        this.mSkinViewModel = SkinViewModel;
        synchronized(this) {
            // Bit 0x4 makes executeBindings read followSystem from the new view model and
            // re-register its observer. It also does this for skin when the system theme is not
            // followed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setSkinMode(@Nullable java.lang.String SkinMode) {
        this.mSkinMode = SkinMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for
        // skin, 1 for followSystem. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSkinViewModelSkin((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSkinViewModelFollowSystem((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkinViewModelSkin(androidx.lifecycle.LiveData<java.lang.String> SkinViewModelSkin, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts as a change of the LiveData's value. Any other id returns
            // false and schedules nothing.
            case 0 : {
                synchronized(this) {
                    // Bit 0x1 is in the 0x17 mask but not in 0x16, so a skin change recomputes
                    // only the night and light pairs.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSkinViewModelFollowSystem(androidx.lifecycle.LiveData<java.lang.Boolean> SkinViewModelFollowSystem, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    // Bit 0x2 refreshes the follow-system pair and also the night and light pairs,
                    // because both of those are gated by followSystem.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. Bits set by a setter or a LiveData
            // callback while the views are being updated therefore stay in mDirtyFlags for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // skinViewModel
        com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel skinViewModel = mSkinViewModel;
        // skinViewModel.skin.getValue()
        java.lang.String skinViewModelSkinGetValue = null;
        // safeUnbox(skinViewModel.followSystem.getValue())
        boolean skinViewModelFollowSystemGetValue = false;
        // !skinViewModel.followSystem.getValue()
        boolean skinViewModelFollowSystemGetValueNot = false;
        // skinViewModel.skin
        androidx.lifecycle.LiveData<java.lang.String> skinViewModelSkin = null;
        // skinViewModel.followSystem
        androidx.lifecycle.LiveData<java.lang.Boolean> skinViewModelFollowSystem = null;
        // "night".equals(skinViewModel.skin.getValue())
        boolean skinViewModelSkinEqualsNight = false;
        // "light".equals(skinViewModel.skin.getValue())
        boolean skinViewModelSkinEqualsLight = false;
        // !skinViewModel.followSystem.getValue() ? "night".equals(skinViewModel.skin.getValue()) : false
        boolean nightSelected = false;
        // !skinViewModel.followSystem.getValue() ? "light".equals(skinViewModel.skin.getValue()) : false
        boolean lightSelected = false;

        // 0x17 matches a skin change, a followSystem change, a new view model or a full
        // invalidation. Each of these needs the followSystem value, because it gates the other two
        // options.
        if ((dirtyFlags & 0x17L) != 0) {
            if (skinViewModel != null) {
                // read skinViewModel.followSystem
                skinViewModelFollowSystem = skinViewModel.getFollowSystem();
            }
            // Observes the current followSystem LiveData in slot 1; a null argument (no view
            // model) drops any earlier observer in that slot. safeUnbox turns a missing or null
            // value into false, so with no view model the night and light options are still
            // evaluated.
            updateLiveDataRegistration(1, skinViewModelFollowSystem);
            // read skinViewModel.followSystem.getValue()
            skinViewModelFollowSystemGetValue = androidx.databinding.ViewDataBinding.safeUnbox((skinViewModelFollowSystem != null) ? skinViewModelFollowSystem.getValue() : null);
            // read !skinViewModel.followSystem.getValue()
            skinViewModelFollowSystemGetValueNot = !skinViewModelFollowSystemGetValue;
            // 0x40/0x100 mark that the skin value is needed, which is only when the system theme is not followed
            if (skinViewModelFollowSystemGetValueNot) {
                dirtyFlags |= 0x40L | 0x100L;
            }
            else {
                dirtyFlags |= 0x20L | 0x80L;
            }
        }
        // Worked case: with followSystem false and skin "night", the flags gain 0x140, skin is
        // read, the night comparison matches and the light one does not. With followSystem true
        // this block is skipped, and the skin LiveData is neither read nor re-registered.
        if ((dirtyFlags & 0x140L) != 0) {
            if (skinViewModel != null) {
                // read skinViewModel.skin
                skinViewModelSkin = skinViewModel.getSkin();
            }
            updateLiveDataRegistration(0, skinViewModelSkin);
            if (skinViewModelSkin != null) {
                // read skinViewModel.skin.getValue()
                skinViewModelSkinGetValue = skinViewModelSkin.getValue();
            }
            if ((dirtyFlags & 0x40L) != 0) {
                // read "night".equals(skinViewModel.skin.getValue())
                skinViewModelSkinEqualsNight = "night".equals(skinViewModelSkinGetValue);
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // read "light".equals(skinViewModel.skin.getValue())
                skinViewModelSkinEqualsLight = "light".equals(skinViewModelSkinGetValue);
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Both results are forced to false while the system theme is followed, so at most one
            // of the three options is selected. With followSystem false, a skin other than "night"
            // or "light" selects none.
            nightSelected = skinViewModelFollowSystemGetValueNot ? skinViewModelSkinEqualsNight : false;
            lightSelected = skinViewModelFollowSystemGetValueNot ? skinViewModelSkinEqualsLight : false;
        }
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {
            // The 0x16 mask leaves out 0x1: a skin change alone cannot alter followSystem, so the
            // follow-system pair is not touched.
            this.mboundView3.setSelected(skinViewModelFollowSystemGetValue);
            this.skinFollowSystemImg.setSelected(skinViewModelFollowSystemGetValue);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Both views of the night option get nightSelected, and both views of the light option
            // get lightSelected.
            this.mboundView6.setSelected(nightSelected);
            this.mboundView9.setSelected(lightSelected);
            this.skinStarNightImg.setSelected(nightSelected);
            this.skinSunnySnowImg.setSelected(lightSelected);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listeners are attached only on a full invalidation because the listener objects
            // never change. They read mSkinViewModel at click time, so swapping the view model
            // later needs no re-attach.
            this.skinFollowSystem.setOnClickListener(mCallback4);
            this.skinFollowSystemImg.setOnClickListener(mCallback3);
            this.skinNight.setOnClickListener(mCallback6);
            this.skinStarNightImg.setOnClickListener(mCallback5);
            this.skinSunnySnowImg.setOnClickListener(mCallback7);
            this.skinWhite.setOnClickListener(mCallback8);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 2 come from the follow-system image and container and call setFollowSystem.
        // Ids 3 and 4 come from the night image and container and call setSkin with "night". Ids 5
        // and 6 come from the light image and the white container and call setSkin with "light".
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // skinViewModel != null
                boolean skinViewModelJavaLangObjectNull = false;
                // skinViewModel
                com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel skinViewModel = mSkinViewModel;


                // The view model is read into a local once, so the null check and the call see the
                // same object. With no view model set, the click does nothing.
                skinViewModelJavaLangObjectNull = (skinViewModel) != (null);
                if (skinViewModelJavaLangObjectNull) {


                    skinViewModel.setFollowSystem();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // skinViewModel != null
                boolean skinViewModelJavaLangObjectNull = false;
                // skinViewModel
                com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel skinViewModel = mSkinViewModel;


                skinViewModelJavaLangObjectNull = (skinViewModel) != (null);
                if (skinViewModelJavaLangObjectNull) {


                    skinViewModel.setFollowSystem();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // skinViewModel != null
                boolean skinViewModelJavaLangObjectNull = false;
                // skinViewModel
                com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel skinViewModel = mSkinViewModel;


                skinViewModelJavaLangObjectNull = (skinViewModel) != (null);
                if (skinViewModelJavaLangObjectNull) {


                    skinViewModel.setSkin("night");
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // skinViewModel != null
                boolean skinViewModelJavaLangObjectNull = false;
                // skinViewModel
                com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel skinViewModel = mSkinViewModel;


                skinViewModelJavaLangObjectNull = (skinViewModel) != (null);
                if (skinViewModelJavaLangObjectNull) {


                    skinViewModel.setSkin("night");
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // skinViewModel != null
                boolean skinViewModelJavaLangObjectNull = false;
                // skinViewModel
                com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel skinViewModel = mSkinViewModel;


                skinViewModelJavaLangObjectNull = (skinViewModel) != (null);
                if (skinViewModelJavaLangObjectNull) {


                    skinViewModel.setSkin("light");
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // skinViewModel != null
                boolean skinViewModelJavaLangObjectNull = false;
                // skinViewModel
                com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel skinViewModel = mSkinViewModel;


                skinViewModelJavaLangObjectNull = (skinViewModel) != (null);
                if (skinViewModelJavaLangObjectNull) {


                    skinViewModel.setSkin("light");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
