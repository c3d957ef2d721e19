/*
 * Concrete binding for speech_chat_layout. The public constructor maps the inflated tree into an
 * eleven-slot array and casts each slot into the parent's typed fields. It then tags the root with
 * this binding and marks the binding dirty. A single dirty mask, guarded by synchronized(this), is
 * the only mutable state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it. The user variable is only stored, because executeBindings sets nothing on any view.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class SpeechChatLayoutBindingImpl extends SpeechChatLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids
        // take slots 1 through 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_list_title_bg, 1);
        sViewsWithIds.put(R.id.chat_map_options, 2);
        sViewsWithIds.put(R.id.chat_list_location, 3);
        sViewsWithIds.put(R.id.chat_map_loc_share, 4);
        sViewsWithIds.put(R.id.chat_map_share_toggle, 5);
        sViewsWithIds.put(R.id.chat_list_container, 6);
        sViewsWithIds.put(R.id.speech_chat_joke, 7);
        sViewsWithIds.put(R.id.chat_list_record_bg, 8);
        sViewsWithIds.put(R.id.chat_list_record_panel, 9);
        sViewsWithIds.put(R.id.speech_group_apply, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SpeechChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots = the root at index 0 plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SpeechChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered. Each cast reads the slot its id was given
        // above, e.g. chat_list_container maps to 6, so bindings[6] becomes chatListContainer.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (com.bradetro.horn.view.IconTextView) bindings[3]
            , (android.view.View) bindings[8]
            , (com.bradetro.horn.view.speech.list.SpeechChatListPanelView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.bradetro.horn.view.SwitchToggle) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.bradetro.horn.speech.chatlist.SpeechGroupApplyView) bindings[10]
            );
        // The root ConstraintLayout has no public field, so it is kept here, and its tag is
        // cleared once mapping has read it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so later DataBindingUtil bind or getBinding calls
        // on the root return this instance.
        setRootTag(root);
        // Runs after the field initializer has set the mask to all ones, and replaces it before
        // the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending. requestRebind then schedules executeBindings,
            // which resets the mask to 0.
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
        // Ids other than the user's leave variableSet false, so the caller learns that this
        // binding has no such variable.
        boolean variableSet = true;
        // 58 is the binding id of the user variable
        if (58 == variableId) {
            setUser((com.bradetro.horn.common.bean.ContactUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.bradetro.horn.common.bean.ContactUser User) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so setting a user
        // changes no view.
        this.mUser = User;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count passed up is 0), so no change
        // is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass; no view value is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
