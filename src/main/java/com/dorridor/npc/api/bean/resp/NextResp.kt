package com.dorridor.npc.api.bean.resp

/** The next item's id of a list (for paging by cursor). */
data class NextResp(
    var nextId: String? = null,
    var hasNext: Boolean = false
)
