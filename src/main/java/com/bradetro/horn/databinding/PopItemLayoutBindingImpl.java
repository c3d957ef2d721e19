/*
 * Shows a PopItem's description in the text view of pop_item_layout. setPopItem, or setVariable
 * with id 26, stores the item, sets dirty bit 0x1 and schedules a rebind. invalidateAll sets bit
 * 0x2 instead. executeBindings swaps the flags out under the lock and, when either bit is set,
 * reads the description and hands it to TextViewBindingAdapter.setText.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class PopItemLayoutBindingImpl extends PopItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the image and the dot are found by id. The root at slot 0 and the text view at slot
        // 1 are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speech_pop_item_img, 2);
        sViewsWithIds.put(R.id.speech_pop_item_dot, 3);
    }

    public PopItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags of both tag-located views before setRootTag records this binding on the
        // root.
        this.speechPopItemTxt.setTag(null);
        this.speechPopRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so this bit
                // alone is enough to rebind the text.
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
        // 26 is the id this binding uses for its PopItem variable. Any other id returns false,
        // telling the caller the value was not consumed. A value that is not a PopItem throws
        // ClassCastException here.
        if (26 == variableId) {
            setPopItem((com.bradetro.horn.pop.PopItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPopItem(@Nullable com.bradetro.horn.pop.PopItem PopItem) {
        this.mPopItem = PopItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the views update, because the rebind is only
        // scheduled here.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.pop.PopItem popItem = mPopItem;
        java.lang.String popItemDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the description null, which clears the text view.
                if (popItem != null) {
                    // read popItem.description
                    popItemDescription = popItem.getDescription();
                }
        }
        // The mask is the same as above. After setPopItem the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the text is set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speechPopItemTxt, popItemDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
