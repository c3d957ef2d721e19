/*
 * Concrete binding for speech_chat_list_layout. It maps the tree into five slots, casts four of
 * them into the parent's fields and keeps the root privately. It then tags the root with this
 * binding and marks itself dirty. The dirty mask, guarded by synchronized(this), is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, which binds no values.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class SpeechChatListLayoutBindingImpl extends SpeechChatListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the four id-found views take slots 1 to 4.
        sViewsWithIds.put(R.id.chat_list_refresh_layout, 1);
        sViewsWithIds.put(R.id.chat_list_recycler_view, 2);
        sViewsWithIds.put(R.id.chat_list_recycler_empty, 3);
        sViewsWithIds.put(R.id.speech_group_members, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SpeechChatListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots = root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SpeechChatListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses its id's slot, e.g. chat_list_recycler_empty maps to 3, so bindings[3]
        // becomes chatListRecyclerEmpty, which is the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.bradetro.horn.view.speech.list.SpeechChatListMembersView) bindings[4]
            );
        // The root ConstraintLayout has no public field, so it is held here, and its tag is
        // cleared after mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x1 and schedules the first executeBindings.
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
        // The mask is read under the same lock that invalidateAll and executeBindings use.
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
        // No variables exist: any id is accepted and ignored, and true is returned.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the mask; no view value is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
