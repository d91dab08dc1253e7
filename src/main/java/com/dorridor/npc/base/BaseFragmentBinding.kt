package com.dorridor.npc.base

import androidx.viewbinding.ViewBinding
import com.dorridor.npc.common.view.interfaces.IBinding

/**
 * A fragment built on a view binding: initBinding() creates it, its root becomes the view, then
 * afterCreate() uses it.
 */
abstract class BaseFragmentBinding<T : ViewBinding> : BaseFragment(), IBinding<T> {

    override var binding: T? = null

    @JvmName("setBindingValue")
    fun setBinding(binding: T) {
        this.binding = binding
    }

    @JvmName("getBindingValue")
    fun getBinding(): T? = binding

    override fun getViewBinding(): ViewBinding? {
        if (binding == null) initBinding()
        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
