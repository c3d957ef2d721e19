package com.bradetro.horn.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A fragment whose view is the data binding of [layoutId]. Live data is registered once the
 * view exists and unregistered with it.
 */
abstract class BaseDataBindingFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : BaseFragment() {

    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerLiveData()
    }

    override fun onDestroyView() {
        unregisterLiveData()
        super.onDestroyView()
    }

    open fun registerLiveData() {}

    open fun unregisterLiveData() {}
}
