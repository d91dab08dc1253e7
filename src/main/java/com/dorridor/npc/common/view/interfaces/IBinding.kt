package com.dorridor.npc.common.view.interfaces

/** A holder of a view binding: initBinding makes it, hideBinding lets it go. */
interface IBinding<T> {
    var binding: T?

    fun initBinding()

    fun hideBinding() {
        binding = null
    }
}
