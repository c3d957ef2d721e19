/*
 * Concrete binding for the home layout. It finds the root, the view fields and the included tip
 * layout's binding in a sixteen-slot array, then keeps the avatar background in step with the
 * session id. mDirtyFlags holds one bit per cause: 0x1 to 0x10 for changes in the five observed
 * slots, 0x20 for a new session id and 0x40 for invalidateAll. executeBindings recomputes the
 * background only when 0x20 or 0x40 is set. Invalidation, pending checks, the lifecycle owner and
 * each binding pass are also forwarded to the included binding, so parent and child stay in one
 * cycle.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class FragmentHomeBlueHornBindingImpl extends FragmentHomeBlueHornBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 16 matches the bindings array size. Slot 0, the root, includes
        // steering_wheel_tip_layout, whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"steering_wheel_tip_layout"},
            new int[] {2},
            new int[] {R.layout.steering_wheel_tip_layout});
        // The avatar in slot 1 is not listed because it carries an expression and is found through
        // its tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blue_horn_resident, 3);
        sViewsWithIds.put(R.id.blue_horn_user_state, 4);
        sViewsWithIds.put(R.id.blue_horn_resident_name, 5);
        sViewsWithIds.put(R.id.blue_horn_un_read, 6);
        sViewsWithIds.put(R.id.blue_horn_tip, 7);
        sViewsWithIds.put(R.id.blue_horn_speech_bubble, 8);
        sViewsWithIds.put(R.id.blue_horn_resident_separator, 9);
        sViewsWithIds.put(R.id.blue_horn_chat_list, 10);
        sViewsWithIds.put(R.id.blue_horn_dot, 11);
        sViewsWithIds.put(R.id.blue_horn_car_option, 12);
        sViewsWithIds.put(R.id.blue_horn_lottie_wave, 13);
        sViewsWithIds.put(R.id.blue_horn_car, 14);
        sViewsWithIds.put(R.id.blue_horn_car_plat, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBlueHornBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1 to 15 are the fifteen view fields, the included binding
        // among them, giving 16 in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBlueHornBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, matching the five cases in onFieldChange. Arguments follow the base
        // constructor's order, not slot order, so each index must stay paired with its parameter
        // when the layout changes.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[14]
            , (com.bradetro.horn.view.CarOptionView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.bradetro.horn.databinding.SteeringWheelTipLayoutBinding) bindings[2]
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[13]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[3]
            , (com.bradetro.horn.view.HeaderViews) bindings[1]
            , (com.bradetro.horn.skin.view.ExSkinCompatTextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.bradetro.horn.view.UserStateView) bindings[4]
            );
        // Removes the lookup tag from the avatar once it has been found.
        this.blueHornResidentAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets the avatar background from the current session id.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone stands for a full refresh. The child is invalidated too, so it
                // rebinds in the same pass.
                mDirtyFlags = 0x40L;
        }
        blueHornHardKeyTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is pending if either this binding or the included one still has dirty bits.
        if (blueHornHardKeyTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34, 40, 57, 48 and 47 are the ids of sessionId, soundPlayComplete, unreadPlayObserver,
        // tipBehind and tipBefore, matched in that order. Any other id returns false.
        if (34 == variableId) {
            setSessionId((java.lang.String) variable);
        }
        else if (40 == variableId) {
            setSoundPlayComplete((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) variable);
        }
        else if (57 == variableId) {
            setUnreadPlayObserver((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (48 == variableId) {
            setTipBehind((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) variable);
        }
        else if (47 == variableId) {
            setTipBefore((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSessionId(@Nullable java.lang.String SessionId) {
        this.mSessionId = SessionId;
        synchronized(this) {
            // 0x20 is one of the two bits that make executeBindings rebuild the avatar background.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that sessionId changed before the rebind is queued.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setSoundPlayComplete(@Nullable com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> SoundPlayComplete) {
        // Unlike setSessionId, this stores the reference only: no dirty bit, no notification and
        // no rebind, so the views are not touched by this call.
        this.mSoundPlayComplete = SoundPlayComplete;
    }
    public void setUnreadPlayObserver(@Nullable androidx.databinding.ObservableField<java.lang.String> UnreadPlayObserver) {
        this.mUnreadPlayObserver = UnreadPlayObserver;
    }
    @Override
    public void setTipBehind(@Nullable com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipBehind) {
        this.mTipBehind = TipBehind;
    }
    @Override
    public void setTipBefore(@Nullable com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipBefore) {
        this.mTipBefore = TipBefore;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that LiveData read by the included layout is observed under the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        blueHornHardKeyTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field slot maps to one handler. In a handler, fieldId 0 means the whole
        // object changed and sets that slot's bit. Any other fieldId returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSoundPlayComplete((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
            case 1 :
                // Slot 1 is the included binding, linked by setContainedBinding; a change there
                // sets bit 0x2.
                return onChangeBlueHornHardKeyTip((com.bradetro.horn.databinding.SteeringWheelTipLayoutBinding) object, fieldId);
            case 2 :
                return onChangeUnreadPlayObserver((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTipBehind((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTipBefore((com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSoundPlayComplete(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> SoundPlayComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlueHornHardKeyTip(com.bradetro.horn.databinding.SteeringWheelTipLayoutBinding BlueHornHardKeyTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnreadPlayObserver(androidx.databinding.ObservableField<java.lang.String> UnreadPlayObserver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipBehind(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipBehind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipBefore(com.bradetro.horn.livedata.message.MutableResult<java.lang.Boolean> TipBefore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means bits set by another thread during this
            // pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sessionId = mSessionId;
        boolean sessionId123456 = false;
        android.graphics.drawable.Drawable sessionId123456JavaLangObjectNullBlueHornResidentAvatarAndroidDrawableSpeechHeaderViewBg = null;

        // Example: a sessionId of "123456" gives a null background. Any other value, including
        // null, gives the speech_header_view_bg drawable loaded with the avatar's context. Null is
        // safe here because equals is called on the literal.
        if ((dirtyFlags & 0x60L) != 0) {


                // read sessionId.equals("123456")
                sessionId123456 = ("123456").equals(sessionId);
            if((dirtyFlags & 0x60L) != 0) {
                if(sessionId123456) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read sessionId.equals("123456") ? null : @drawable/speech_header_view_bg
                sessionId123456JavaLangObjectNullBlueHornResidentAvatarAndroidDrawableSpeechHeaderViewBg = ((sessionId123456) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(blueHornResidentAvatar.getContext(), R.drawable.speech_header_view_bg)));
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Applies the chosen drawable; a null drawable clears the avatar's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.blueHornResidentAvatar, sessionId123456JavaLangObjectNullBlueHornResidentAvatarAndroidDrawableSpeechHeaderViewBg);
        }
        // Runs the included binding's pending work after this binding's own, whatever bits were
        // set here, so the child updates in the same pass.
        executeBindingsOn(blueHornHardKeyTip);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
