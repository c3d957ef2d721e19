package com.bradetro.horn.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.net.netstate.NetStateManager;

/**
 * A home tab: a data-binding fragment with its page view model. It is told when its size changes
 * and when the network comes back. (Java, so Kotlin tabs can both override getViewModel() and
 * read it as the property viewModel.)
 */
public abstract class BaseHomeFragment<VM extends BaseContentViewModel, B extends ViewDataBinding>
        extends BaseDataBindingFragment<B> implements NetStateManager.NetStateListener {

    public BaseHomeFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public abstract VM getViewModel();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NetStateManager.get().addListener(this);
    }

    @Override
    public void onDestroyView() {
        NetStateManager.get().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void relayout(int orientation, int screenWidth, int screenHeight) {
        super.relayout(orientation, screenWidth, screenHeight);
        if (getView() != null) {
            onSizeChange();
        }
    }

    public void onSizeChange() {
    }

    @Override
    public void onNetConnected() {
    }
}
