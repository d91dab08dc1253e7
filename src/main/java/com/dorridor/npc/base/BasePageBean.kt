package com.dorridor.npc.base

/** Response whose data is one page of a cursor-paged list. */
open class BasePageBean<T> : BaseBean() {
    var data: DataBean<T>? = null

    /** One page: its rows, the cursor of the page after it and whether there is one. */
    open class DataBean<T> {
        var content: MutableList<T> = mutableListOf()
        var pageCursor: String? = null
        var hasNext: Boolean = false
        var total: Int = 0
    }
}
