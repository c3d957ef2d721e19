/*
 * Builds the icon-and-text binding from an array of top-level views rather than a single root,
 * maps them into six slots and hands those to the parent's constructor. There are no variables, so
 * setVariable, onFieldChange and executeBindings do no view work. mDirtyFlags only records whether
 * invalidateAll has run since the last pass.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class IconTextLayoutBindingImpl extends IconTextLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 follow this order. The super call casts them in the parent's parameter order,
    // so icon (slot 1) comes first and iconTxtRoot (slot 0) second.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.red_dot, 2);
    sViewsWithIds.put(R.id.text_parent, 3);
    sViewsWithIds.put(R.id.txt, 4);
    sViewsWithIds.put(R.id.txt_desc, 5);
  }

  public IconTextLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Six slots: slot 0 for iconTxtRoot plus the five ids above.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
  }

  private IconTextLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // roots[0] becomes the binding's root view, so the array needs at least one element.
    super(bindingComponent, roots[0], 0
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.iconTxtRoot.setTag(null);
    // The binding is registered on the whole roots array, not only on roots[0].
    setRootTag(roots);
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
    return variableSet;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
