/*
 * Declares the binding for contact_home_layout, which nests seven child bindings: three rows that
 * share the base-item layout and four included layouts for the empty, server-error, loading and
 * network-error states. It also holds a LinearLayout and a ContactListView. Two bindable
 * properties, a BaseContentViewModel and an ObservableBoolean for drawer state, are read through
 * getters and written through abstract setters that a concrete binding implements. The constructor
 * stores each child binding and registers it with setContainedBinding, so a rebind the child
 * requests is routed through this binding. Static inflate and bind overloads resolve to
 * contact_home_layout and use the default component when none is given.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.base.BaseContentViewModel;
import com.bradetro.horn.view.contact.ContactListView;

public abstract class ContactHomeLayoutBinding extends ViewDataBinding {
  /**
   * The three rows are separate ContactBaseItemLayoutBinding instances, so each keeps its own
   * views and userLiveData value.
   */
  @NonNull
  public final ContactBaseItemLayoutBinding contactBaseAssistant;

  @NonNull
  public final ContactBaseItemLayoutBinding contactBaseGroupChat;

  @NonNull
  public final ContactBaseItemLayoutBinding contactBaseNewFriend;

  @NonNull
  public final LinearLayout contactBaseRoot;

  @NonNull
  public final ContactListView contactLayout;

  /**
   * The four state layouts are held as child bindings rather than plain views, so their own
   * variables and views stay reachable from here.
   */
  @NonNull
  public final CommonEmptyLayoutBinding includeEmpty;

  @NonNull
  public final CommonServerErrorLayoutBinding includeError;

  @NonNull
  public final LayoutCommonLoadingViewBinding includeLoading;

  @NonNull
  public final CommonNetErrorLayoutBinding includeNet;

  /**
   * Null until setContentVM is called; getContentVM returns whatever was last stored.
   */
  @Bindable
  protected BaseContentViewModel mContentVM;

  /**
   * Being an ObservableBoolean, its value can change while the reference stays the same; the
   * setter only swaps the object.
   */
  @Bindable
  protected ObservableBoolean mDrawerStatus;

  protected ContactHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContactBaseItemLayoutBinding contactBaseAssistant,
      ContactBaseItemLayoutBinding contactBaseGroupChat,
      ContactBaseItemLayoutBinding contactBaseNewFriend, LinearLayout contactBaseRoot,
      ContactListView contactLayout, CommonEmptyLayoutBinding includeEmpty,
      CommonServerErrorLayoutBinding includeError, LayoutCommonLoadingViewBinding includeLoading,
      CommonNetErrorLayoutBinding includeNet) {
    // Each child binding is registered right after it is stored; the plain views, contactBaseRoot
    // and contactLayout, need no registration.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactBaseAssistant = contactBaseAssistant;
    // Makes this binding the child's container, so the child's rebind requests go through this
    // binding.
    setContainedBinding(this.contactBaseAssistant);
    this.contactBaseGroupChat = contactBaseGroupChat;
    setContainedBinding(this.contactBaseGroupChat);
    this.contactBaseNewFriend = contactBaseNewFriend;
    setContainedBinding(this.contactBaseNewFriend);
    this.contactBaseRoot = contactBaseRoot;
    this.contactLayout = contactLayout;
    this.includeEmpty = includeEmpty;
    setContainedBinding(this.includeEmpty);
    this.includeError = includeError;
    setContainedBinding(this.includeError);
    this.includeLoading = includeLoading;
    setContainedBinding(this.includeLoading);
    this.includeNet = includeNet;
    setContainedBinding(this.includeNet);
  }

  /**
   * Abstract, so the concrete binding decides how a new view model affects pending bindings; null
   * is accepted.
   */
  public abstract void setContentVM(@Nullable BaseContentViewModel contentVM);

  @Nullable
  public BaseContentViewModel getContentVM() {
    return mContentVM;
  }

  /**
   * Null is accepted; the concrete binding decides whether it observes the new object's value.
   */
  public abstract void setDrawerStatus(@Nullable ObservableBoolean drawerStatus);

  @Nullable
  public ObservableBoolean getDrawerStatus() {
    return mDrawerStatus;
  }

  @NonNull
  public static ContactHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the result to root; with false, a non-null root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContactHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactHomeLayoutBinding>inflateInternal(inflater, R.layout.contact_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContactHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed down, so the returned root is detached and its included layouts come
    // back with it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContactHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactHomeLayoutBinding>inflateInternal(inflater, R.layout.contact_home_layout, null, false, component);
  }

  public static ContactHomeLayoutBinding bind(@NonNull View view) {
    // The overload below casts the binding found for contact_home_layout to this type, so the view
    // must come from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ContactHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContactHomeLayoutBinding)bind(component, view, R.layout.contact_home_layout);
  }
}
