/*
 * Keeps the main-tab item's views in step with two variables. The icon resource id decides whether
 * the icon or the text is visible, and the avatar URL is loaded into the icon. Each setter stores
 * its value, sets its bit in mDirtyFlags under the instance lock, notifies observers and requests
 * a rebind. executeBindings then takes and clears the flags in one locked step and updates only
 * the views whose inputs changed. Bit 0x1 is the icon id, 0x2 is the URL, and 0x4 is a full
 * refresh from invalidateAll.
 */
package com.bradetro.horn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;

public class ItemHomeMainTabBindingImpl extends ItemHomeMainTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only home_tab_red has an id entry; slots 1 and 2 hold text1 and homeTabIcon, and the casts
    // in the private constructor depend on that order.
    sViewsWithIds.put(R.id.home_tab_red, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemHomeMainTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemHomeMainTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[1]
        );
    // homeTabIcon, the root and text1 are the views the binding writes to or owns, and their tags
    // are reset to null once they are mapped.
    this.homeTabIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.text1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is set, which replaces the all-ones starting value. The first pass therefore
        // takes both the 0x5 and the 0x6 branches and applies the half-round corner once.
        mDirtyFlags = 0x4L;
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
    if (20 == variableId) {
      // The cast unboxes an Integer, so passing null for this id throws a NullPointerException.
      setIconResId((int) variable);
    }
    else if (4 == variableId) {
      setAvatarUrl((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIconResId(int IconResId) {
    this.mIconResId = IconResId;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The change is reported under id 20, the same id setVariable accepts; requestRebind then
    // schedules executeBindings.
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setAvatarUrl(String AvatarUrl) {
    this.mAvatarUrl = AvatarUrl;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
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
      // Because the flags are copied and cleared under the lock, a setter that runs during the
      // pass sets a fresh bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int iconResId = mIconResId;
    String avatarUrl = mAvatarUrl;
    boolean isIcon = false;
    int iconVisibility = 0;
    int textVisibility = 0;

    // Mask 0x5 covers an icon id change or a full refresh. For example, setIconResId(0) leaves
    // 0x1, so isIcon is false, homeTabIcon becomes GONE and text1 VISIBLE; a nonzero id gives the
    // reverse.
    if ((dirtyFlags & 0x5L) != 0) {
        // the icon is shown when a resource id is set, the text otherwise
        isIcon = iconResId != 0;
      if((dirtyFlags & 0x5L) != 0) {
        if(isIcon) {
            dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
      }

        iconVisibility = isIcon ? View.VISIBLE : View.GONE;
        textVisibility = isIcon ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.homeTabIcon.setVisibility(iconVisibility);
      this.text1.setVisibility(textVisibility);
    }
    // Only the full-refresh bit 0x4 reaches this line, so the corner style is set on the first
    // pass and after each invalidateAll, never on a variable change alone.
    if ((dirtyFlags & 0x4L) != 0) {
      com.bradetro.horn.utils.RoundCornerBindingAdapter.setHalfRoundEnd(this.homeTabIcon, true);
    }
    // Mask 0x6 covers a URL change or a full refresh. For example, setAvatarUrl alone leaves 0x2;
    // since 0x2 & 0x5 is 0, visibility is skipped and only the image is reloaded.
    if ((dirtyFlags & 0x6L) != 0) {
      com.bradetro.horn.utils.ViewAttrAdapter.setPureImageUrl(this.homeTabIcon, avatarUrl);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
