/*
 * Keeps a contact home layout in step with a content view model, using one dirty bit mask to track
 * what changed. Setters and change callbacks only set bits and request a rebind. `executeBindings`
 * later takes the mask and resets it to zero under the lock, then does the view work, so several
 * changes between passes lead to one update. Each pass shows at most one of four state panels
 * (network error, server error, loading, empty), chosen from the view model's page loading state.
 * Seven included child bindings are invalidated, given the lifecycle owner, polled for pending
 * work and executed alongside this one.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the dirty mask and the update logic; the view fields, `mContentVM` and `mDrawerStatus` it
 * writes are declared in the superclass.
 */
public class ContactHomeLayoutBindingImpl extends ContactHomeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The includes under mapped view 0 go to slots 5–8, and those under view 1 go to slots
        // 2–4. `mapBindings` creates a child binding for each include and stores it at its slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"common_net_error_layout", "common_empty_layout", "common_server_error_layout", "layout_common_loading_view"},
            new int[] {5, 6, 7, 8},
            new int[] {com.bradetro.horn.R.layout.common_net_error_layout, com.bradetro.horn.R.layout.common_empty_layout,
                com.bradetro.horn.R.layout.common_server_error_layout, com.bradetro.horn.R.layout.layout_common_loading_view});
        sIncludes.setIncludes(1,
            new String[] {"contact_base_item_layout", "contact_base_item_layout", "contact_base_item_layout"},
            new int[] {2, 3, 4},
            new int[] {com.bradetro.horn.R.layout.contact_base_item_layout, com.bradetro.horn.R.layout.contact_base_item_layout,
                com.bradetro.horn.R.layout.contact_base_item_layout});
        // The list view has an id but no expression; it is found by that id and stored in slot 9.
        // That slot is why the array size is 10 (slots 0–9).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradetro.horn.R.id.contact_layout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * 0x1 included empty panel, 0x2 view model state holder, 0x4/0x40/0x80
     * `contactBaseAssistant`/`contactBaseNewFriend`/`contactBaseGroupChat`, 0x8 loading, 0x10
     * server error, 0x20 network error, 0x100 drawer status, 0x200 content view model, 0x400 full
     * invalidation. Starting at -1 marks everything dirty until the constructor's `invalidateAll`
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    public ContactHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the already inflated root once and returns the 10-slot array of
        // views and child bindings that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContactHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable slots, matching `onFieldChange` cases 0–8. The array
        // index in each cast is fixed by `sIncludes` and `sViewsWithIds`, so the casts only hold
        // for the layout those tables describe.
        super(bindingComponent, root, 9
            , (com.bradetro.horn.databinding.ContactBaseItemLayoutBinding) bindings[4]
            , (com.bradetro.horn.databinding.ContactBaseItemLayoutBinding) bindings[3]
            , (com.bradetro.horn.databinding.ContactBaseItemLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.bradetro.horn.view.contact.ContactListView) bindings[9]
            , (com.bradetro.horn.databinding.CommonEmptyLayoutBinding) bindings[6]
            , (com.bradetro.horn.databinding.CommonServerErrorLayoutBinding) bindings[7]
            , (com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) bindings[8]
            , (com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) bindings[5]
            );
        // `mapBindings` located these views by their tags; the tags are cleared once the
        // references are held.
        this.contactBaseRoot.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last because it reaches into every child binding field, which must already be
        // assigned, and it schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x400 alone falls inside the 0x602 mask in
                // `executeBindings`, so the next pass recomputes all four panel visibilities
                // whatever bits were set before.
                mDirtyFlags = 0x400L;
        }
        // Children are invalidated outside this object's lock; each keeps its own mask and runs
        // its own pass later through `executeBindingsOn`.
        contactBaseNewFriend.invalidateAll();
        contactBaseGroupChat.invalidateAll();
        contactBaseAssistant.invalidateAll();
        includeNet.invalidateAll();
        includeEmpty.invalidateAll();
        includeError.invalidateAll();
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own mask is read under the lock; the children are then asked in order and the
            // first with work returns true. False therefore means this binding and all seven
            // children have nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contactBaseNewFriend.hasPendingBindings()) {
            return true;
        }
        if (contactBaseGroupChat.hasPendingBindings()) {
            return true;
        }
        if (contactBaseAssistant.hasPendingBindings()) {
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
        boolean variableSet = true;
        // Variable id 10 goes to `setContentVM` and 11 to `setDrawerStatus`. Any other id returns
        // false, telling the caller this layout does not take that variable.
        if (10 == variableId) {
            setContentVM((com.bradetro.horn.base.BaseContentViewModel) variable);
        }
        else if (11 == variableId) {
            setDrawerStatus((androidx.databinding.ObservableBoolean) variable);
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
            // 0x200 lies inside the 0x602 mask, so the next pass re-reads the state from the new
            // view model, and hides every panel if it is null.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(10);
        // Observers of property 10 are told first; the rebind request then schedules a pass rather
        // than running one inline.
        super.requestRebind();
    }
    @Override
    public void setDrawerStatus(@Nullable ObservableBoolean DrawerStatus) {
        // Only stores the reference. Unlike `setContentVM`, no dirty bit is set and no rebind is
        // requested here.
        this.mDrawerStatus = DrawerStatus;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to all seven children so any lifecycle-aware sources they observe use the same
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        contactBaseNewFriend.setLifecycleOwner(lifecycleOwner);
        contactBaseGroupChat.setLifecycleOwner(lifecycleOwner);
        contactBaseAssistant.setLifecycleOwner(lifecycleOwner);
        includeNet.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
        includeError.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from local slot `localFieldId` to that slot's handler. Slot 1 is the
        // state holder registered in `executeBindings`. True tells the caller a rebind is needed;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.bradetro.horn.databinding.CommonEmptyLayoutBinding) object, fieldId);
            case 1 :
                return onChangeContentVMState((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState>) object, fieldId);
            case 2 :
                return onChangeContactBaseAssistant((com.bradetro.horn.databinding.ContactBaseItemLayoutBinding) object, fieldId);
            case 3 :
                return onChangeIncludeLoading((com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) object, fieldId);
            case 4 :
                return onChangeIncludeError((com.bradetro.horn.databinding.CommonServerErrorLayoutBinding) object, fieldId);
            case 5 :
                return onChangeIncludeNet((com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) object, fieldId);
            case 6 :
                return onChangeContactBaseNewFriend((com.bradetro.horn.databinding.ContactBaseItemLayoutBinding) object, fieldId);
            case 7 :
                return onChangeContactBaseGroupChat((com.bradetro.horn.databinding.ContactBaseItemLayoutBinding) object, fieldId);
            case 8 :
                return onChangeDrawerStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below accepts only field id 0, setting its own bit and returning true; any
     * other id leaves the mask alone and returns false. Of these bits only 0x2 lies inside the
     * 0x602 mask that drives visibility; the rest keep `hasPendingBindings` true until the next
     * pass clears the mask.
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
     * Bit 0x2 marks a new page loading state value, the one change here that makes the next pass
     * choose the panels again.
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
    private boolean onChangeContactBaseAssistant(com.bradetro.horn.databinding.ContactBaseItemLayoutBinding ContactBaseAssistant, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeIncludeLoading(com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding IncludeLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeIncludeError(com.bradetro.horn.databinding.CommonServerErrorLayoutBinding IncludeError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeIncludeNet(com.bradetro.horn.databinding.CommonNetErrorLayoutBinding IncludeNet, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeContactBaseNewFriend(com.bradetro.horn.databinding.ContactBaseItemLayoutBinding ContactBaseNewFriend, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeContactBaseGroupChat(com.bradetro.horn.databinding.ContactBaseItemLayoutBinding ContactBaseGroupChat, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    /**
     * Bit 0x100 falls outside the 0x602 mask, so it changes no view in `executeBindings`.
     */
    private boolean onChangeDrawerStatus(androidx.databinding.ObservableBoolean DrawerStatus, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it under the lock means changes arriving during the pass set
        // fresh bits for another pass instead of being lost.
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

        // Entered when the view model was swapped (0x200), its state changed (0x2) or everything
        // was invalidated (0x400). A null view model or null state leaves the value null, so every
        // comparison below is false and all four panels become GONE.
        if ((dirtyFlags & 0x602L) != 0) {



                if (contentVM != null) {
                    // read contentVM.state
                    contentVMState = contentVM.getState();
                }
            // Registers the current state holder in slot 1, even when null, so its changes arrive
            // as `onFieldChange` case 1 and set bit 0x2.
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
        // Branch bits 0x800 through 0x40000 record, in the local copy only, which side of each
        // state test was taken; they are never written back to `mDirtyFlags`.
        if((dirtyFlags & 0x602L) != 0) {
            if(contentVMStateGetValueNetError) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        if((dirtyFlags & 0x602L) != 0) {
            if(contentVMStateGetValueError) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x602L) != 0) {
            if(contentVMStateGetValueLoading) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        if((dirtyFlags & 0x602L) != 0) {
            if(contentVMStateGetValueIncludeEmpty) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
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

        // Example: state LOADING makes only the loading test true, so the loading panel becomes
        // VISIBLE and the network error, server error and empty panels GONE. Passes started only
        // by other bits skip this block and leave visibility as it was.
        if ((dirtyFlags & 0x602L) != 0) {

            this.includeEmpty.getRoot().setVisibility(contentVMStateGetValueIncludeEmptyViewVISIBLEViewGONE);
            this.includeError.getRoot().setVisibility(contentVMStateGetValueIncludeErrorVISIBLEViewGONE);
            this.includeLoading.getRoot().setVisibility(contentVMStateGetValueIncludeLoadingVISIBLEViewGONE);
            this.includeNet.getRoot().setVisibility(contentVMStateGetValueIncludeNetAndIncludeErrorAndIncludeLoadingAndIncludeEmptyViewVISIBLEViewGONE);
        }
        // Each child binding then runs its own pending pass, after this binding's panel visibility
        // has been applied.
        executeBindingsOn(contactBaseNewFriend);
        executeBindingsOn(contactBaseGroupChat);
        executeBindingsOn(contactBaseAssistant);
        executeBindingsOn(includeNet);
        executeBindingsOn(includeEmpty);
        executeBindingsOn(includeError);
        executeBindingsOn(includeLoading);
    }
}
