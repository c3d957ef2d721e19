/*
 * Binds the main activity layout to a MainViewModel and a MutableResult<MainPagerType>, switching
 * the visibility of a loading view, a network-error view, a policy include and a ViewPager2.
 * Setters and LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and recomputes only the
 * visibilities that depend on them. The three included layouts are bindings of their own, so
 * invalidation, pending checks, the lifecycle owner and rebinding are all passed down to each of
 * them.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.base.PageLoadingState;
import com.bradetro.horn.common.bean.MainPagerType;
import com.bradetro.horn.livedata.message.MutableResult;
import com.bradetro.horn.main.viewmodel.MainViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The three included layouts go into slots 2, 3 and 4 of the six-slot bindings array,
        // under root slot 0. The debug button goes into slot 5. The constructor casts these slots
        // by position, so these indices and the casts must stay in step.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"main_policy_layout", "common_net_error_layout", "layout_common_loading_view"},
            new int[] {2, 3, 4},
            new int[] {com.bradetro.horn.R.layout.main_policy_layout,
                com.bradetro.horn.R.layout.common_net_error_layout,
                com.bradetro.horn.R.layout.layout_common_loading_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradetro.horn.R.id.debug, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a six-element array using the two
        // static tables. The private constructor then picks out each view or include binding by
        // its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, ids 0 to 4, matching the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[5]
            , (com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) bindings[4]
            , (com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (com.bradetro.horn.databinding.MainPolicyLayoutBinding) bindings[2]
            );
        this.mainPager.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; because mDirtyFlags also starts as all ones, no block of
        // executeBindings is skipped on that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit and lies inside both the 0x70 and 0x78 masks, so
                // the next executeBindings recomputes every visibility.
                mDirtyFlags = 0x40L;
        }
        mainPolicy.invalidateAll();
        includeNet.invalidateAll();
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainPolicy.hasPendingBindings()) {
            return true;
        }
        if (includeNet.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 24 or 56, telling the caller the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 24: mainViewModel
        if (24 == variableId) {
            setMainViewModel((com.bradetro.horn.main.viewmodel.MainViewModel) variable);
        }
        // 56: type
        else if (56 == variableId) {
            setType((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.common.bean.MainPagerType>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.bradetro.horn.main.viewmodel.MainViewModel MainViewModel) {
        // The view model's state is not observed here. Bit 0x20 makes executeBindings read
        // getState() and register it as local field 4.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.common.bean.MainPagerType> Type) {
        // Registering as local field 3 before storing the value routes later value changes through
        // onFieldChange, which sets the same bit 0x8.
        updateLiveDataRegistration(3, Type);
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData fields are observed against this owner; handing it to each include keeps their
        // observers on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mainPolicy.setLifecycleOwner(lifecycleOwner);
        includeNet.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 to 2 are the includes, 3 is the pager
        // type and 4 is the view model state. Returning true reports that the change needs a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding) object, fieldId);
            case 1 :
                return onChangeMainPolicy((com.bradetro.horn.databinding.MainPolicyLayoutBinding) object, fieldId);
            case 2 :
                return onChangeIncludeNet((com.bradetro.horn.databinding.CommonNetErrorLayoutBinding) object, fieldId);
            case 3 :
                return onChangeType((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.common.bean.MainPagerType>) object, fieldId);
            case 4 :
                return onChangeMainViewModelState((com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole object changed
    private boolean onChangeIncludeLoading(com.bradetro.horn.databinding.LayoutCommonLoadingViewBinding IncludeLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bits 0x1, 0x2 and 0x4 lie outside both the 0x70 and 0x78 masks, so an include
                // change only leads to executeBindingsOn for the includes.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainPolicy(com.bradetro.horn.databinding.MainPolicyLayoutBinding MainPolicy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeNet(com.bradetro.horn.databinding.CommonNetErrorLayoutBinding IncludeNet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeType(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.common.bean.MainPagerType> Type, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x8 lies inside 0x78 but not 0x70, so a new pager type recomputes pager and
                // policy visibility and leaves the loading and net-error views untouched.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelState(com.bradetro.horn.livedata.message.MutableResult<com.bradetro.horn.base.PageLoadingState> MainViewModelState, int fieldId) {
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
            // Copying and clearing under the lock means a setter running during this pass adds its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = mMainViewModel;
        MutableResult<MainPagerType> type = mType;
        boolean stateFinish = false;
        int netErrorVisibility = 0;
        int loadingVisibility = 0;
        int policyVisibility = 0;
        int pagerVisibility = 0;
        boolean typePolicy = false;
        boolean typeSlogan = false;
        boolean typeAd = false;
        boolean typeSloganOrAd = false;
        boolean typeInfo = false;
        boolean typeSloganAdOrInfo = false;
        boolean typeBanner = false;
        boolean showPagerType = false;
        MainPagerType typeValue = null;

        // Bits from 0x200 upward are set only inside this method and record which way each
        // condition went. Later steps test them to skip work, like short-circuit evaluation.
        if ((dirtyFlags & 0x78L) != 0) {
            // read mainViewModel.state
            MutableResult<PageLoadingState> mainViewModelState = (mainViewModel != null) ? mainViewModel.getState() : null;
            // Re-registering on each recompute makes local field 4 follow whichever state object
            // the current view model holds. A null view model leaves the state null, so
            // stateFinish is false.
            updateLiveDataRegistration(4, mainViewModelState);
            // read mainViewModel.state.getValue()
            PageLoadingState mainViewModelStateValue = (mainViewModelState != null) ? mainViewModelState.getValue() : null;

            stateFinish = (mainViewModelStateValue == PageLoadingState.FINISH);
            if (stateFinish) {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x1000000L;
            }
            else {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x800000L;
            }

            // Loading and net-error visibility do not depend on the pager type, so a type-only
            // change (bit 0x8) skips this block.
            if ((dirtyFlags & 0x70L) != 0) {
                boolean stateNetError = (mainViewModelStateValue == PageLoadingState.NET_ERROR);
                boolean stateLoading = (mainViewModelStateValue == PageLoadingState.LOADING);
                if (stateNetError) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                if (stateLoading) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                netErrorVisibility = stateNetError ? View.VISIBLE : View.GONE;
                loadingVisibility = stateLoading ? View.VISIBLE : View.GONE;
            }
        }

        // The pager type is read only when the state is FINISH. Otherwise typeValue stays null,
        // and both the pager and the policy end up GONE.
        if ((dirtyFlags & 0x1000400L) != 0) {
            // read type.getValue()
            typeValue = (type != null) ? type.getValue() : null;
            typePolicy = (dirtyFlags & 0x1000000L) != 0 && typeValue == MainPagerType.POLICY;
            if ((dirtyFlags & 0x400L) != 0) {
                typeSlogan = (typeValue == MainPagerType.SLOGAN);
                if (typeSlogan) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }

        if ((dirtyFlags & 0x78L) != 0) {
            // policy is shown only when loading finished and the type is POLICY
            boolean showPolicy = stateFinish && typePolicy;
            if (showPolicy) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            policyVisibility = showPolicy ? View.VISIBLE : View.GONE;
        }

        // AD, INFO and BANNER are each tested only when every earlier type test was false, marked
        // by bits 0x2000, 0x200000 and 0x20000. For example, FINISH with BANNER runs as follows:
        // SLOGAN is false and sets 0x2000, AD is false and sets 0x200000, INFO is false and sets
        // 0x20000, and BANNER is true. showPagerType is then true, so the pager is VISIBLE and the
        // policy is GONE.
        typeAd = (dirtyFlags & 0x2000L) != 0 && typeValue == MainPagerType.AD;
        if ((dirtyFlags & 0x400L) != 0) {
            typeSloganOrAd = typeSlogan || typeAd;
            if (typeSloganOrAd) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
        }

        typeInfo = (dirtyFlags & 0x200000L) != 0 && typeValue == MainPagerType.INFO;
        if ((dirtyFlags & 0x400L) != 0) {
            typeSloganAdOrInfo = typeSloganOrAd || typeInfo;
            if (typeSloganAdOrInfo) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }

        typeBanner = (dirtyFlags & 0x20000L) != 0 && typeValue == MainPagerType.BANNER;
        if ((dirtyFlags & 0x400L) != 0) {
            showPagerType = typeSloganAdOrInfo || typeBanner;
        }

        if ((dirtyFlags & 0x78L) != 0) {
            // pager is shown only when loading finished and the type is SLOGAN, AD, INFO or BANNER
            boolean showPager = stateFinish && showPagerType;
            if (showPager) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            pagerVisibility = showPager ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {
            // A view's visibility is applied only when one of its inputs changed; otherwise the
            // view keeps its current visibility.
            this.includeLoading.getRoot().setVisibility(loadingVisibility);
            this.includeNet.getRoot().setVisibility(netErrorVisibility);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            this.mainPager.setVisibility(pagerVisibility);
            this.mainPolicy.getRoot().setVisibility(policyVisibility);
        }
        // Each include runs its own pending bindings after the parent has set its root visibility.
        executeBindingsOn(mainPolicy);
        executeBindingsOn(includeNet);
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
