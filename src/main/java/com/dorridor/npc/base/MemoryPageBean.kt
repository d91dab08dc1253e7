package com.dorridor.npc.base

/** Response whose data is one page of memory items. */
open class MemoryPageBean<T> : BaseBean() {
    var data: BasePageBean.DataBean<T>? = null
}
