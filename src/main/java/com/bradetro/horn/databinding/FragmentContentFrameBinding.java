/*
 * Binding for the fragment_content_frame layout. It exposes a nested RecyclerView, the refresh
 * layout around it, and a bindable content view model that the layout's expressions read. The
 * inflate and bind overloads resolve this layout's id through the data binding runtime, using the
 * default component when none is given. The subclass implements setContentVM and the view updates.
 */
package com.bradetro.horn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.R;
import com.bradetro.horn.base.BaseContentViewModel;
import com.bradetro.horn.view.InnerRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentContentFrameBinding extends ViewDataBinding {
  @NonNull
  public final InnerRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Read by getContentVM. Only the subclass setter assigns it, and that setter also schedules a
   * rebind.
   */
  @Bindable
  protected BaseContentViewModel mContentVM;

  /**
   * The views arrive already found by the subclass. The local field count sets how many
   * observables the base class can watch at once.
   */
  protected FragmentContentFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InnerRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The implementation stores the model and triggers a rebind. A null model is accepted and ends
   * with the refresh layout hidden.
   */
  public abstract void setContentVM(@Nullable BaseContentViewModel contentVM);

  @Nullable
  public BaseContentViewModel getContentVM() {
    return mContentVM;
  }

  @NonNull
  public static FragmentContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentContentFrameBinding>inflateInternal(inflater, R.layout.fragment_content_frame, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<FragmentContentFrameBinding>inflateInternal(inflater, R.layout.fragment_content_frame, null, false, component);
  }

  public static FragmentContentFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for a view already inflated from this layout.
    return (FragmentContentFrameBinding)bind(component, view, R.layout.fragment_content_frame);
  }
}
