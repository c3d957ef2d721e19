/*
 * Concrete binding that shows the refresh layout only while the view model's loading state holds
 * FINISH, and hides it otherwise. Three things set bits in mDirtyFlags and request a rebind:
 * setting the view model, a change in its observed state, and invalidateAll. executeBindings then
 * takes and clears those bits under a lock, registers the current state as observed field 0, and
 * applies the visibility. All flag access is synchronized on the binding, so setters can run while
 * a pass is pending.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class FragmentContentFrameBindingImpl extends FragmentContentFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view is found by id. The refresh layout takes slot 1 because it
        // carries a binding expression and is found through its tag. The root takes slot 0.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentContentFrameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentContentFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the view model's state, watched so that its changes set bit
        // 0x1.
        super(bindingComponent, root, 1
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the lookup tag from the refresh layout once it has been found.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Together with 0x1 (state changed) and 0x2 (view
                // model replaced), it forms the 0x7 mask that executeBindings checks.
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
        // 10 is the id of contentVM. Any other id is refused, and the method returns false.
        if (10 == variableId) {
            setContentVM((com.bradetro.horn.base.BaseContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentVM(@Nullable com.bradetro.horn.base.BaseContentViewModel ContentVM) {
        this.mContentVM = ContentVM;
        synchronized(this) {
            // Bit 0x2 records that the model was replaced, so the next pass reads the new model's
            // state and moves the observer to it.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that contentVM changed before the rebind is queued.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentVMState((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentVMState(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> ContentVMState, int fieldId) {
        // fieldId 0 means the observed value itself changed. Any other field id returns false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means bits set by another thread during this
            // pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.base.BaseContentViewModel contentVM = mContentVM;
        int contentVMStateFINISHViewVISIBLEViewGONE = 0;
        com.bradetro.horn.base.PageLoadingState contentVMStateValue = null;
        com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> contentVMState = null;
        boolean contentVMStateFINISH = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (contentVM != null) {
                    // read contentVM.state
                    contentVMState = contentVM.getState();
                }
                // Runs even when the state is null. Passing null releases whatever slot 0 was
                // watching, so a previous model's state stops triggering rebinds.
                updateLiveDataRegistration(0, contentVMState);


                // A null model or a null state leaves the value null, which compares as not
                // FINISH.
                if (contentVMState != null) {
                    // read contentVM.state.value
                    contentVMStateValue = contentVMState.getValue();
                }


                // read contentVM.state.value == com.bradetro.horn.base.PageLoadingState.FINISH
                contentVMStateFINISH = (contentVMStateValue) == (com.bradetro.horn.base.PageLoadingState.FINISH);
            if((dirtyFlags & 0x7L) != 0) {
                if(contentVMStateFINISH) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read contentVM.state.value == com.bradetro.horn.base.PageLoadingState.FINISH ? View.VISIBLE : View.GONE
                contentVMStateFINISHViewVISIBLEViewGONE = ((contentVMStateFINISH) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a state value of FINISH gives View.VISIBLE. Any other value, or null, gives
        // View.GONE, which takes the refresh layout out of layout, not just out of sight.
        if ((dirtyFlags & 0x7L) != 0) {

            this.refreshLayout.setVisibility(contentVMStateFINISHViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
