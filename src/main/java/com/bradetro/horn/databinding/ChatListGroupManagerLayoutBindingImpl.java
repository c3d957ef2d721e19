/*
 * Connects the chat_list_group_manager_layout views to two variables, user and selfId, and keeps
 * the group name text in step with user. Each setter stores its value, marks a dirty bit and asks
 * for a rebind. executeBindings later takes and clears the bits under the lock and writes only
 * what those bits call for. The constructor maps the inflated views into fields once, and
 * invalidateAll forces the first full bind.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds chat_list_group_manager_layout (user, selfId).
 */
public class ChatListGroupManagerLayoutBindingImpl extends ChatListGroupManagerLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array that mapBindings fills, and
        // the constructor reads the views back from those same slots. Slots 0 and 9 get no id
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_del_exit, 1);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_group_name_root, 2);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_mine_name, 3);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_mine_name_arrow, 4);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_mine_name_separator, 5);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_mine_name_tip, 6);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_mute_separator, 7);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_mute_tip, 8);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_name_arrow, 10);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_name_separator, 11);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_name_tip, 12);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_qr_arrow, 13);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_qr_root, 14);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_qr_separator, 15);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_qr_tip, 16);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_chat_separator, 17);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_manager_base_option, 18);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_manager_list_view, 19);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_manager_mine_name_root, 20);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_manager_mute, 21);
        sViewsWithIds.put(com.bradetro.horn.R.id.group_manager_mute_root, 22);
    }
    // variables

    public ChatListGroupManagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indexes 0 to 22, the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ChatListGroupManagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.bradetro.horn.view.SwitchToggle) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags used to find these two views once they have been mapped.
        this.groupChatName.setTag(null);
        this.groupManagerViewRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty bits to 0x4, the full-rebind bit, replacing the all-ones starting value,
        // and queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed, so any pending user or selfId bits are replaced; 0x4
                // alone already rewrites the bound name text.
                mDirtyFlags = 0x4L;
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
        // 58 routes to setUser and 32 to setSelfId. Any other id returns false, so the caller
        // knows the variable isn't in this layout.
        if (58 == variableId) {
            setUser((com.bradetro.horn.common.bean.ContactUser) variable);
        } else if (32 == variableId) {
            setSelfId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.bradetro.horn.common.bean.ContactUser User) {
        this.mUser = User;
        // Only the flag update is locked; executeBindings reads and clears the flags under the
        // same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setSelfId(@Nullable java.lang.String SelfId) {
        this.mSelfId = SelfId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes a count of 0, so no field
        // change ever needs a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setter that runs during this bind sets
            // a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.common.bean.ContactUser user = mUser;
        java.lang.String userTarget = null;

        // 0x5 is the user bit plus the full-rebind bit. After setUser alone the flags are 0x1, and
        // 0x1 & 0x5 is non-zero, so the name is written.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null user, userTarget stays null and the name text is set from null.
            if (user != null) {
                // read user.target()
                userTarget = user.target();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupChatName, userTarget);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): selfId
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
