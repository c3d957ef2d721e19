/*
 * Binds player_view_layout by locating its nine views once and then applying the
 * app_elements_radius dimension as a rounded-corner radius to the cover image and the progress
 * view. The constructor maps the views, clears their lookup tags and calls invalidateAll.
 * invalidateAll sets the single dirty bit and schedules executeBindings, which consumes that bit
 * under the instance lock. There are no observable fields, and setVariable sets no dirty bit, so
 * invalidateAll is the only path to another radius pass.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class PlayerViewLayoutBindingImpl extends PlayerViewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slots 0 to 2 are not listed because
        // those three views are found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_button, 3);
        sViewsWithIds.put(R.id.player_info, 4);
        sViewsWithIds.put(R.id.player_info_layout, 5);
        sViewsWithIds.put(R.id.player_info_title, 6);
        sViewsWithIds.put(R.id.player_info_subtitle, 7);
        sViewsWithIds.put(R.id.player_list, 8);
    }

    public PlayerViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the number of slots, one per view this binding handles.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlayerViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields. The casts read slots by the numbers in the id table, so
        // slot 3 is player_button and slot 8 is player_list.
        super(bindingComponent, root, 0
            , (com.bradetro.horn.view.PlayerButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[0]
            , (com.bradetro.horn.view.PlayerProgress) bindings[1]
            );
        // Clears the tags on the three tag-located views, then setRootTag records this binding on
        // the root so a later bind on that view can find it.
        this.playerInfoCover.setTag(null);
        this.playerViewRoot.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses. Setting it forces the radius pass in the
                // next executeBindings.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock, so an invalidateAll arriving during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // getDimension returns pixels, so a radius declared in dp arrives already scaled by
            // the display density.
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.playerInfoCover, this.playerInfoCover.getResources().getDimension(R.dimen.app_elements_radius));
            com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.progress, this.progress.getResources().getDimension(R.dimen.app_elements_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
