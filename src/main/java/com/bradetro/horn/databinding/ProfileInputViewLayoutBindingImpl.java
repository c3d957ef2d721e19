/*
 * Concrete binding for profile_input_view_layout: it locates the thirteen views that have ids,
 * plus the root, in one pass over the inflated tree and hands them to the abstract parent. The
 * layout has no variables and no observed fields, so the rebind cycle only moves a single dirty
 * bit. The constructor calls invalidateAll, which sets the bit and requests a rebind, and
 * executeBindings resets the flags to zero without touching any view.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class ProfileInputViewLayoutBindingImpl extends ProfileInputViewLayoutBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root; for
     * example input_text_view_city maps to 3, so bindings[3] becomes inputTextViewCity.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.input_guide_top, 1);
        sViewsWithIds.put(R.id.input_text_view_province, 2);
        sViewsWithIds.put(R.id.input_text_view_city, 3);
        sViewsWithIds.put(R.id.input_text_view_dot, 4);
        sViewsWithIds.put(R.id.input_text_view_c1, 5);
        sViewsWithIds.put(R.id.input_text_view_c2, 6);
        sViewsWithIds.put(R.id.input_text_view_c3, 7);
        sViewsWithIds.put(R.id.input_text_view_c4, 8);
        sViewsWithIds.put(R.id.input_text_view_c5, 9);
        sViewsWithIds.put(R.id.input_text_view_c6, 10);
        sViewsWithIds.put(R.id.input_text_view_tip, 11);
        sViewsWithIds.put(R.id.input_view_province, 12);
        sViewsWithIds.put(R.id.input_view_character, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfileInputViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 covers the thirteen id slots plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProfileInputViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments reorder slots to match the parent constructor, e.g. inputViewCharacter
        // receives bindings[13] and inputViewProvince receives bindings[12]; a local field count
        // of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.bradetro.horn.view.input.InputTextView) bindings[5]
            , (com.bradetro.horn.view.input.InputTextView) bindings[6]
            , (com.bradetro.horn.view.input.InputTextView) bindings[7]
            , (com.bradetro.horn.view.input.InputTextView) bindings[8]
            , (com.bradetro.horn.view.input.InputTextView) bindings[9]
            , (com.bradetro.horn.view.input.InputTextView) bindings[10]
            , (com.bradetro.horn.view.input.InputTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.bradetro.horn.view.input.InputTextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[13]
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root before setRootTag records this binding on the
        // root view, so a later bind(view) on this root finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first scheduled executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags, which invalidateAll, hasPendingBindings and
        // executeBindings all read or write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll ran and executeBindings has not yet cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
