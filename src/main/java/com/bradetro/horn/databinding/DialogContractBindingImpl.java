/*
 * Drives a dialog's visible parts from one observable page-loading state. The web view, divider
 * and btnGotIt show only for FINISH, the included loading view only for LOADING, and the included
 * network-error view only for NET_ERROR. setState registers the field so that later set() calls
 * reach onFieldChange, and both paths set dirty bits under the object lock. executeBindings then
 * takes and clears those bits, applies the visibilities and runs the two included bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are also forwarded to both includes, so
 * their state follows this binding's.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class DialogContractBindingImpl extends DialogContractBinding {
    
    /**
     * Tells mapBindings that the root (slot 0) includes two layouts, whose bindings land in slots
     * 4 and 5 of the 8 binding slots.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_loading_view", "common_net_error_layout"},
            new int[] {4, 5},
            new int[] {R.layout.layout_common_loading_view,
                R.layout.common_net_error_layout});
        // These views are found by id rather than by binding tag, and fill the last two of the 8
        // slots, 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 6);
        sViewsWithIds.put(R.id.webView_layout, 7);
    }

    public DialogContractBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 8-element array indexed by the
        // slot numbers used in the private constructor, which unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogContractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local slots: 0 for layoutError, 1 for layoutLoading and 2
        // for the state field, matching the cases in onFieldChange. The arguments follow the
        // parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) bindings[5]
            , (com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.bradetro.horn.view.ExWebView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            );
        // The tags placed on these views for mapBindings are no longer needed once the array is
        // built, so they are reset to null, and setRootTag marks the root as belonging to this
        // binding.
        this.btnGotIt.setTag(null);
        this.contractRoot.setTag(null);
        this.divider.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, before any state has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        layoutLoading.invalidateAll();
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setState((androidx.databinding.ObservableField<com.bradetro.horn.base.PageLoadingState>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable androidx.databinding.ObservableField<com.bradetro.horn.base.PageLoadingState> State) {
        updateRegistration(2, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
        layoutError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutError((com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutLoading((com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) object, fieldId);
            case 2 :
                return onChangeState((androidx.databinding.ObservableField<com.bradetro.horn.base.PageLoadingState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole object, is acted on; other ids return false and set no
     * bit. Bit 0x1 is outside the 0xc mask, so it leads only to the include being run again, not
     * to new visibilities.
     */
    private boolean onChangeLayoutError(com.bradetro.horn.databinding.CommonNetErrorLayoutBinding LayoutError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Same rule as for layoutError, using bit 0x2.
     */
    private boolean onChangeLayoutLoading(com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding LayoutLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * A set() on the observed state field lands here and sets 0x4, the same bit setState uses, so
     * both paths take the same route through executeBindings.
     */
    private boolean onChangeState(androidx.databinding.ObservableField<com.bradetro.horn.base.PageLoadingState> State, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.bradetro.horn.base.PageLoadingState> state = mState;
        int stateVisibilityVISIBLEVISIBLEGONE = 0;
        boolean stateFinish = false;
        boolean stateError = false;
        boolean stateLoading = false;
        int stateVisibilityGoneStateVisibilityGone = 0;
        com.bradetro.horn.base.PageLoadingState stateGet = null;
        int stateVisibilityGone = 0;

        // 0xc means state changed (0x4) or a full invalidate (0x8). Example: state holds LOADING,
        // so stateLoading is true and the other two are false; the loading view gets VISIBLE while
        // btnGotIt, divider, webView and the error view get GONE. A null field or null value makes
        // all three comparisons false, so all five views are GONE.
        if ((dirtyFlags & 0xcL) != 0) {



                    if (state != null) {
                        // read state.get()
                        stateGet = state.get();
                    }
                    // read state.get() == PageLoadingState.FINISH
                    stateFinish = (stateGet) == (com.bradetro.horn.base.PageLoadingState.FINISH);
                    // read state.get() == PageLoadingState.LOADING
                    stateLoading = (stateGet) == (com.bradetro.horn.base.PageLoadingState.LOADING);
                    // read state.get() == PageLoadingState.NET_ERROR
                    stateError = (stateGet) == (com.bradetro.horn.base.PageLoadingState.NET_ERROR);
            if((dirtyFlags & 0xcL) != 0) {
                if(stateFinish) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(stateLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(stateError) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read stateFinish ? VISIBLE : GONE
                stateVisibilityVISIBLEVISIBLEGONE = ((stateFinish) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read stateLoading ? VISIBLE : GONE
                stateVisibilityGoneStateVisibilityGone = ((stateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read stateError ? VISIBLE : GONE
                stateVisibilityGone = ((stateError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Three results drive five views: the FINISH visibility is shared by btnGotIt, divider and
        // webView.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnGotIt.setVisibility(stateVisibilityVISIBLEVISIBLEGONE);
            this.divider.setVisibility(stateVisibilityVISIBLEVISIBLEGONE);
            this.layoutError.getRoot().setVisibility(stateVisibilityGone);
            this.layoutLoading.getRoot().setVisibility(stateVisibilityGoneStateVisibilityGone);
            this.webView.setVisibility(stateVisibilityVISIBLEVISIBLEGONE);
        }
        // The included bindings run after this binding's own views on every pass, even when none
        // of its own bits were set.
        executeBindingsOn(layoutLoading);
        executeBindingsOn(layoutError);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutError
        flag 1 (0x2L): layoutLoading
        flag 2 (0x4L): state
        flag 3 (0x8L): null
        flag 4 (0x10L): stateFinish ? VISIBLE : GONE
        flag 5 (0x20L): stateFinish ? VISIBLE : GONE
        flag 6 (0x40L): stateLoading ? VISIBLE : GONE
        flag 7 (0x80L): stateLoading ? VISIBLE : GONE
        flag 8 (0x100L): stateError ? VISIBLE : GONE
        flag 9 (0x200L): stateError ? VISIBLE : GONE
    flag mapping end*/
}
