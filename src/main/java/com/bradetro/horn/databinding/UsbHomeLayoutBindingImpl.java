/*
 * Drives the USB home screen from a content view model. Whenever the model or the value of its
 * state LiveData changes, it shows the loading frame only while the state is LOADING and shows the
 * empty-state include only while it is EMPTY. executeBindings reads contentVM.getState(),
 * registers it as observed local field 0 and compares its value with the two PageLoadingState
 * constants. The included empty-state binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed along with this binding, so both update in one pass. A lifecycle
 * owner must be set before the LiveData observation can deliver changes.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class UsbHomeLayoutBindingImpl extends UsbHomeLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots. The include tagged usb_home_empty sits inside the root at slot 0,
        // and its binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"usb_home_empty"},
            new int[] {2},
            new int[] {com.bradetro.horn.R.layout.usb_home_empty});
        // Slot 1, the loading frame, is found by tag. Slots 3 to 7 are found by these ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.usb_space, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.usb_home_loading_view, 6);
        sViewsWithIds.put(R.id.player_view, 7);
    }
    private long mDirtyFlags = -1L;

    public UsbHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UsbHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is the state LiveData and slot 1 is the included empty-state
        // binding.
        super(bindingComponent, root, 2
            , (com.bradetro.horn.view.PlayerView) bindings[7]
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (UsbHomeEmptyBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            );
        this.usbHomeLoading.setTag(null);
        this.usbHomeRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh flag. It falls inside mask 0xd, so the next pass
                // recomputes both visibilities.
                mDirtyFlags = 8L;
        }
        // The include keeps its own flags, so it must be invalidated separately.
        usbHomeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the include has unbound changes.
        if (usbHomeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 10 is contentVM. Any other id returns false.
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
            // Bit 0x4 is inside mask 0xd, so a new model causes its state to be read fresh.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        usbHomeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 receives change notices from the LiveData registered in executeBindings.
                return onChangeContentVMState((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState>) object, fieldId);
            case 1 :
                return onChangeUsbHomeEmpty((UsbHomeEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentVMState(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> ContentVMState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsbHomeEmpty(UsbHomeEmptyBinding UsbHomeEmpty, int fieldId) {
        // A change in the include sets 0x2, which only marks pending work. executeBindingsOn still
        // flushes the include at the end of every pass.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any change that arrives mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        com.bradetro.horn.base.BaseContentViewModel contentVM = mContentVM;
        java.lang.Object contentVMStateValue = null;
        int contentVMStateValueEQUALSComBlueHornBasePageLoadingStateLOADINGUsbHomeLoadingAndroidViewViewGONE = 0;
        com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> contentVMState = null;
        boolean contentVMStateValueEQUALSComBlueHornBasePageLoadingStateEMPTY = false;
        int contentVMStateValueEQUALSComBlueHornBasePageLoadingStateEMPTYBooleanTrueUsbHomeEmptyRootAndroidViewViewVISIBLEUsbHomeEmptyRootAndroidViewViewGONE = 0;
        boolean contentVMStateValueEQUALSComBlueHornBasePageLoadingStateEMPTYBooleanTrue = false;
        boolean contentVMStateValueEQUALSComBlueHornBasePageLoadingStateLOADING = false;

        // Mask 0xd is 0x1 | 0x4 | 0x8, meaning a change in the state value, a new model or a full
        // refresh.
        if ((dirtyFlags & 0xdL) != 0) {



                if (contentVM != null) {
                    // read contentVM.state
                    contentVMState = contentVM.getState();
                }
            // Observes the current state LiveData in slot 0. When contentVM is null, null is
            // passed, which drops any earlier observation.
            updateLiveDataRegistration(0, contentVMState);


                // With no model or no LiveData the value stays null, so both comparisons below are
                // false and both views end up GONE.
                if (contentVMState != null) {
                    // read contentVM.state.getValue()
                    contentVMStateValue = contentVMState.getValue();
                }


                // read contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.LOADING
                contentVMStateValueEQUALSComBlueHornBasePageLoadingStateLOADING = (contentVMStateValue) == (com.bradetro.horn.base.PageLoadingState.LOADING);
                // read contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.EMPTY
                contentVMStateValueEQUALSComBlueHornBasePageLoadingStateEMPTY = (contentVMStateValue) == (com.bradetro.horn.base.PageLoadingState.EMPTY);
                // read (contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.EMPTY) ? true : false
                contentVMStateValueEQUALSComBlueHornBasePageLoadingStateEMPTYBooleanTrue = contentVMStateValueEQUALSComBlueHornBasePageLoadingStateEMPTY;
            // Bits 0x10 to 0x80 record which side of each comparison was taken, and only in the
            // local copy of the flags.
            if((dirtyFlags & 0xdL) != 0) {
                if(contentVMStateValueEQUALSComBlueHornBasePageLoadingStateLOADING) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.LOADING) ? true : false ? View.VISIBLE : View.GONE
                contentVMStateValueEQUALSComBlueHornBasePageLoadingStateLOADINGUsbHomeLoadingAndroidViewViewGONE = ((contentVMStateValueEQUALSComBlueHornBasePageLoadingStateLOADING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0xdL) != 0) {
                if(contentVMStateValueEQUALSComBlueHornBasePageLoadingStateEMPTYBooleanTrue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read (contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.EMPTY) ? true : false ? View.VISIBLE : View.GONE
                contentVMStateValueEQUALSComBlueHornBasePageLoadingStateEMPTYBooleanTrueUsbHomeEmptyRootAndroidViewViewVISIBLEUsbHomeEmptyRootAndroidViewViewGONE = ((contentVMStateValueEQUALSComBlueHornBasePageLoadingStateEMPTYBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a state value of LOADING makes the loading frame VISIBLE and the empty view
        // GONE. EMPTY makes the loading frame GONE and the empty view VISIBLE. Any other value
        // hides both.
        if ((dirtyFlags & 0xdL) != 0) {

            // Visibility is set on the include's root view, the view that the include tag placed
            // in this layout.
            this.usbHomeEmpty.getRoot().setVisibility(contentVMStateValueEQUALSComBlueHornBasePageLoadingStateEMPTYBooleanTrueUsbHomeEmptyRootAndroidViewViewVISIBLEUsbHomeEmptyRootAndroidViewViewGONE);
            this.usbHomeLoading.setVisibility(contentVMStateValueEQUALSComBlueHornBasePageLoadingStateLOADINGUsbHomeLoadingAndroidViewViewGONE);
        }
        // Runs the include's own pending bindings after this layout's views are updated, whether
        // or not any flag was set here.
        executeBindingsOn(usbHomeEmpty);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): contentVM.state
        flag 1 (0x2L): usbHomeEmpty
        flag 2 (0x4L): contentVM
        flag 3 (0x8L): null
        flag 4 (0x10L): contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.LOADING is false
        flag 5 (0x20L): contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.LOADING is true
        flag 6 (0x40L): contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.EMPTY is false
        flag 7 (0x80L): contentVM.state.getValue() == com.bradetro.horn.base.PageLoadingState.EMPTY is true
    flag mapping end*/
}
