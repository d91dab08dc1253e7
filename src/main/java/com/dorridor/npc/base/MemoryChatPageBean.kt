package com.dorridor.npc.base

/** Response holding the pages before and after a position of a memory chat. */
open class MemoryChatPageBean<T> : BaseBean() {
    var data: DataBean<T>? = null

    class DataBean<T> {
        var prev: BasePageBean.DataBean<T>? = null
        var next: BasePageBean.DataBean<T>? = null
    }
}
