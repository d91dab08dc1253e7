/*
 * Wraps optional BasePageReq paging with a hideUnaccepted flag defaulting to false.
 */
package com.dorridor.npc.api.bean.req

data class ExtBasePageReq(
    var page: BasePageReq? = null,
    var hideUnaccepted: Boolean = false
)
