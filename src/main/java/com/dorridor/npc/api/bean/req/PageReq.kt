package com.dorridor.npc.api.bean.req

/** A generic request body: an id or name, the item it is about (dataId) and paging by count or by time. */
data class PageReq(
    var id: String? = null,
    var dataId: String? = null,
    var name: String? = null,
    var keyword: String? = null,
    var pageNum: Int = 1,
    var pageSize: Int = 20,
    var nextPageStartTime: Long? = null
)
