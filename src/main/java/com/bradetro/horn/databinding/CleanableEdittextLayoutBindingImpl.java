/*
 * Keeps a nullable hint string and applies it to the CleanableEditText inside a FrameLayout root.
 * setHint, or setVariable with id 17, stores the value, raises dirty bit 0x1 and asks for a
 * rebind, while invalidateAll raises bit 0x2 instead. executeBindings later takes and clears the
 * bits under the lock, and calls setHint on the edit text when either bit is set. mDirtyFlags is
 * the state shared between the setters and the binding pass, so every read and write of it holds
 * the object's lock.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds cleanable_edittext_layout (hint).
 */
public class CleanableEdittextLayoutBindingImpl extends CleanableEdittextLayoutBinding {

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
    // variables

    public CleanableEdittextLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root FrameLayout and 1 is the CleanableEditText. Both are found by
        // their tags, since there are no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CleanableEdittextLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bradetro.horn.view.CleanableEditText) bindings[1]
            );
        this.cleanEditText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is not the hint bit, but executeBindings tests mask 0x3, so a full
                // invalidate still reapplies the current hint.
                mDirtyFlags = 0x2L;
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
        // 17 is the hint id. A value that is not a String fails the cast with ClassCastException,
        // and any other id returns false without storing anything.
        if (17 == variableId) {
            setHint((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means that a setHint arriving during this pass sets a fresh
            // bit and gets its own rebind, so the change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String hint = mHint;

        // Example: after setHint("a") the flags are 0x1, and 0x1 & 0x3 is nonzero, so the edit
        // text receives "a". A null hint is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read hint
            this.cleanEditText.setHint(hint);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hint
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
