/*
 * Concrete binding for the chat members list layout, which has no variables. The constructor finds
 * eleven views by id plus the root through mapBindings, casts each array slot to its widget type
 * and passes them to the superclass. It then tags the root with this binding and marks it dirty.
 * The dirty flag is its only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it without changing any view.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bradetro.horn.R;

public class SpeechChatMembersListLayoutBindingImpl extends SpeechChatMembersListLayoutBinding   {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 1 to 11 are used here and
        // slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speech_chat_group_more, 1);
        sViewsWithIds.put(R.id.speech_chat_group_tip, 2);
        sViewsWithIds.put(R.id.speech_chat_group_public, 3);
        sViewsWithIds.put(R.id.speech_chat_group_public_tip, 4);
        sViewsWithIds.put(R.id.speech_chat_group_public_broad, 5);
        sViewsWithIds.put(R.id.speech_chat_group_public_record, 6);
        sViewsWithIds.put(R.id.speech_chat_public_msg_red_dot, 7);
        sViewsWithIds.put(R.id.speech_chat_group_separator, 8);
        sViewsWithIds.put(R.id.speech_chat_group_members_tip, 9);
        sViewsWithIds.put(R.id.speech_chat_group_members, 10);
        sViewsWithIds.put(R.id.speech_chat_group_no_user_online, 11);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SpeechChatMembersListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the eleven ids above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SpeechChatMembersListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, so slots are picked out of sequence. For
        // example, the id speech_chat_group_members sits in slot 10 and becomes
        // speechChatGroupMembers, while slot 0, the root, becomes bottomBar.
        super(bindingComponent, root, 0
            , (com.bradetro.horn.view.DragTouchView) bindings[0]
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Drops the plain tag left on the root by layout processing. setRootTag then attaches this
        // binding to the root so DataBindingUtil.getBinding can find it later.
        this.bottomBar.setTag(null);
        setRootTag(root);
        // Sets bit 0 dirty and schedules the first rebind.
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
            // No variables exist, so any id is reported as set and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no expressions, so there is nothing to apply; clearing the flag is
            // what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
