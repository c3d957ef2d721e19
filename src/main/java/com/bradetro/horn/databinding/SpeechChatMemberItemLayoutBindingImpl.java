/*
 * Binds the chat member item layout, which has no variables or expressions. The constructor finds
 * the header, user state and name views by id through mapBindings, hands them to the superclass,
 * tags the root with this binding and marks it dirty. The dirty flag is the only state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it without
 * touching any view.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bradetro.horn.R;

public class SpeechChatMemberItemLayoutBindingImpl extends SpeechChatMemberItemLayoutBinding   {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are each view's slot in the bindings array; slot 0 is left
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speech_chat_item_header, 1);
        sViewsWithIds.put(R.id.speech_chat_item_user_state, 2);
        sViewsWithIds.put(R.id.speech_chat_item_name, 3);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SpeechChatMemberItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the three ids above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpeechChatMemberItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bradetro.horn.view.HeaderViews) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.bradetro.horn.view.UserStateView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Drops the plain tag left on this view by layout processing before setRootTag attaches
        // this binding to the root, so DataBindingUtil.getBinding can find it later.
        this.speechChatMember.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout; any nonzero value keeps hasPendingBindings
                // true until executeBindings runs.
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
            // The layout declares no variables, so every id is reported as set and nothing is
            // stored.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
