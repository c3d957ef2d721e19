package com.bradetro.horn.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.bradetro.horn.net.netstate.NetStateManager

/**
 * A home tab: a data-binding fragment with its page view model. It is told when its size changes
 * and when the network comes back.
 */
abstract class BaseHomeFragment<VM : BaseContentViewModel, B : ViewDataBinding>(@LayoutRes layoutId: Int) :
    BaseDataBindingFragment<B>(layoutId), NetStateManager.NetStateListener {

    abstract fun getViewModel(): VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetStateManager.get().addListener(this)
    }

    override fun onDestroyView() {
        NetStateManager.get().removeListener(this)
        super.onDestroyView()
    }

    override fun relayout(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.relayout(orientation, screenWidth, screenHeight)
        if (view != null) onSizeChange()
    }

    open fun onSizeChange() {}

    override fun onNetConnected() {}
}
