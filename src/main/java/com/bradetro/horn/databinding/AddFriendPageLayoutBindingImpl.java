/*
 * Binds the add-friend page layout to a content view model and a user id string. The page's own-id
 * text is built from the user id. An empty-state view is shown only while the view model's
 * observed loading state equals PageLoadingState.EMPTY. Setters and the state observer only record
 * bits in mDirtyFlags and request a rebind; executeBindings later snapshots those bits and updates
 * only the views whose inputs changed. The loading-state LiveData is registered inside
 * executeBindings, not in setContentVM, so a new view model takes effect on the next binding pass.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradetro.horn.R;

public class AddFriendPageLayoutBindingImpl extends AddFriendPageLayoutBinding  {

    /**
     * Null because the include_friend_none view is reached through its id in sViewsWithIds and
     * bound as a plain View, not as a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the empty-state view goes to slot 2 and
        // the friends list to slot 3. Slot 0 is the root and slot 1 the own-id text, which are
        // found without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_friend_none, 2);
        sViewsWithIds.put(R.id.friends_list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AddFriendPageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the view tree, and the private constructor then
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddFriendPageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe the view model's state LiveData. The views are
        // passed in the superclass's parameter order, not in slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.bradetro.horn.view.InnerRecyclerView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.addFriendSelfId.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets both the text and the empty-view
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means full invalidation, and both masks in executeBindings (0xb and 0xc)
                // include it. Assigning instead of OR-ing drops any finer bits, but 0x8 already
                // covers them.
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
        // Variable id 10 routes to the view model and 59 to the user id. Any other id returns
        // false so the caller knows nothing was set.
        if (10 == variableId) {
            setContentVM((com.bradetro.horn.base.BaseContentViewModel) variable);
        }
        else if (59 == variableId) {
            setUserId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentVM(@Nullable com.bradetro.horn.base.BaseContentViewModel ContentVM) {
        // Only stores the view model and sets bit 0x2; the observer on its state is swapped during
        // executeBindings.
        this.mContentVM = ContentVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setUserId(@Nullable java.lang.String UserId) {
        // Bit 0x4 falls only under mask 0xc, so a new user id refreshes the own-id text and leaves
        // the empty-view visibility alone.
        this.mUserId = UserId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's state LiveData registered in executeBindings; no other
        // slot exists here.
        switch (localFieldId) {
            case 0 :
                return onChangeContentVMState((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentVMState(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> ContentVMState, int fieldId) {
        // Sets bit 0x1 so the next pass re-reads the state value and recomputes the empty-view
        // visibility.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateValueIsEmptyViewVisibility50 = 0;
        com.bradetro.horn.base.PageLoadingState stateValue = null;
        com.bradetro.horn.base.BaseContentViewModel ContentVM = mContentVM;
        com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> ContentVMState = null;
        java.lang.String userId = mUserId;
        java.lang.String addFriendSelfIdText = null;
        boolean stateValueIsEmpty = false;

        // Mask 0xb covers a state value change (0x1), a new view model (0x2) and full invalidation
        // (0x8).
        if ((dirtyFlags & 0xbL) != 0) {



                    // read ContentVM != null
                    boolean ContentVMJavaLangObjectNull = false;
                    // read ContentVM.state
                    com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> ContentVMState1 = null;


                    ContentVMJavaLangObjectNull = (ContentVM) != (null);
                    if (ContentVMJavaLangObjectNull) {


                        ContentVMState1 = ContentVM.getState();
                    }
                    // Re-registers slot 0 on every such pass, passing null when there is no view
                    // model, so a previous model's state stops being observed.
                    updateLiveDataRegistration(0, ContentVMState1);


                    if (ContentVMJavaLangObjectNull) {

                        ContentVMState = ContentVMState1;
                    }


                    // read ContentVM.state.getValue()
                    stateValue = (ContentVMState != null) ? ContentVMState.getValue() : null;


                    // read ContentVM.state.getValue() == PageLoadingState.EMPTY
                    stateValueIsEmpty = (stateValue) == (com.bradetro.horn.base.PageLoadingState.EMPTY);
                if((dirtyFlags & 0xbL) != 0) {
                    if(stateValueIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read ContentVM.state.getValue() == PageLoadingState.EMPTY ? View.VISIBLE : View.GONE
                    stateValueIsEmptyViewVisibility50 = ((stateValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Mask 0xc is a user id change (0x4) or full invalidation (0x8). The user id is handed
            // to ResUtil.getString together with the add_friend_your_id resource.
            addFriendSelfIdText = com.bradetro.horn.common.utils.ResUtil.getString(R.string.add_friend_your_id, userId);
            TextViewBindingAdapter.setText(this.addFriendSelfId, addFriendSelfIdText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Applied under the same mask as the computation, so the default of 0 is never written
            // when the state bits are clear.
            this.includeFriendNone.setVisibility(stateValueIsEmptyViewVisibility50);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
