/*
 * Binds the home speech card item layout to a ContactUser. The card's views are collected once; on
 * each rebind the horn icon switches between the mute and horn drawables by the user's muted
 * state, and corner radii are applied from dimension resources. Setters record what changed as
 * bits in mDirtyFlags and ask for a rebind. executeBindings reads and clears those bits under the
 * lock, then updates only the views that depend on them. Of the four setters, only setUser marks a
 * bit; the others just store their value.
 */
package com.bradetro.horn.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.bradetro.horn.R;
import com.bradetro.horn.common.bean.ContactUser;
import com.bradetro.horn.speech.viewmodel.SpeechViewModel;
import com.bradetro.horn.utils.RoundCornerBindingAdapter;
import com.bradetro.horn.view.HeaderViews;
import com.bradetro.horn.view.RoundConstraintLayout;
import com.bradetro.horn.view.SpeechSender;
import com.bradetro.horn.view.UserStateView;
import com.bradetro.horn.view.floatview.FloatTipView;

public class SpeechHomeItemLayoutBindingImpl extends SpeechHomeItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take array slots 4 to 10. Slots 0 to 3 are the root, logo, horn and
        // one-key speech sender, found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speech_card_item_receiver, 4);
        sViewsWithIds.put(R.id.speech_card_item_more, 5);
        sViewsWithIds.put(R.id.speech_item_header, 6);
        sViewsWithIds.put(R.id.speech_card_item_user_state, 7);
        sViewsWithIds.put(R.id.speech_card_item_dot, 8);
        sViewsWithIds.put(R.id.speech_card_item_add_friend_tip, 9);
        sViewsWithIds.put(R.id.float_view_tip_view, 10);
    }

    public SpeechHomeItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-slot array, indices 0 to 10, which the private
        // constructor casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SpeechHomeItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the unread play observer handled
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (FloatTipView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (SpeechSender) bindings[3]
            , (TextView) bindings[4]
            , (UserStateView) bindings[7]
            , (RoundConstraintLayout) bindings[0]
            , (HeaderViews) bindings[6]
            , (ImageView) bindings[2]
            );
        // Clears the binding tags that located these four views, so afterwards they hold no tag.
        this.speechCardItemHorn.setTag(null);
        this.speechCardItemOneKeySpeech.setTag(null);
        this.speechCardRoot.setTag(null);
        this.speechItemLogo.setTag(null);
        // Stores this binding on root so later bind calls on the same view can find it;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. executeBindings sets the horn drawable under the
                // 0x14 mask and the corner radii on 0x10 alone. Overwriting the all-ones start
                // value means the first pass runs only those two paths.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setSessionId((String) variable);
        }
        else if (57 == variableId) {
            setUnreadPlayObserver((ObservableField<String>) variable);
        }
        else if (58 == variableId) {
            setUser((ContactUser) variable);
        }
        else if (61 == variableId) {
            setViewModel((SpeechViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSessionId(@Nullable String SessionId) {
        this.mSessionId = SessionId;
    }
    public void setUnreadPlayObserver(@Nullable ObservableField<String> UnreadPlayObserver) {
        this.mUnreadPlayObserver = UnreadPlayObserver;
    }
    public void setUser(@Nullable ContactUser User) {
        // Bit 0x4 falls inside the 0x14 mask in executeBindings, so only the horn icon is
        // refreshed. 58 is the same id that setVariable routes here.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SpeechViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUnreadPlayObserver((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUnreadPlayObserver(ObservableField<String> UnreadPlayObserver, int fieldId) {
        // Only field id 0 sets 0x1 and reports a change; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A bit that a setter sets during this pass
        // then stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable hornDrawable = null;
        boolean muted = false;
        ContactUser user = mUser;

        // Example: after setUser alone the flags are 0x4, and 0x4 & 0x14 is non-zero, so the
        // drawable is rebuilt while the radius block is skipped. A null user leaves muted false
        // and shows the horn drawable.
        if ((dirtyFlags & 0x14L) != 0) {



                if (user != null) {
                    // read user.muted
                    muted = user.isMuted();
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(muted) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read user.muted ? R.drawable.speech_card_item_mute : R.drawable.speech_card_item_horn
                hornDrawable = AppCompatResources.getDrawable(speechCardItemHorn.getContext(), muted ? R.drawable.speech_card_item_mute : R.drawable.speech_card_item_horn);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.speechCardItemHorn, hornDrawable);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Radii come from dimension resources and depend on no variable, so they are set only
            // on the full-rebind bit, never on user changes.
            RoundCornerBindingAdapter.setRoundRadius(this.speechCardItemOneKeySpeech, this.speechCardItemOneKeySpeech.getResources().getDimension(R.dimen.speech_item_sender_radius));
            RoundCornerBindingAdapter.setRoundRadius(this.speechItemLogo, this.speechItemLogo.getResources().getDimension(R.dimen.app_elements_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
