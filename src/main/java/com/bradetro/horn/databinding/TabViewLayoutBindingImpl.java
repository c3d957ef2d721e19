/*
 * Implements the tab layout binding, built from an array of top-level views rather than a single
 * root. It holds no bound variables, so its dirty flag only records that a rebind was requested,
 * and executeBindings just clears it.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TabViewLayoutBindingImpl extends TabViewLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public TabViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
    // Four view slots are mapped with neither included layouts nor an id table, so each slot is
    // filled by the library's tag-based lookup.
    this(bindingComponent, views, mapBindings(bindingComponent, views, 4, sIncludes, sViewsWithIds));
  }
  private TabViewLayoutBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    super(bindingComponent, views[0], 0
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    // Tags are cleared once the views are mapped; setRootTag then links the views passed in to
    // this binding.
    this.homeTabRed.setTag(null);
    this.tabViewRes.setTag(null);
    this.tabViewTab.setTag(null);
    this.tabViewTabIndicator.setTag(null);
    setRootTag(views);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used; any non-zero value makes hasPendingBindings report true
        // until executeBindings resets it to zero.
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
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
