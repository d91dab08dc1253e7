package com.dorridor.npc.base

/** Response whose data is a list that may be absent. */
open class BaseDataListBean<T> : BaseBean() {
    var data: MutableList<T>? = null
}
