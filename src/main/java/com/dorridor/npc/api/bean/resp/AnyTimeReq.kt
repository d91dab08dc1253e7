/*
 * Pairs paging parameters with a hide-unaccepted flag; neither field has a default.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.api.bean.req.BasePageReq

data class AnyTimeReq(
    var page: BasePageReq,
    var hideUnaccepted: Boolean,
)
