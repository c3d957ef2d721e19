/*
 * Fills the self item binding and tracks changed inputs in a bitmask so each pass touches only
 * what changed. setContactUser sets 0x1, setMsgTime sets 0x2 and invalidateAll sets 0x10. The read
 * flag and message id are only stored. executeBindings takes and clears the mask under the lock.
 * It then pushes the contact's avatar URL, a fixed corner style and the time text into their
 * views.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.utils.RoundCornerBindingAdapter;
import com.bradetro.horn.utils.ViewAttrAdapter;

public class SpeechChatListSelfItemBindingImpl extends SpeechChatListSelfItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id slots run from 3 to 12. Slots 0 to 2 are the outer root, the avatar and the time
        // view, reached through tags cleared in the constructor. speechChatListRoot sits at slot 3
        // here, not slot 0.
        sViewsWithIds.put(R.id.speech_chat_list_root, 3);
        sViewsWithIds.put(R.id.speech_chat_list_play, 4);
        sViewsWithIds.put(R.id.speech_chat_list_self_progress, 5);
        sViewsWithIds.put(R.id.speech_chat_list_user, 6);
        sViewsWithIds.put(R.id.speech_chat_list_audio_time, 7);
        sViewsWithIds.put(R.id.speech_chat_list_msg_lottie, 8);
        sViewsWithIds.put(R.id.speech_chat_list_unread, 9);
        sViewsWithIds.put(R.id.speech_chat_msg_root, 10);
        sViewsWithIds.put(R.id.speech_chat_msg_fail, 11);
        sViewsWithIds.put(R.id.speech_chat_msg_loading, 12);
    }
    /**
     * The outermost view, slot 0 of the bindings array. It is kept here because the base class has
     * no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SpeechChatListSelfItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 sizes the array for slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SpeechChatListSelfItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.bradetro.horn.view.AudioChatWaveView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.bradetro.horn.view.CirclePercentProgressView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.speechChatListContactUser.setTag(null);
        this.speechChatListMsgTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit, included in every mask test below (0x11, 0x10 and 0x12).
                mDirtyFlags = 0x10L;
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
        if (9 == variableId) {
            setContactUser((ContactUser) variable);
        }
        else if (25 == variableId) {
            setMsgTime((String) variable);
        }
        else if (23 == variableId) {
            // Unboxes the argument, so a null variable for this id throws NullPointerException.
            setIsRead((boolean) variable);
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
    public void setIsRead(boolean IsRead) {
        // Only stores the flag. executeBindings reads neither this nor the message id, so neither
        // setter sets a bit or schedules a rebind.
        this.mIsRead = IsRead;
    }

    @Override
    public void setChatMsgId(@Nullable String ChatMsgId) {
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
            // Taking and zeroing the mask together means a setter that runs mid-pass leaves a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.common.bean.ContactUser contactUser = mContactUser;
        java.lang.String msgTime = mMsgTime;
        java.lang.String avatarUrl = null;
        com.bradetro.horn.common.bean.UserInfo userInfo = null;

        if ((dirtyFlags & 0x11L) != 0) {



                // A null contact user or UserInfo leaves avatarUrl null, and null is then passed
                // to the image adapter.
                if (contactUser != null) {
                    // read contactUser.getUserInfo()
                    userInfo = contactUser.getUserInfo();
                }


                if (userInfo != null) {
                    // read contactUser.getUserInfo().getAvatarUrl()
                    avatarUrl = userInfo.getAvatarUrl();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewAttrAdapter.setPureImageUrl(this.speechChatListContactUser, avatarUrl);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Applied only on a full refresh, since the argument never changes.
            RoundCornerBindingAdapter.setHalfRoundEnd(this.speechChatListContactUser, true);
        }
        // 0x12 is the time bit or the refresh bit. After only setContactUser the mask is 0x1: 0x1
        // & 0x11 is nonzero, so the avatar updates, while 0x1 & 0x12 is zero, so the time text is
        // left as it was.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speechChatListMsgTime, msgTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
