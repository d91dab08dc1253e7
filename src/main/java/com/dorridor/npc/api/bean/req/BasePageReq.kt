package com.dorridor.npc.api.bean.req

/** Paging of a list request: page number (from 1) and page size, or the dateTime cursor of the last row. */
data class BasePageReq(
    var pageNum: Int = 1,
    var pageSize: Int = 20,
    var dateTime: Long? = null
)
