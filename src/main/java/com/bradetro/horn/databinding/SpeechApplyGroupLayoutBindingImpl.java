/*
 * Fills in the avatar of the speech_apply_group_layout from a ContactUser. It walks from fromUser
 * through its UserInfo to the avatar URL and passes that URL, possibly null, to
 * ViewAttrAdapter.setPureImageUrl. setFromUser sets dirty bit 0x1 and invalidateAll sets 0x2, and
 * executeBindings takes and clears them under the lock. The half-round-end corner style takes a
 * constant argument, so it is applied only on a full invalidation, while the URL is reapplied
 * whenever the user changes.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bradetro.horn.R;

public class SpeechApplyGroupLayoutBindingImpl extends SpeechApplyGroupLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The name, description, agree and refuse views are found by id at slots 2 to 5. Only the
        // root and the avatar at slot 1 are found by tag, which is why only those two tags are
        // cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.apply_in_group_user_name, 2);
        sViewsWithIds.put(R.id.apply_in_group_user_desc, 3);
        sViewsWithIds.put(R.id.apply_in_group_user_agree, 4);
        sViewsWithIds.put(R.id.apply_in_group_user_refuse, 5);
    }
    // views
    @NonNull
    private final com.bradetro.horn.view.RoundConstraintLayout mboundView0;

    public SpeechApplyGroupLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpeechApplyGroupLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[5]
            );
        this.applyInGroupUserAvatar.setTag(null);
        this.mboundView0 = (com.bradetro.horn.view.RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass applies both the corner style and the avatar URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 14 is the user. Any other id returns false.
        if (14 == variableId) {
            setFromUser((com.bradetro.horn.common.bean.ContactUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFromUser(@Nullable com.bradetro.horn.common.bean.ContactUser FromUser) {
        this.mFromUser = FromUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are watched, so a change inside the current ContactUser
        // shows only after setFromUser or invalidateAll is called.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoAvatarUrl = null;
        com.bradetro.horn.common.bean.ContactUser fromUser = mFromUser;
        com.bradetro.horn.common.bean.UserInfo userInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Worked case: a null user, or a user whose getUserInfo returns null, leaves the
                // URL null. That null is still handed to setPureImageUrl by the 0x3 block below.
                if (fromUser != null) {
                    // read fromUser.userInfo
                    userInfo = fromUser.getUserInfo();
                }


                if (userInfo != null) {
                    // read fromUser.userInfo.avatarUrl
                    userInfoAvatarUrl = userInfo.getAvatarUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // The mask is 0x2 only, so setting a new user does not reapply the corner style.
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setHalfRoundEnd(this.applyInGroupUserAvatar, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.bradetro.horn.utils.ViewAttrAdapter.setPureImageUrl(this.applyInGroupUserAvatar, userInfoAvatarUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
