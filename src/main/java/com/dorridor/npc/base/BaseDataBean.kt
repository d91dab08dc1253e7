package com.dorridor.npc.base

/** Response whose data is one object. */
open class BaseDataBean<T> : BaseBean() {
    var data: T? = null
}
