/*
 * Implements the USB detail binding, wiring up the two views and accepting an album while
 * executeBindings writes nothing to the views. Its dirty mask therefore only signals that a rebind
 * was asked for, and executeBindings simply clears it.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class UsbDetailLayoutBindingImpl extends UsbDetailLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The recycler view is found by id into slot 1; slot 0, the refresh layout, comes from the tag
    // lookup and has its tag cleared below.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  public UsbDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private UsbDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.bradetro.horn.view.InnerRecyclerView) bindings[1]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
        );
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; during construction it replaces the all-ones initial value.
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
    // Any other id returns false so the caller can tell the variable was not taken; a non-null
    // value of another type throws ClassCastException.
    if (2 == variableId) {
      setAlbum((com.bradetro.horn.usb.adapter.UsbAlbum) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlbum(@Nullable com.bradetro.horn.usb.adapter.UsbAlbum Album) {
    this.mAlbum = Album;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No bound value reaches a view here, so clearing the mask is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
