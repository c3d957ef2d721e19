/*
 * Fills the peer item binding by locating its views. It then keeps a bitmask of changed inputs so
 * executeBindings re-applies only the affected views. setContactUser sets bit 0x1 and setMsgTime
 * sets bit 0x2, each followed by notifyPropertyChanged and requestRebind, while invalidateAll sets
 * 0x8 to force a full pass. executeBindings takes and clears the mask under the lock. It reads the
 * name and avatar URL from the contact user, then pushes them and the time text into the views.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.utils.RoundCornerBindingAdapter;
import com.bradetro.horn.utils.ViewAttrAdapter;

public class SpeechChatListPeerItemBindingImpl extends SpeechChatListPeerItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with no binding expression get an id slot, from 4 upward. Slots 0 to 3 hold
        // the root, avatar, user name and time views, which are reached through tags cleared in
        // the constructor.
        sViewsWithIds.put(R.id.speech_chat_list_play, 4);
        sViewsWithIds.put(R.id.speech_chat_list_peer_progress, 5);
        sViewsWithIds.put(R.id.speech_chat_list_audio_time, 6);
        sViewsWithIds.put(R.id.speech_chat_list_unread, 7);
        sViewsWithIds.put(R.id.speech_chat_list_msg_lottie, 8);
    }

    public SpeechChatListPeerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SpeechChatListPeerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.bradetro.horn.view.AudioChatWaveView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.bradetro.horn.view.CirclePercentProgressView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (com.bradetro.horn.RenderTextView) bindings[2]
            );
        // Clears the tags these four views carried for mapBindings, leaving the tags free for
        // other code.
        this.speechChatListContactUser.setTag(null);
        this.speechChatListMsgTime.setTag(null);
        this.speechChatListRoot.setTag(null);
        this.speechChatListUser.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single full-refresh bit, which every
                // mask test in executeBindings includes.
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
        // Each id matched here is the one the matching setter passes to notifyPropertyChanged. An
        // unknown id returns false and changes nothing.
        if (9 == variableId) {
            setContactUser((ContactUser) variable);
        }
        else if (25 == variableId) {
            setMsgTime((String) variable);
        }
        else if (5 == variableId) {
            setChatMsgId((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactUser(@Nullable ContactUser ContactUser) {
        this.mContactUser = ContactUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setMsgTime(@Nullable String MsgTime) {
        this.mMsgTime = MsgTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setChatMsgId(@Nullable String ChatMsgId) {
        // Only stores the id. No view in executeBindings reads it, so no dirty bit is set and no
        // rebind is requested.
        this.mChatMsgId = ChatMsgId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit. That change is then picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.common.bean.ContactUser contactUser = mContactUser;
        java.lang.String userName = null;
        java.lang.String msgTime = mMsgTime;
        java.lang.String avatarUrl = null;
        com.bradetro.horn.common.bean.UserInfo userInfo = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null contact user or a null UserInfo leaves userName and avatarUrl null. The
                // views are then given null instead of keeping their old values.
                if (contactUser != null) {
                    // read contactUser.target()
                    userName = contactUser.target();
                    // read contactUser.getUserInfo()
                    userInfo = contactUser.getUserInfo();
                }


                if (userInfo != null) {
                    // read contactUser.getUserInfo().getAvatarUrl()
                    avatarUrl = userInfo.getAvatarUrl();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Applied only on a full refresh, since the value never changes.
            RoundCornerBindingAdapter.setHalfRoundEnd(this.speechChatListContactUser, true);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewAttrAdapter.setPureImageUrl(this.speechChatListContactUser, avatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speechChatListUser, userName);
        }
        // 0xa is the time bit or the refresh bit. After only setMsgTime the mask is 0x2: 0x2 & 0x9
        // is zero, so avatar and name are skipped, while 0x2 & 0xa is nonzero, so the time text is
        // set.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speechChatListMsgTime, msgTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
