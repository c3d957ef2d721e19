/*
 * Binds the home tab entrance layout by capturing its ConstraintLayout root and the TabView
 * registered under home_tab, and by holding one HomeTabEntry variable. setVariable routes variable
 * id 45 to setTabEntry, which only stores the value. executeBindings reads no variable and just
 * clears mDirtyFlags, so the entry changes no view here and is kept for getTabEntry.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.home.HomeTabEntry;

public class HomeTabEntranceLayoutBindingImpl extends HomeTabEntranceLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // home_tab takes slot 1 and the root takes slot 0, so mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.home_tab, 1);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public HomeTabEntranceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private HomeTabEntranceLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.bradetro.horn.view.TabView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // invalidateAll uses bit 0x2. setTabEntry sets no bit, so hasPendingBindings turns true
        // only from this call or from the starting all-ones value.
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
    if (45 == variableId) {
      setTabEntry((HomeTabEntry) variable);
    }
    else {
      // Any other id returns false, telling the caller this binding has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  public void setTabEntry(@Nullable HomeTabEntry TabEntry) {
    // The value is only stored: no dirty bit is set and no rebind is requested.
    this.mTabEntry = TabEntry;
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
