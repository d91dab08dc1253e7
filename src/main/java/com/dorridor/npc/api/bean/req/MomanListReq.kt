/*
 * Holds paging input: a Long dateTime defaulting to 0 and a pageSize defaulting to 20.
 */
package com.dorridor.npc.api.bean.req

data class MomanListReq(
    var dateTime: Long = 0,
    var pageSize: Int = 20
)
