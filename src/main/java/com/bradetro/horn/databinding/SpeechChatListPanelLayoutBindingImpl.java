/*
 * Binds the chat list panel layout, a ConstraintLayout root holding four icon text views, and
 * exposes those views as typed fields. No variables are bound, so the dirty-flag cycle only sets
 * and clears one refresh bit. executeBindings therefore changes no views.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class SpeechChatListPanelLayoutBindingImpl extends SpeechChatListPanelLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // and slots 1 to 4 hold the four icon views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.panel_send_msg, 1);
        sViewsWithIds.put(R.id.panel_share_loc, 2);
        sViewsWithIds.put(R.id.panel_loc_msg, 3);
        sViewsWithIds.put(R.id.panel_play_unread, 4);
    }

    public SpeechChatListPanelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array to cover slot 0 plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SpeechChatListPanelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bradetro.horn.view.IconTextView) bindings[3]
            , (com.bradetro.horn.view.IconTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bradetro.horn.view.IconTextView) bindings[1]
            , (com.bradetro.horn.view.IconTextView) bindings[2]
            );
        this.panelRoot.setTag(null);
        // Stores this binding in the root view's tag so it can be looked up from the view later.
        setRootTag(root);
        // Sets the only dirty bit, so hasPendingBindings reports true until the first pass clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
