package com.dorridor.npc.base

import androidx.viewbinding.ViewBinding
import com.dorridor.npc.common.view.interfaces.IBinding

/**
 * A screen built on a view binding: initBinding() creates it (assigning binding or calling
 * setBinding), BaseActivity sets its root as content, then afterCreate() uses it.
 */
abstract class BaseActivityBinding<T : ViewBinding> : BaseActivity(), IBinding<T> {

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
}
