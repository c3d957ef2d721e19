/*
 * Concrete binding for the home layout. It maps the inflated views into 17 slots, passes them to
 * the superclass, and keeps a dirty-bit mask that decides what executeBindings must refresh.
 * Setters and observable callbacks set bits under the instance lock and request a rebind.
 * executeBindings takes and clears the mask, then applies the status-bar height as a top margin on
 * the mute-all icon. Slots 0 and 1 are not in the ID map; those two views are matched by their
 * binding tags, which the constructor clears.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.BR;
import com.bradetro.horn.R;

public class ActivityHomeLayoutBindingImpl extends ActivityHomeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no included sub-layouts, so no included bindings are mapped.
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array handed to the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_view_pager, 2);
        sViewsWithIds.put(R.id.half_line, 3);
        sViewsWithIds.put(R.id.img_top_bar_bg, 4);
        sViewsWithIds.put(R.id.home_main_tab_entrance, 5);
        sViewsWithIds.put(R.id.home_tab_mine, 6);
        sViewsWithIds.put(R.id.home_tab_contact, 7);
        sViewsWithIds.put(R.id.home_menu_layout, 8);
        sViewsWithIds.put(R.id.home_menu, 9);
        sViewsWithIds.put(R.id.home_menu_red_dot, 10);
        sViewsWithIds.put(R.id.home_menu_tip, 11);
        sViewsWithIds.put(R.id.debug, 12);
        sViewsWithIds.put(R.id.gesture_view, 13);
        sViewsWithIds.put(R.id.player_list, 14);
        sViewsWithIds.put(R.id.user_guide_view, 15);
        sViewsWithIds.put(R.id.operate_view, 16);
    }

    public ActivityHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, covering slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, the drawer status. The casts must follow
        // the superclass parameter order; for example, slot 12 is the debug button and slot 0 is
        // the root ConstraintLayout.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[12]
                , (android.view.View) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (com.bradetro.horn.view.InnerRecyclerView) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.bradetro.horn.view.TabView) bindings[7]
                , (com.bradetro.horn.view.TabView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (androidx.viewpager2.widget.ViewPager2) bindings[2]
                , (com.bradetro.horn.view.OperateView) bindings[16]
                , (com.bradetro.horn.view.UsbPlayListLayout) bindings[14]
                , (com.bradetro.horn.view.UserGuideClipView) bindings[15]
        );
        // Clears the binding tags used to find these two views once mapping is done.
        this.homeRoot.setTag(null);
        this.homeTopBarMuteAll.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass applies the initial status height.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means "rebind everything". The other bits in use are 0x1 for a drawer status
            // change and 0x2 for a status height change.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id routes to one setter: 11 to drawer status, 43 to status height (the same id
        // notifyPropertyChanged uses), and 18 to the home tracker. Any other id returns false so
        // the caller knows it was not handled.
        if (11 == variableId) {
            setDrawerStatus((androidx.databinding.ObservableBoolean) variable);
        } else if (43 == variableId) {
            setStatusHeight((Integer) variable);
        } else if (18 == variableId) {
            setHomeTrack((com.bradetro.horn.home.HomeTabTracker) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDrawerStatus(@Nullable androidx.databinding.ObservableBoolean DrawerStatus) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mDrawerStatus = DrawerStatus;
    }

    @Override
    public void setStatusHeight(int StatusHeight) {
        this.mStatusHeight = StatusHeight;
        synchronized (this) {
            // The 0x2 bit makes the next executeBindings reapply the top margin.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setHomeTrack(@Nullable com.bradetro.horn.home.HomeTabTracker HomeTrack) {
        // Stores the value only; executeBindings does not read it.
        this.mHomeTrack = HomeTrack;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the drawer status observable; changes to any other field id are
        // reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeDrawerStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDrawerStatus(androidx.databinding.ObservableBoolean DrawerStatus, int fieldId) {
        // Only an all-properties change (BR._all) on the ObservableBoolean sets bit 0x1 and counts
        // as handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask under the lock means bits set by a setter during
            // binding survive to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusHeight = mStatusHeight;

        // 0xa combines 0x8 and 0x2. After setStatusHeight(24) the mask is 0x2, 0x2 & 0xa is
        // non-zero, and the margin becomes 24. A drawer change alone gives 0x1 & 0xa = 0, so
        // nothing is done.
        if ((dirtyFlags & 0xaL) != 0) {
            com.bradetro.horn.utils.ViewAttrAdapter.setTopMargin(this.homeTopBarMuteAll, statusHeight);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
