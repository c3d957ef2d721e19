/*
 * Pushes a ContactUser's name and avatar URL into the new-friend item views, driven by bits in
 * mDirtyFlags. setUser stores the user, ORs in 0x1 and requests a rebind, while invalidateAll,
 * called at the end of construction, sets 0x2. executeBindings takes and clears the bits under the
 * lock. It re-reads the user when either bit is set and reapplies the avatar corner radius only
 * for 0x2.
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
import com.bradetro.horn.common.bean.ContactUser;

public class ContactNewFriendItemBindingImpl extends ContactNewFriendItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The agree and refuse buttons carry no expressions and are found by id into slots 3 and 4;
    // slots 0 to 2 hold the root, avatar and name.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.new_friend_agree, 3);
    sViewsWithIds.put(R.id.new_friend_refuse, 4);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ContactNewFriendItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ContactNewFriendItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags used while mapping; setRootTag then marks the root with this binding so
    // DataBindingUtil.getBinding on it can return this object.
    this.mboundView0.setTag(null);
    this.newFriendAvatar.setTag(null);
    this.newFriendName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, but a pending 0x1 is not lost in effect, because
        // executeBindings tests 0x3 and re-reads the user for 0x2 alone.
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
    // Only id 58 is handled, and it routes to setUser; any other id returns false.
    if (58 == variableId) {
      setUser((com.bradetro.horn.common.bean.ContactUser) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUser(@Nullable ContactUser User) {
    this.mUser = User;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of id 58 before scheduling the bind; several setUser calls before it runs
    // leave only bit 0x1 set, so one pass handles them.
    notifyPropertyChanged(58);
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
      // Copying and zeroing under one lock means a setUser arriving during this pass sets a fresh
      // bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userName = null;
    com.bradetro.horn.common.bean.ContactUser user = mUser;
    com.bradetro.horn.common.bean.UserInfo userUserInfo = null;
    java.lang.String userUserInfoAvatarUrl = null;

    // Example: after setUser alone dirtyFlags is 0x1; 0x1 & 0x3 is nonzero so the user is read,
    // and 0x1 & 0x2 is zero so the radius is skipped.
    if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves both name and URL null, and a null userInfo leaves only the
                // URL null; the adapters then receive null.
                if (user != null) {
                    // read user.userInfo
                    userUserInfo = user.getUserInfo();
                    // read user.target()
                    userName = user.target();
                }


                if (userUserInfo != null) {
                    // read user.userInfo.avatarUrl
                    userUserInfoAvatarUrl = userUserInfo.getAvatarUrl();
                }
    }
    if ((dirtyFlags & 0x2L) != 0) {

        com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.newFriendAvatar, newFriendAvatar.getResources().getDimension(R.dimen.app_elements_radius));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.bradetro.horn.utils.ViewAttrAdapter.setPureImageUrl(this.newFriendAvatar, userUserInfoAvatarUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newFriendName, userName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): user
      flag 1 (0x2L): null
    flag mapping end*/
}
