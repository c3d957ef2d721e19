/*
 * Drives the car options views from three Boolean LiveData tips. Each tip toggles the selected
 * state of its own group of three views. Every tip has its own observer slot and dirty bit, so a
 * change in one tip rebinds only that group. Setters register the observer, store the value, set
 * the bit and request a rebind, and onFieldChange marks the same bit when an observed value
 * changes. executeBindings then snapshots the bits and applies them.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarOptionsLayoutBindingImpl extends CarOptionsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id table, so mapBindings fills all ten slots, root included,
        // from the layout itself.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CarOptionsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root and 1 through 9 are the tip views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CarOptionsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for the change-line tip, 1 for car-go and 2 for close-light.
        // These match the updateLiveDataRegistration indices used in the setters.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            );
        // Each mapped view's tag is reset to null once the view has been located.
        this.blueHornBeforeCar.setTag(null);
        this.blueHornBeforeTip.setTag(null);
        this.blueHornCarHurryGo.setTag(null);
        this.blueHornChangeLine.setTag(null);
        this.blueHornChangeLineTip.setTag(null);
        this.blueHornCloseLight.setTag(null);
        this.blueHornCloseLightTip.setTag(null);
        this.blueHornLight.setTag(null);
        this.blueHornReqChangeLine.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view before the first invalidation.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to all three masks (0x9, 0xa and 0xc), so full invalidation
                // refreshes every group.
                mDirtyFlags = 0x8L;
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
        // Ids 50, 49 and 51 select the change-line, car-go and close-light tips; any other id
        // returns false.
        boolean variableSet = true;
        if (50 == variableId) {
            setTipChangeLine((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) variable);
        }
        else if (49 == variableId) {
            setTipCarGo((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) variable);
        }
        else if (51 == variableId) {
            setTipCloseLight((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTipChangeLine(@Nullable com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipChangeLine) {
        // Registering slot 0 before storing replaces the observer on any previous LiveData;
        // passing null only removes it.
        updateLiveDataRegistration(0, TipChangeLine);
        this.mTipChangeLine = TipChangeLine;
        synchronized(this) {
            // Bit 0x1 falls under mask 0x9 only, so just the change-line group is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setTipCarGo(@Nullable com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipCarGo) {
        updateLiveDataRegistration(1, TipCarGo);
        this.mTipCarGo = TipCarGo;
        synchronized(this) {
            // Bit 0x2 falls under mask 0xa, the car-go group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setTipCloseLight(@Nullable com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipCloseLight) {
        updateLiveDataRegistration(2, TipCloseLight);
        this.mTipCloseLight = TipCloseLight;
        synchronized(this) {
            // Bit 0x4 falls under mask 0xc, the close-light group.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot index tells which tip fired; an unknown slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTipChangeLine((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTipCarGo((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTipCloseLight((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTipChangeLine(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipChangeLine, int fieldId) {
        // Only field id 0 marks the bit and returns true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipCarGo(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipCarGo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipCloseLight(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipCloseLight, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during this pass sets new bits and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipChangeLine = mTipChangeLine;
        java.lang.Boolean TipChangeLineGetValue = null;
        boolean tipChangeLine = false;
        boolean tipCarGo = false;
        java.lang.Boolean TipCarGoGetValue = null;
        com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipCloseLight = mTipCloseLight;
        java.lang.Boolean TipCloseLightValue = null;
        boolean tipCloseLight = false;
        com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipCarGo = mTipCarGo;

        // Each tip is read only when its own bit or the invalidation bit is set.
        if ((dirtyFlags & 0x9L) != 0) {



                    // read TipChangeLine.value
                    TipChangeLineGetValue = (TipChangeLine != null) ? TipChangeLine.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(TipChangeLine.value)
                    tipChangeLine = androidx.databinding.ViewDataBinding.safeUnbox(TipChangeLineGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                    // read TipCarGo.getValue()
                    TipCarGoGetValue = (TipCarGo != null) ? TipCarGo.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(TipCarGo.getValue())
                    tipCarGo = androidx.databinding.ViewDataBinding.safeUnbox(TipCarGoGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                    // read TipCloseLight.value
                    TipCloseLightValue = (TipCloseLight != null) ? TipCloseLight.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(TipCloseLight.value)
                    tipCloseLight = androidx.databinding.ViewDataBinding.safeUnbox(TipCloseLightValue);
        }
        // Example: the car-go LiveData posts true, so bit 0x2 is set and 0x2 & 0xa is non-zero.
        // The three car-go views become selected while the other two groups keep their state.
        if ((dirtyFlags & 0xaL) != 0) {

            this.blueHornBeforeCar.setSelected(tipCarGo);
            this.blueHornBeforeTip.setSelected(tipCarGo);
            this.blueHornCarHurryGo.setSelected(tipCarGo);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The change-line group uses mask 0x9: its own bit 0x1 plus invalidation.
            this.blueHornChangeLine.setSelected(tipChangeLine);
            this.blueHornChangeLineTip.setSelected(tipChangeLine);
            this.blueHornReqChangeLine.setSelected(tipChangeLine);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The close-light group uses mask 0xc: its own bit 0x4 plus invalidation.
            this.blueHornCloseLight.setSelected(tipCloseLight);
            this.blueHornCloseLightTip.setSelected(tipCloseLight);
            this.blueHornLight.setSelected(tipCloseLight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
