package com.dorridor.npc.api.bean.req

/** Paging of the mentions list by time. */
data class DashBoardReq(
    var dateTime: Long? = null,
    var pageSize: Int = 20,
    var pageNum: Int = 1,
    var type: Int? = null
)
