/*
 * Implements the title bar binding by tracking which bound values changed in a bit mask and
 * applying only the affected views on the next executeBindings. A setter stores its value, sets
 * its bit, announces the property change and requests a rebind; executeBindings snapshots and
 * clears the mask under the lock, then derives visibilities and text. Bit 0x20 stands for a full
 * refresh and is part of every test, so invalidateAll repaints all four updated views.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class TitleBarLayoutBindingImpl extends TitleBarLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with no binding expression are found by resource id and placed in slots 5 to 9; slots
    // 0 to 4 come from the tag lookup.
    sViewsWithIds.put(R.id.titleBarLine, 5);
    sViewsWithIds.put(R.id.titleBarBackTitleParent, 6);
    sViewsWithIds.put(R.id.titleBarBack, 7);
    sViewsWithIds.put(R.id.chat_list_more, 8);
    sViewsWithIds.put(R.id.chat_list_dot, 9);
  }

  public TitleBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots in total, matching the highest index used in the id table plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private TitleBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // The five tag-mapped views have their tags cleared after mapping, and setRootTag links the
    // root to this binding.
    this.titleBarId.setTag(null);
    this.titleBarManager.setTag(null);
    this.titleBarMenu.setTag(null);
    this.titleBarRoot.setTag(null);
    this.titleBarTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with only the full-refresh bit, so the pending work
        // is one complete pass.
        mDirtyFlags = 0x20L;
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
    // Unknown ids return false; for the two boolean ids a null value throws NullPointerException
    // on unboxing and another type throws ClassCastException.
    if (36 == variableId) {
      setShowMenu((boolean) variable);
    }
    else if (21 == variableId) {
      setIsGroup((boolean) variable);
    }
    else if (55 == variableId) {
      setTitleBarTitle((java.lang.String) variable);
    }
    else if (53 == variableId) {
      setTitleBarId((java.lang.String) variable);
    }
    else if (54 == variableId) {
      setTitleBarManager((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowMenu(boolean ShowMenu) {
    this.mShowMenu = ShowMenu;
    synchronized(this) {
      // Bits set by the setters are 0x1 menu, 0x4 title, 0x8 id and 0x10 manager.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }
  @Override
  public void setIsGroup(boolean IsGroup) {
    this.mIsGroup = IsGroup;
  }
  @Override
  public void setTitleBarTitle(@Nullable String TitleBarTitle) {
    this.mTitleBarTitle = TitleBarTitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }
  @Override
  public void setTitleBarId(@Nullable String TitleBarId) {
    this.mTitleBarId = TitleBarId;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }
  @Override
  public void setTitleBarManager(@Nullable String TitleBarManager) {
    this.mTitleBarManager = TitleBarManager;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and cleared in one locked step so a setter that runs during this pass
    // marks its bit for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean showMenu = mShowMenu;
    java.lang.String titleBarTitle = mTitleBarTitle;
    java.lang.String titleBarId = mTitleBarId;
    java.lang.String titleBarManager = mTitleBarManager;
    int titleBarManagerViewVISIBLEViewGONE = 0;
    boolean androidTextTextUtilsIsEmptyTitleBarId = false;
    int titleBarIdViewVISIBLEViewGONE = 0;
    int showMenuViewVISIBLEViewGONE = 0;
    boolean androidTextTextUtilsIsEmptyTitleBarManager = false;
    boolean titleBarIdEquals123456 = false;
    boolean titleBarIdHidden = false;

    // 0x21 matches a menu change or a full refresh; the 0x800 and 0x400 bits only record which
    // branch was taken.
    if ((dirtyFlags & 0x21L) != 0) {
      if((dirtyFlags & 0x21L) != 0) {
        if(showMenu) {
            dirtyFlags |= 0x800L;
        }
        else {
            dirtyFlags |= 0x400L;
        }
      }


        // read showMenu ? View.VISIBLE : View.GONE
        showMenuViewVISIBLEViewGONE = ((showMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // TextUtils.isEmpty treats null and empty alike, so either one leads to a hidden id.
    if ((dirtyFlags & 0x28L) != 0) {

        // read TextUtils.isEmpty(titleBarId)
        androidTextTextUtilsIsEmptyTitleBarId = android.text.TextUtils.isEmpty(titleBarId);
      if((dirtyFlags & 0x28L) != 0) {
        if(androidTextTextUtilsIsEmptyTitleBarId) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }
    }
    // The manager text follows the same rule as the id except that no special value hides it.
    if ((dirtyFlags & 0x30L) != 0) {

        // read TextUtils.isEmpty(titleBarManager)
        androidTextTextUtilsIsEmptyTitleBarManager = android.text.TextUtils.isEmpty(titleBarManager);
      if((dirtyFlags & 0x30L) != 0) {
        if(androidTextTextUtilsIsEmptyTitleBarManager) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }


        // read TextUtils.isEmpty(titleBarManager) ? View.GONE : View.VISIBLE
        titleBarManagerViewVISIBLEViewGONE = ((androidTextTextUtilsIsEmptyTitleBarManager) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Bit 0x100 is set above only when the id is non-empty, so the string comparison runs just in
    // that case.
    if ((dirtyFlags & 0x100L) != 0) {

        // read "123456".equals(titleBarId)
        titleBarIdEquals123456 = "123456".equals(titleBarId);
    }
    // For example an id of "123456" is non-empty, compares equal and ends GONE; an empty id ends
    // GONE without the comparison; "42" stays VISIBLE.
    if ((dirtyFlags & 0x28L) != 0) {

        // the id is hidden when it is empty or equals "123456"
        titleBarIdHidden = ((androidTextTextUtilsIsEmptyTitleBarId) ? (true) : (titleBarIdEquals123456));
      if((dirtyFlags & 0x28L) != 0) {
        if(titleBarIdHidden) {
            dirtyFlags |= 0x2000L;
        }
        else {
            dirtyFlags |= 0x1000L;
        }
      }

        titleBarIdViewVISIBLEViewGONE = ((titleBarIdHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }

    // Visibility and text are written together, so a hidden id view still has its text updated.
    if ((dirtyFlags & 0x28L) != 0) {
        this.titleBarId.setVisibility(titleBarIdViewVISIBLEViewGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBarId, titleBarId);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.titleBarManager.setVisibility(titleBarManagerViewVISIBLEViewGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBarManager, titleBarManager);
    }
    if ((dirtyFlags & 0x21L) != 0) {
        this.titleBarMenu.setVisibility(showMenuViewVISIBLEViewGONE);
    }
    // The title only gets new text; its visibility is left as the layout set it.
    if ((dirtyFlags & 0x24L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBarTitle, titleBarTitle);
    }
  }
  /**
   * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x20.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
