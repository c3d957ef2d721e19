/*
 * Binds speech_single_layout: it locates seven views, accepts the header, resId and size variables
 * through setVariable, and on a full invalidation sets a rounded corner radius on
 * speechSingleItem1. The three setters only store their values; they set no dirty bit and request
 * no rebind, so this class never writes them to a view. The only work done in executeBindings is
 * gated by bit 0x8, which only invalidateAll sets.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class SpeechSingleLayoutBindingImpl extends SpeechSingleLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (speechSingleItem1) has no id entry; mapBindings finds it by its binding tag,
        // which is why its tag is cleared in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.speech_single_assistant, 2);
        sViewsWithIds.put(R.id.speech_item_assistant_face, 3);
        sViewsWithIds.put(R.id.qr_code_invalid, 4);
        sViewsWithIds.put(R.id.qr_code_refresh, 5);
        sViewsWithIds.put(R.id.qr_code_loading, 6);
    }
    // views
    @NonNull
    private final com.bradetro.horn.view.RoundConstraintLayout mboundView0;

    public SpeechSingleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root 0, speechSingleItem1 1, and slots 2–6 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SpeechSingleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[3]
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root is a RoundConstraintLayout kept privately, since the superclass exposes no
        // field for it.
        this.mboundView0 = (com.bradetro.horn.view.RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.speechSingleItem1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that executeBindings tests, so this call is what makes the
                // corner radius get applied.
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
        boolean variableSet = true;
        if (30 == variableId) {
            // The Object is cast to Integer and unboxed, so a null or non-Integer value throws
            // instead of returning false.
            setResId((int) variable);
        }
        else if (16 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (37 == variableId) {
            setSize((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResId(int ResId) {
        // Stores the value only: no dirty bit, no notifyPropertyChanged and no rebind.
        this.mResId = ResId;
    }
    @Override
    public void setHeader(@Nullable java.lang.String Header) {
        this.mHeader = Header;
    }
    @Override
    public void setSize(int Size) {
        this.mSize = Size;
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
            // Snapshot and clear under the lock, the same pattern used in the other bindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // getDimension returns the app_elements_radius resource in pixels as a float. This
            // runs only on the first pass or after invalidateAll.
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.speechSingleItem1, this.speechSingleItem1.getResources().getDimension(R.dimen.app_elements_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
