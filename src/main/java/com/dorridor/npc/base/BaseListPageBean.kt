package com.dorridor.npc.base

/** Response whose data is one page of a numbered-page list. */
open class BaseListPageBean<T> : BaseBean() {
    var data: DataBean<T>? = null

    /** One page: its rows, its number and size, and the totals. */
    open class DataBean<T> {
        var content: MutableList<T> = mutableListOf()
        var pageNum: Int = 0
        var pageSize: Int = 0
        var total: Int = 0
        var totalPages: Int = 0
        var hasNext: Boolean = false
        var pageCursor: String? = null
    }
}
