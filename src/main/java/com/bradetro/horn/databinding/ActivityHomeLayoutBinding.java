/*
 * Abstract data-binding class for the activity_home_layout layout. It exposes typed references to
 * the layout's views and three bindable variables: drawer status, status-bar height and a
 * HomeTabTracker. The inflate and bind factories hand the layout id to ViewDataBinding, which
 * creates the concrete subclass and fills every view field through the protected constructor.
 * Subclasses decide how each setter marks the binding dirty and what runs when bindings execute.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bradetro.horn.R;
import com.bradetro.horn.home.HomeTabTracker;
import com.bradetro.horn.view.InnerRecyclerView;
import com.bradetro.horn.view.OperateView;
import com.bradetro.horn.view.TabView;
import com.bradetro.horn.view.UsbPlayListLayout;
import com.bradetro.horn.view.UserGuideClipView;

public abstract class ActivityHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button debug;

  @NonNull
  public final View gestureView;

  @NonNull
  public final Guideline halfLine;

  @NonNull
  public final InnerRecyclerView homeMainTabEntrance;

  @NonNull
  public final ImageView homeMenu;

  @NonNull
  public final FrameLayout homeMenuLayout;

  @NonNull
  public final TextView homeMenuRedDot;

  @NonNull
  public final TextView homeMenuTip;

  @NonNull
  public final ConstraintLayout homeRoot;

  @NonNull
  public final TabView homeTabContact;

  @NonNull
  public final TabView homeTabMine;

  @NonNull
  public final ImageView homeTopBarMuteAll;

  @NonNull
  public final ImageView imgTopBarBg;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final OperateView operateView;

  @NonNull
  public final UsbPlayListLayout playerList;

  @NonNull
  public final UserGuideClipView userGuideView;

  /**
   * The bindable fields hold the last values given to the setters. They are read by the getters
   * below and by the subclass when it binds.
   */
  @Bindable
  protected ObservableBoolean mDrawerStatus;

  @Bindable
  protected int mStatusHeight;

  @Bindable
  protected HomeTabTracker mHomeTrack;

  /**
   * The _localFieldCount argument tells ViewDataBinding how many observable variables it must
   * track for change callbacks. Each view argument is stored exactly as passed.
   */
  protected ActivityHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button debug, View gestureView, Guideline halfLine, InnerRecyclerView homeMainTabEntrance,
      ImageView homeMenu, FrameLayout homeMenuLayout, TextView homeMenuRedDot,
      TextView homeMenuTip, ConstraintLayout homeRoot, TabView homeTabContact, TabView homeTabMine,
      ImageView homeTopBarMuteAll, ImageView imgTopBarBg, ViewPager2 mainViewPager,
      OperateView operateView, UsbPlayListLayout playerList, UserGuideClipView userGuideView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debug = debug;
    this.gestureView = gestureView;
    this.halfLine = halfLine;
    this.homeMainTabEntrance = homeMainTabEntrance;
    this.homeMenu = homeMenu;
    this.homeMenuLayout = homeMenuLayout;
    this.homeMenuRedDot = homeMenuRedDot;
    this.homeMenuTip = homeMenuTip;
    this.homeRoot = homeRoot;
    this.homeTabContact = homeTabContact;
    this.homeTabMine = homeTabMine;
    this.homeTopBarMuteAll = homeTopBarMuteAll;
    this.imgTopBarBg = imgTopBarBg;
    this.mainViewPager = mainViewPager;
    this.operateView = operateView;
    this.playerList = playerList;
    this.userGuideView = userGuideView;
  }

  /**
   * Implemented by the subclass, which decides whether a new value schedules a rebind.
   */
  public abstract void setDrawerStatus(@Nullable ObservableBoolean drawerStatus);

  public abstract void setStatusHeight(int statusHeight);

  public abstract void setHomeTrack(@Nullable HomeTabTracker homeTrack);

  /**
   * Returns null until setHomeTrack has been called.
   */
  @Nullable
  public HomeTabTracker getHomeTrack() {
    return mHomeTrack;
  }

  @Nullable
  public ObservableBoolean getDrawerStatus() {
    return mDrawerStatus;
  }

  /**
   * Returns 0 until setStatusHeight has been called.
   */
  public int getStatusHeight() {
    return mStatusHeight;
  }

  @NonNull
  public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root supplies only
    // layout parameters.
    return ViewDataBinding.<ActivityHomeLayoutBinding>inflateInternal(inflater, R.layout.activity_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityHomeLayoutBinding>inflateInternal(inflater, R.layout.activity_home_layout, null, false, component);
  }

  @NonNull
  public static ActivityHomeLayoutBinding bind(@NonNull View view) {
    // Binds to a view already inflated from activity_home_layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type.
    return (ActivityHomeLayoutBinding)bind(component, view, R.layout.activity_home_layout);
  }
}
