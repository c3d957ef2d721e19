/*
 * Binds the contact list layout to a content view model. Each pass picks which of four state
 * panels (network error, server error, loading, empty) is visible from the page loading state,
 * then lets each included panel binding run. Setters and change callbacks only OR bits into
 * `mDirtyFlags` and request a rebind. `executeBindings` takes the mask and zeroes it under the
 * lock, and applies visibility only when the view model, its state or a full invalidation is
 * pending. The index bar, member list and hint text are only mapped into fields; no values are
 * bound to them here.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContactHomeListBindingImpl extends ContactHomeListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0 and the four included panels at 1–4 (net, empty, server
        // error, loading), all under view 0. The three id-mapped views take slots 5–7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"common_net_error_layout", "common_empty_layout", "common_server_error_layout", "layout_common_loading_view"},
            new int[] {1, 2, 3, 4},
            new int[] {com.bradetro.horn.R.layout.common_net_error_layout, com.bradetro.horn.R.layout.common_empty_layout,
                com.bradetro.horn.R.layout.common_server_error_layout, com.bradetro.horn.R.layout.layout_common_loading_view});
        // These views have ids but no expressions; they are found by id and stored in slots 5–7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradetro.horn.R.id.contact_member_list, 5);
        sViewsWithIds.put(com.bradetro.horn.R.id.contact_indexBar, 6);
        sViewsWithIds.put(com.bradetro.horn.R.id.contact_tvSideBarHint, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * 0x1 empty panel, 0x2 state holder, 0x4 loading, 0x8 server error, 0x10 network error, 0x20
     * content view model, 0x40 full invalidation. -1 marks everything dirty until the
     * constructor's `invalidateAll` sets it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ContactHomeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the inflated root once and returns the 8-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContactHomeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local observable slots, matching `onFieldChange` cases 0–4. The array index in each
        // cast must agree with `sIncludes` and `sViewsWithIds`.
        super(bindingComponent, root, 5
            , (com.bradetro.horn.view.indexbar.IndexBar) bindings[6]
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.bradetro.horn.databinding.CommonEmptyLayoutBinding) bindings[2]
            , (com.bradetro.horn.databinding.CommonServerErrorLayoutBinding) bindings[3]
            , (com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) bindings[4]
            , (com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // `mapBindings` found the root by its tag; the tag is cleared now that the reference is
        // held.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set because it reaches into each included binding and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x40 alone hits the 0x62 mask, so the first pass computes
                // all four visibilities.
                mDirtyFlags = 0x40L;
        }
        includeNet.invalidateAll();
        includeEmpty.invalidateAll();
        includeError.invalidateAll();
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This mask is checked under the lock, then each included binding in order; the first
            // with pending work returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        boolean variableSet = true;
        // Only variable id 10 is taken, routed to `setContentVM`; any other id returns false.
        if (10 == variableId) {
            setContentVM((com.bradetro.horn.base.BaseContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentVM(@Nullable com.bradetro.horn.base.BaseContentViewModel ContentVM) {
        this.mContentVM = ContentVM;
        synchronized(this) {
            // 0x20 is inside the 0x62 mask, so the next pass reads the state from the new view
            // model, or hides every panel if it is null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        // Observers of property 10 are told first; a pass is then scheduled rather than run
        // inline.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is forwarded to each of the four included panel bindings.
        super.setLifecycleOwner(lifecycleOwner);
        includeNet.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
        includeError.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is the state holder registered in `executeBindings`; slots 0 and 2–4 are the
        // included panels. True means the change needs a rebind, and an unknown slot returns
        // false.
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
        }
        return false;
    }
    /**
     * Each handler accepts only field id 0, setting its own bit and returning true; other ids
     * change nothing and return false. Only 0x2 lies inside the 0x62 mask, so only a state change
     * makes the next pass choose the panels again. The other bits just keep `hasPendingBindings`
     * true until that pass.
     */
    private boolean onChangeIncludeEmpty(com.bradetro.horn.databinding.CommonEmptyLayoutBinding IncludeEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Bit 0x2 is set when the state holder reports a new page loading state value.
     */
    private boolean onChangeContentVMState(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> ContentVMState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeIncludeLoading(com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding IncludeLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeIncludeError(com.bradetro.horn.databinding.CommonServerErrorLayoutBinding IncludeError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeIncludeNet(com.bradetro.horn.databinding.CommonNetErrorLayoutBinding IncludeNet, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it under the lock lets changes made during this pass set
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.base.BaseContentViewModel contentVM = mContentVM;
        com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> contentVMState = null;
        int contentVMStateGetValueIncludeNetAndIncludeErrorAndIncludeLoadingAndIncludeEmptyViewVISIBLEViewGONE = 0;
        int contentVMStateGetValueIncludeErrorVISIBLEViewGONE = 0;
        int contentVMStateGetValueIncludeLoadingVISIBLEViewGONE = 0;
        int contentVMStateGetValueIncludeEmptyViewVISIBLEViewGONE = 0;
        com.bradetro.horn.base.PageLoadingState contentVMStateGetValue = null;
        boolean contentVMStateGetValueIncludeEmpty = false;
        boolean contentVMStateGetValueError = false;
        boolean contentVMStateGetValueLoading = false;
        boolean contentVMStateGetValueNetError = false;

        // Entered for 0x20, 0x2 or 0x40. A null view model or null state value makes every
        // comparison false, so all four panels end up GONE.
        if ((dirtyFlags & 0x62L) != 0) {



                if (contentVM != null) {
                    // read contentVM.state
                    contentVMState = contentVM.getState();
                }
            // Registers even a null holder in slot 1, so later changes from the current holder
            // reach `onFieldChange` case 1.
            updateLiveDataRegistration(1, contentVMState);


                if (contentVMState != null) {
                    // read contentVM.state.value
                    contentVMStateGetValue = contentVMState.getValue();
                }


                // read contentVM.state.value == NET_ERROR
                contentVMStateGetValueNetError = (contentVMStateGetValue) == (com.bradetro.horn.base.PageLoadingState.NET_ERROR);
                // read contentVM.state.value == ERROR
                contentVMStateGetValueError = (contentVMStateGetValue) == (com.bradetro.horn.base.PageLoadingState.ERROR);
                // read contentVM.state.value == LOADING
                contentVMStateGetValueLoading = (contentVMStateGetValue) == (com.bradetro.horn.base.PageLoadingState.LOADING);
                // read contentVM.state.value == EMPTY
                contentVMStateGetValueIncludeEmpty = (contentVMStateGetValue) == (com.bradetro.horn.base.PageLoadingState.EMPTY);
        // Branch bits 0x80 through 0x4000 are set on the local copy only, recording which side of
        // each state test was taken.
        if((dirtyFlags & 0x62L) != 0) {
            if(contentVMStateGetValueNetError) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x62L) != 0) {
            if(contentVMStateGetValueError) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x62L) != 0) {
            if(contentVMStateGetValueLoading) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x62L) != 0) {
            if(contentVMStateGetValueIncludeEmpty) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }


                // read contentVM.state.value == NET_ERROR ? View.VISIBLE : View.GONE
                contentVMStateGetValueIncludeNetAndIncludeErrorAndIncludeLoadingAndIncludeEmptyViewVISIBLEViewGONE = ((contentVMStateGetValueNetError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read contentVM.state.value == ERROR ? View.VISIBLE : View.GONE
                contentVMStateGetValueIncludeErrorVISIBLEViewGONE = ((contentVMStateGetValueError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read contentVM.state.value == LOADING ? View.VISIBLE : View.GONE
                contentVMStateGetValueIncludeLoadingVISIBLEViewGONE = ((contentVMStateGetValueLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read contentVM.state.value == EMPTY ? View.VISIBLE : View.GONE
                contentVMStateGetValueIncludeEmptyViewVISIBLEViewGONE = ((contentVMStateGetValueIncludeEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: NET_ERROR makes only the network test true, so `includeNet`'s root is VISIBLE
        // and the other three are GONE. A value equal to none of the four hides all of them.
        if ((dirtyFlags & 0x62L) != 0) {

            this.includeEmpty.getRoot().setVisibility(contentVMStateGetValueIncludeEmptyViewVISIBLEViewGONE);
            this.includeError.getRoot().setVisibility(contentVMStateGetValueIncludeErrorVISIBLEViewGONE);
            this.includeLoading.getRoot().setVisibility(contentVMStateGetValueIncludeLoadingVISIBLEViewGONE);
            this.includeNet.getRoot().setVisibility(contentVMStateGetValueIncludeNetAndIncludeErrorAndIncludeLoadingAndIncludeEmptyViewVISIBLEViewGONE);
        }
        // Each included panel binding then runs its own pending pass, after this binding has set
        // the panel visibilities.
        executeBindingsOn(includeNet);
        executeBindingsOn(includeEmpty);
        executeBindingsOn(includeError);
        executeBindingsOn(includeLoading);
    }
}
