/*
 * Builds the binding for the contact new-friend list layout, which has no variables or
 * expressions. The constructor maps the root and the recycler view into a two-slot array, tags the
 * root with this binding and marks one dirty bit through invalidateAll. executeBindings only
 * clears that bit, and that bit is all hasPendingBindings reports on.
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

public class ContactNewFriendLayoutBindingImpl extends ContactNewFriendLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The recycler view has no expression, so it is located by id into slot 1; slot 0 is the root.
    sViewsWithIds.put(R.id.contact_new_friend_recycler_view, 1);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ContactNewFriendLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ContactNewFriendLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.bradetro.horn.view.InnerRecyclerView) bindings[1]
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
      // Returns true for any id while storing nothing, as no variables exist here.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view takes a value, so the pass only resets the flag, after which hasPendingBindings
      // returns false.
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
