/*
 * Concrete binding for the assistant item. It maps the view tree into four slots and hands them to
 * the parent's fields. On each full invalidation it calls
 * RoundCornerBindingAdapter.setHalfRoundEnd on the image with true. A single dirty mask, guarded
 * by synchronized(this), links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class SpeechChatListAssistantItemBindingImpl extends SpeechChatListAssistantItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two text views are found by id here. Slots 0 and 1, the root and the image, are
        // found through their layout tags, which is why the constructor clears those two tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speech_chat_list_assistant_title, 2);
        sViewsWithIds.put(R.id.speech_chat_list_assistant_subtitle, 3);
    }

    public SpeechChatListAssistantItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots = root, image, title, subtitle, at indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpeechChatListAssistantItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Title is bindings[2] and subtitle is bindings[3], matching the id map, even though the
        // parent constructor takes subtitle first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.speechChatListAssistantHolder.setTag(null);
        this.speechChatListRoot.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit executeBindings tests, so each invalidateAll leads to exactly
            // one adapter call on the next pass.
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
        // There are no variables: any id is accepted, nothing is stored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, and the view work runs outside it. An
        // invalidateAll arriving meanwhile therefore sets a fresh bit instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The initial all-ones mask also has this bit set, so the first pass applies the adapter
        // even before invalidateAll runs.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setHalfRoundEnd(this.speechChatListAssistantHolder, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
