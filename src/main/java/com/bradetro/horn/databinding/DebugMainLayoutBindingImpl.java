/*
 * Builds the binding for the debug screen layout, which has no variables or expressions. The
 * constructor maps the root and three views into a four-slot array, hands the three to the parent
 * constructor, tags the root with this binding and sets one dirty bit. executeBindings only clears
 * that bit, which is what hasPendingBindings reports.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class DebugMainLayoutBindingImpl extends DebugMainLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow this table: save 1, tip 2, edit 3, with slot 0 the root.
    sViewsWithIds.put(R.id.debug_save, 1);
    sViewsWithIds.put(R.id.debug_vin_code_tip, 2);
    sViewsWithIds.put(R.id.debug_vin_code_edit, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public DebugMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DebugMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes slots 1, 3 and 2 in that order so they line up with the parent's save, edit, tip
    // parameters.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Holds no variables, so any id returns true with nothing stored.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound to views; resetting the flag makes hasPendingBindings false.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
