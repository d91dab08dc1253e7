/*
 * Holds optional search and paging values; pageSize alone is non-null, defaulting to 20.
 */
package com.dorridor.npc.api.bean.req

data class SearchPageReq(
    var dataId: String? = null,
    var keyword: String? = null,
    var pageNum: Int? = null,
    var type: Int? = null,
    var pageSize: Int = 20
)
