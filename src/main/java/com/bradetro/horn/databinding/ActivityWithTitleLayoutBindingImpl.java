/*
 * Binds an activity layout whose root ConstraintLayout holds a content FrameLayout, a second
 * FrameLayout and five included layouts: a title bar plus net-error, empty, server-error and
 * loading panels. Setters store a value, raise a dirty bit in mDirtyFlags under the object lock
 * and request a rebind. executeBindings later takes and clears those bits, then pushes only the
 * changed values into the title bar and the panel visibilities. The page loading state comes from
 * the content view model's observed state, so a change to that value marks bit 0x2 and re-runs the
 * visibility block. Invalidation, pending checks and the lifecycle owner are forwarded to every
 * included binding.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWithTitleLayoutBindingImpl extends ActivityWithTitleLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots. The root is slot 0, and the five included layouts fill
        // slots 2 to 6 in the order of the name array. Slots 1 and 7 hold the two FrameLayouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_layout", "common_net_error_layout", "common_empty_layout", "common_server_error_layout", "layout_common_loading_view"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.bradetro.horn.R.layout.title_bar_layout, com.bradetro.horn.R.layout.common_net_error_layout, com.bradetro.horn.R.layout.common_empty_layout, com.bradetro.horn.R.layout.common_server_error_layout, com.bradetro.horn.R.layout.layout_common_loading_view});
        // These views have an id but no binding expression. The map view gets slot 7 so it can be
        // handed to the base class as a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradetro.horn.R.id.chat_list_map_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWithTitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an 8-element array indexed as set up in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWithTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observable local fields, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.bradetro.horn.databinding.CommonEmptyLayoutBinding) bindings[4]
            , (com.bradetro.horn.databinding.CommonServerErrorLayoutBinding) bindings[5]
            , (com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) bindings[6]
            , (com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) bindings[3]
            , (com.bradetro.horn.databinding.TitleBarLayoutBinding) bindings[2]
            );
        // Clearing the tags used for lookup during mapping frees the views' tags, and setRootTag
        // then links the root back to this binding.
        this.baseContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial value of mDirtyFlags with 0x1000 and schedules the
        // first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 is in every mask tested in executeBindings (0x1040, 0x1082, 0x1100,
                // 0x1200, 0x1400, 0x1800), so a full invalidation re-runs every block.
                mDirtyFlags = 0x1000L;
        }
        // Included bindings keep their own dirty flags, so each one must be invalidated
        // separately.
        titleBar.invalidateAll();
        includeNet.invalidateAll();
        includeEmpty.invalidateAll();
        includeError.invalidateAll();
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any included one still has unflushed changes,
        // stopping at the first one found.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (includeNet.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        if (includeError.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by data-binding variable id to the typed setter. An unknown id changes
        // nothing and returns false, and a value of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (36 == variableId) {
            setShowMenu((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setContentVM((com.bradetro.horn.base.BaseContentViewModel) variable);
        }
        else if (21 == variableId) {
            setIsGroup((java.lang.Boolean) variable);
        }
        else if (55 == variableId) {
            setTitleBarTitle((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setTitleBarId((java.lang.String) variable);
        }
        else if (54 == variableId) {
            setTitleBarManager((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowMenu(@Nullable java.lang.Boolean ShowMenu) {
        // Every setter follows the same order: store the field, set its own bit under the lock,
        // notify observers of the property, then request a rebind. The bits are showMenu 0x40,
        // contentVM 0x80, isGroup 0x100, title 0x200, id 0x400 and manager 0x800.
        this.mShowMenu = ShowMenu;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setContentVM(@Nullable com.bradetro.horn.base.BaseContentViewModel ContentVM) {
        this.mContentVM = ContentVM;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsGroup(@Nullable java.lang.Boolean IsGroup) {
        this.mIsGroup = IsGroup;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setTitleBarTitle(@Nullable java.lang.String TitleBarTitle) {
        this.mTitleBarTitle = TitleBarTitle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setTitleBarId(@Nullable java.lang.String TitleBarId) {
        this.mTitleBarId = TitleBarId;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setTitleBarManager(@Nullable java.lang.String TitleBarManager) {
        this.mTitleBarManager = TitleBarManager;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner to each included binding lets their LiveData bindings observe
        // under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        includeNet.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
        includeError.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id selects which observed object changed. The method returns true only
        // when a dirty bit was set, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.bradetro.horn.databinding.CommonEmptyLayoutBinding) object, fieldId);
            case 1 :
                return onChangeContentVMState((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState>) object, fieldId);
            case 2 :
                return onChangeIncludeLoading((com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) object, fieldId);
            case 3 :
                return onChangeIncludeError((com.bradetro.horn.databinding.CommonServerErrorLayoutBinding) object, fieldId);
            case 4 :
                return onChangeIncludeNet((com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) object, fieldId);
            case 5 :
                return onChangeTitleBar((com.bradetro.horn.databinding.TitleBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.bradetro.horn.databinding.CommonEmptyLayoutBinding IncludeEmpty, int fieldId) {
        // Only field id 0 counts as a change here; any other id is ignored and returns false.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 1 is the LiveData registered in executeBindings, and a change to its value sets 0x2,
     * which is inside mask 0x1082 and so recomputes the panel visibilities. The other handlers set
     * 0x1, 0x4, 0x8, 0x10 or 0x20, bits that no mask in executeBindings tests, so such a pass only
     * re-runs the included bindings at its end.
     */
    private boolean onChangeContentVMState(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> ContentVMState, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding IncludeLoading, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeError(com.bradetro.horn.databinding.CommonServerErrorLayoutBinding IncludeError, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeNet(com.bradetro.horn.databinding.CommonNetErrorLayoutBinding IncludeNet, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleBar(com.bradetro.horn.databinding.TitleBarLayoutBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so every block below works from one snapshot.
        java.lang.Boolean showMenu = mShowMenu;
        com.bradetro.horn.base.BaseContentViewModel contentVM = mContentVM;
        java.lang.Boolean isGroup = mIsGroup;
        java.lang.String titleBarTitle = mTitleBarTitle;
        java.lang.String titleBarId = mTitleBarId;
        java.lang.String titleBarManager = mTitleBarManager;
        boolean showMenuBox = false;
        boolean isGroupBox = false;
        com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> contentVMState = null;
        com.bradetro.horn.base.PageLoadingState contentVMStateValue = null;
        int netErrorVisibility = 0;
        int errorVisibility = 0;
        int loadingVisibility = 0;
        int emptyVisibility = 0;
        int finishVisibility = 0;

        // Runs when showMenu changed (0x40) or on full invalidation (0x1000). safeUnbox turns a
        // null Boolean into false.
        if ((dirtyFlags & 0x1040L) != 0) {
            // read showMenu.box
            showMenuBox = androidx.databinding.ViewDataBinding.safeUnbox(showMenu);
        }
        // Runs when contentVM changed (0x80), when its state LiveData emitted (0x2), or on full
        // invalidation.
        if ((dirtyFlags & 0x1082L) != 0) {

                if (contentVM != null) {
                    // read contentVM.state
                    contentVMState = contentVM.getState();
                }
            // Registers slot 1 on the current state LiveData, or drops the registration when it is
            // null, so later value changes reach onChangeContentVMState.
            updateLiveDataRegistration(1, contentVMState);

            if (contentVMState != null) {
                // read contentVM.state.value
                contentVMStateValue = contentVMState.getValue();
            }

            // For example, a null view model or a null state value leaves contentVMStateValue
            // null. All five checks are then false, and every panel, baseContainer included,
            // becomes GONE.
            boolean isNetError = contentVMStateValue == com.bradetro.horn.base.PageLoadingState.NET_ERROR;
            boolean isError = contentVMStateValue == com.bradetro.horn.base.PageLoadingState.ERROR;
            boolean isLoading = contentVMStateValue == com.bradetro.horn.base.PageLoadingState.LOADING;
            boolean isEmpty = contentVMStateValue == com.bradetro.horn.base.PageLoadingState.EMPTY;
            boolean isFinish = contentVMStateValue == com.bradetro.horn.base.PageLoadingState.FINISH;
            if((dirtyFlags & 0x1082L) != 0) {
                if(isNetError) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x1082L) != 0) {
                if(isError) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1082L) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x1082L) != 0) {
                if(isEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x1082L) != 0) {
                if(isFinish) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // each layer is shown only for its own loading state
                netErrorVisibility = isNetError ? android.view.View.VISIBLE : android.view.View.GONE;
                errorVisibility = isError ? android.view.View.VISIBLE : android.view.View.GONE;
                loadingVisibility = isLoading ? android.view.View.VISIBLE : android.view.View.GONE;
                emptyVisibility = isEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                finishVisibility = isFinish ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // safeUnbox maps a null isGroup to false before the value is handed to the title bar.
        if ((dirtyFlags & 0x1100L) != 0) {
                // read isGroup.box
                isGroupBox = androidx.databinding.ViewDataBinding.safeUnbox(isGroup);
        }
        if ((dirtyFlags & 0x1082L) != 0) {
            // baseContainer is visible only in FINISH. Because the state is a single value
            // compared for equality, at most one of these five views is visible.
            this.baseContainer.setVisibility(finishVisibility);
            this.includeEmpty.getRoot().setVisibility(emptyVisibility);
            this.includeError.getRoot().setVisibility(errorVisibility);
            this.includeLoading.getRoot().setVisibility(loadingVisibility);
            this.includeNet.getRoot().setVisibility(netErrorVisibility);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            // Each title bar setter runs only when its own bit or the full-invalidation bit is
            // set. For example, a title change (0x200) leaves the id, manager and menu untouched.
            this.titleBar.setIsGroup(isGroupBox);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.titleBar.setTitleBarTitle(titleBarTitle);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.titleBar.setTitleBarId(titleBarId);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.titleBar.setTitleBarManager(titleBarManager);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.titleBar.setShowMenu(showMenuBox);
        }
        // Runs each included binding's pending work within this pass, so the values just passed to
        // the title bar are applied together with this layout's changes.
        executeBindingsOn(titleBar);
        executeBindingsOn(includeNet);
        executeBindingsOn(includeEmpty);
        executeBindingsOn(includeError);
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
