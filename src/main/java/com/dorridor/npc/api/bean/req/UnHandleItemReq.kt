package com.dorridor.npc.api.bean.req

/** Paging of the unhandled tasks list, sorted. */
data class UnHandleItemReq(
    var pageNum: Int = 1,
    var pageSize: Int = 20,
    var type: Int? = null,
    var sortType: Int? = null
)
