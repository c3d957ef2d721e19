/*
 * Binds the speech home layout: a root ConstraintLayout, a speech list and five included
 * sub-layouts (steering-wheel tip, net error, empty, server error, loading), and makes at most one
 * of the four state panels or the list visible according to the content view model's
 * PageLoadingState. Input arrives through setContentVM or through a change in the observed state
 * holder; each sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, recomputes the five visibilities when a relevant bit is set,
 * and then flushes each included binding. mDirtyFlags is the shared state and is always read or
 * written while synchronized on this.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class SpeechHomeLayoutBindingImpl extends SpeechHomeLayoutBinding  {

    /**
     * Describes the five layouts included under root slot 0; its size of 7 matches the seven
     * binding slots that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The three arrays are parallel: entry i gives the include tag, its binding slot and its
        // layout resource. For example, "common_empty_layout" goes to slot 4, and bindings[4] is
        // later passed to super as the empty-panel binding.
        sIncludes.setIncludes(0, 
            new String[] {"steering_wheel_tip_layout", "common_net_error_layout", "common_empty_layout", "common_server_error_layout", "layout_common_loading_view"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.steering_wheel_tip_layout, R.layout.common_net_error_layout,
                R.layout.common_empty_layout, R.layout.common_server_error_layout, R.layout.layout_common_loading_view});
        // No view is found by id alone; every mapped view is either tagged or included.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SpeechHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an Object[7]: slot 0 is the root, slot 1 the
        // speech list and slots 2–6 the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SpeechHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching onFieldChange cases 0–5. The casts
        // follow the superclass parameter order, not slot order, so a changed include must be
        // moved in both places.
        super(bindingComponent, root, 6
            , (com.bradetro.horn.databinding.SteeringWheelTipLayoutBinding) bindings[2]
            , (com.bradetro.horn.databinding.CommonEmptyLayoutBinding) bindings[4]
            , (com.bradetro.horn.databinding.CommonServerErrorLayoutBinding) bindings[5]
            , (com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) bindings[6]
            , (com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) bindings[3]
            , (com.bradetro.horn.view.SpeechListView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view tags that were used to locate these views once mapping is done.
        this.mboundView0.setTag(null);
        this.speechList.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies the initial
        // visibilities even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit and lies inside the 0xc2 mask tested in
                // executeBindings. Plain assignment drops other pending bits, which is harmless
                // because 0x80 alone triggers a full recompute.
                mDirtyFlags = 0x80L;
        }
        // Included layouts keep their own dirty state, so each must be invalidated separately for
        // a full refresh.
        blueHornHardKeyTip.invalidateAll();
        includeNet.invalidateAll();
        includeEmpty.invalidateAll();
        includeError.invalidateAll();
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any included binding still has unapplied
            // changes. The first hit returns, and the remaining includes are not checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (blueHornHardKeyTip.hasPendingBindings()) {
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
        // 10 is the id routed to contentVM. Any other id returns false so the caller knows the
        // variable was not taken.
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
        // Stores the model, then sets 0x40, which is inside the 0xc2 mask. notifyPropertyChanged
        // tells listeners on this binding, and requestRebind schedules executeBindings.
        this.mContentVM = ContentVM;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives every included binding the same owner as this one, so their observed data follows
        // the same lifecycle as the state holder registered here.
        super.setLifecycleOwner(lifecycleOwner);
        blueHornHardKeyTip.setLifecycleOwner(lifecycleOwner);
        includeNet.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
        includeError.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to its dirty bit: 0 empty → 0x1, 1 state → 0x2, 2 loading → 0x4,
        // 3 tip → 0x8, 4 error → 0x10, 5 net → 0x20. Of these, only 0x2 is in the 0xc2 mask, so
        // only a state change recomputes the visibilities. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.bradetro.horn.databinding.CommonEmptyLayoutBinding) object, fieldId);
            case 1 :
                return onChangeContentVMState((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState>) object, fieldId);
            case 2 :
                return onChangeIncludeLoading((com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) object, fieldId);
            case 3 :
                return onChangeBlueHornHardKeyTip((com.bradetro.horn.databinding.SteeringWheelTipLayoutBinding) object, fieldId);
            case 4 :
                return onChangeIncludeError((com.bradetro.horn.databinding.CommonServerErrorLayoutBinding) object, fieldId);
            case 5 :
                return onChangeIncludeNet((com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.bradetro.horn.databinding.CommonEmptyLayoutBinding IncludeEmpty, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true. Any other field id leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentVMState(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> ContentVMState, int fieldId) {
        // The state holder reporting fieldId 0 sets 0x2, which makes the next executeBindings
        // re-read the state and reapply all five visibilities.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding IncludeLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlueHornHardKeyTip(com.bradetro.horn.databinding.SteeringWheelTipLayoutBinding BlueHornHardKeyTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeError(com.bradetro.horn.databinding.CommonServerErrorLayoutBinding IncludeError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeNet(com.bradetro.horn.databinding.CommonNetErrorLayoutBinding IncludeNet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives while the views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local, so the whole pass uses one model even if
        // setContentVM runs at the same time.
        com.bradetro.horn.base.BaseContentViewModel contentVM = mContentVM;
        // These defaults are only applied when the 0xc2 check below passes, and in that case all
        // five are reassigned first.
        int contentVMStateGetValueComBlueHornBasePageLoadingStateNET_ERRORViewVISIBLEViewGONE = 0;
        int contentVMStateGetValueComBlueHornBasePageLoadingStateERRORViewVISIBLEViewGONE = 0;
        int contentVMStateGetValueComBlueHornBasePageLoadingStateLOADINGViewVISIBLEViewGONE = 0;
        int contentVMStateGetValueComBlueHornBasePageLoadingStateEMPTYViewVISIBLEViewGONE = 0;
        int contentVMStateGetValueComBlueHornBasePageLoadingStateFINISHViewVISIBLEViewGONE = 0;

        // 0xc2 combines 0x80 (invalidate all), 0x40 (view model replaced) and 0x02 (state value
        // changed).
        if ((dirtyFlags & 0xc2L) != 0) {
                com.bradetro.horn.base.PageLoadingState contentVMStateGetValue = null;
                com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> contentVMState = null;

                if (contentVM != null) {
                    // read contentVM.state
                    contentVMState = contentVM.getState();
                }
                // Re-registers the state holder as observed field 1 on every pass, so replacing
                // the view model moves observation to the new model's state holder.
                updateLiveDataRegistration(1, contentVMState);

                // With a null model or a null state holder the value stays null. All five
                // comparisons are then false, and every panel and the list become GONE.
                if (contentVMState != null) {
                    // read contentVM.state.getValue()
                    contentVMStateGetValue = contentVMState.getValue();
                }

                // Identity comparison of enum constants, so at most one of the five flags is true.
                // For example, a value of LOADING shows only the loading panel and hides the other
                // panels and the list.
                boolean contentVMStateGetValueComBlueHornBasePageLoadingStateNET_ERROR = (contentVMStateGetValue) == (com.bradetro.horn.base.PageLoadingState.NET_ERROR);
                boolean contentVMStateGetValueComBlueHornBasePageLoadingStateERROR = (contentVMStateGetValue) == (com.bradetro.horn.base.PageLoadingState.ERROR);
                boolean contentVMStateGetValueComBlueHornBasePageLoadingStateLOADING = (contentVMStateGetValue) == (com.bradetro.horn.base.PageLoadingState.LOADING);
                boolean contentVMStateGetValueComBlueHornBasePageLoadingStateEMPTY = (contentVMStateGetValue) == (com.bradetro.horn.base.PageLoadingState.EMPTY);
                boolean contentVMStateGetValueComBlueHornBasePageLoadingStateFINISH = (contentVMStateGetValue) == (com.bradetro.horn.base.PageLoadingState.FINISH);

                // record which branch each state comparison took
                if ((dirtyFlags & 0xc2L) != 0) {
                    if(contentVMStateGetValueComBlueHornBasePageLoadingStateNET_ERROR) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if(contentVMStateGetValueComBlueHornBasePageLoadingStateERROR) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if(contentVMStateGetValueComBlueHornBasePageLoadingStateLOADING) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if(contentVMStateGetValueComBlueHornBasePageLoadingStateEMPTY) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if(contentVMStateGetValueComBlueHornBasePageLoadingStateFINISH) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.NET_ERROR ? View.VISIBLE : View.GONE
                contentVMStateGetValueComBlueHornBasePageLoadingStateNET_ERRORViewVISIBLEViewGONE = ((contentVMStateGetValueComBlueHornBasePageLoadingStateNET_ERROR) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.ERROR ? View.VISIBLE : View.GONE
                contentVMStateGetValueComBlueHornBasePageLoadingStateERRORViewVISIBLEViewGONE = ((contentVMStateGetValueComBlueHornBasePageLoadingStateERROR) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.LOADING ? View.VISIBLE : View.GONE
                contentVMStateGetValueComBlueHornBasePageLoadingStateLOADINGViewVISIBLEViewGONE = ((contentVMStateGetValueComBlueHornBasePageLoadingStateLOADING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.EMPTY ? View.VISIBLE : View.GONE
                contentVMStateGetValueComBlueHornBasePageLoadingStateEMPTYViewVISIBLEViewGONE = ((contentVMStateGetValueComBlueHornBasePageLoadingStateEMPTY) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.FINISH ? View.VISIBLE : View.GONE
                contentVMStateGetValueComBlueHornBasePageLoadingStateFINISHViewVISIBLEViewGONE = ((contentVMStateGetValueComBlueHornBasePageLoadingStateFINISH) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies all five visibilities together, so the panels never disagree about the current
        // state.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.includeEmpty.getRoot().setVisibility(contentVMStateGetValueComBlueHornBasePageLoadingStateEMPTYViewVISIBLEViewGONE);
            this.includeError.getRoot().setVisibility(contentVMStateGetValueComBlueHornBasePageLoadingStateERRORViewVISIBLEViewGONE);
            this.includeLoading.getRoot().setVisibility(contentVMStateGetValueComBlueHornBasePageLoadingStateLOADINGViewVISIBLEViewGONE);
            this.includeNet.getRoot().setVisibility(contentVMStateGetValueComBlueHornBasePageLoadingStateNET_ERRORViewVISIBLEViewGONE);
            // The speech list is visible only in FINISH; every other state, including null, hides
            // it.
            this.speechList.setVisibility(contentVMStateGetValueComBlueHornBasePageLoadingStateFINISHViewVISIBLEViewGONE);
        }
        // Flushes the included bindings after this binding's own updates, every pass, whether or
        // not any of their bits were set.
        executeBindingsOn(blueHornHardKeyTip);
        executeBindingsOn(includeNet);
        executeBindingsOn(includeEmpty);
        executeBindingsOn(includeError);
        executeBindingsOn(includeLoading);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
