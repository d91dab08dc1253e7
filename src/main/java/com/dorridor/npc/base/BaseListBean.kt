package com.dorridor.npc.base

/** Response whose data is a list. */
open class BaseListBean<T> : BaseBean() {
    var data: MutableList<T> = mutableListOf()
}
