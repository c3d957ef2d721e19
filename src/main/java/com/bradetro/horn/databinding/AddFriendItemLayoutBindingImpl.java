/*
 * Implements the add-friend item binding. setFriend stores a ContactUser and marks bit 0x1, and
 * executeBindings turns it into the name text and the add button's label. The label depends on two
 * checks made in order: a relationType of 3 selects add_friend_relation_friend, and only otherwise
 * is isGroupChat read to choose between apply_join_group and add_friend_request. No observable
 * fields are registered, so the views update only through setFriend or invalidateAll.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class AddFriendItemLayoutBindingImpl extends AddFriendItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The avatar container and header avatar have ids but no expressions, so they take slots 3
        // and 4. The bound name text and button take slots 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradetro.horn.R.id.add_friend_avatar, 3);
        sViewsWithIds.put(com.bradetro.horn.R.id.friend_of_avatar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AddFriendItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddFriendItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.bradetro.horn.view.HeaderViews) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.friendOfAdd.setTag(null);
        this.friendOfName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks full invalidation and bit 0x1 a new friend, and executeBindings
                // tests them together through mask 0x3. The constructor's call here replaces the
                // all-ones initial flags.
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
        // Only variable id 13 is accepted; any other id returns false and changes nothing.
        if (13 == variableId) {
            setFriend((com.bradetro.horn.common.bean.ContactUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriend(@Nullable com.bradetro.horn.common.bean.ContactUser Friend) {
        this.mFriend = Friend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setFriend call made during this pass
        // schedule another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.common.bean.ContactUser friend = mFriend;
        java.lang.String friendTarget = null;
        int friendRelationType = 0;
        boolean friendRelationTypeIsFriend = false;
        boolean friendIsGroupChat = false;
        java.lang.String friendOfAddRequestText = null;
        java.lang.String friendOfAddText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null friend leaves target null and relationType 0.
                if (friend != null) {
                    // read friend.target
                    friendTarget = friend.target();
                    // read friend.relationType
                    friendRelationType = friend.getRelationType();
                }

                // read friend.relationType == 3
                friendRelationTypeIsFriend = friendRelationType == 3;
            // Bits 0x20 and 0x10 record which branch of the relationType test applied. Only 0x10
            // enables the block below, so isGroupChat is read only when relationType is not 3.
            if((dirtyFlags & 0x3L) != 0) {
                if(friendRelationTypeIsFriend) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (friend != null) {
                    // read friend.isGroupChat()
                    friendIsGroupChat = friend.isGroupChat();
                }
            if((dirtyFlags & 0x10L) != 0) {
                if(friendIsGroupChat) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read friendIsGroupChat ? @string/apply_join_group : @string/add_friend_request
                friendOfAddRequestText = ((friendIsGroupChat) ? (friendOfAdd.getResources().getString(R.string.apply_join_group)) : (friendOfAdd.getResources().getString(R.string.add_friend_request)));
        }
        // For example, a null friend gives relationType 0, which sets 0x10 and leaves isGroupChat
        // false. The button then shows add_friend_request, and the name text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read friend.relationType == 3 ? @string/add_friend_relation_friend : friendOfAddRequestText
                friendOfAddText = ((friendRelationTypeIsFriend) ? (friendOfAdd.getResources().getString(R.string.add_friend_relation_friend)) : (friendOfAddRequestText));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts are written on every pass that has a bit in 0x3, so a null friend clears
            // the name rather than leaving the old one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendOfAdd, friendOfAddText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendOfName, friendTarget);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
