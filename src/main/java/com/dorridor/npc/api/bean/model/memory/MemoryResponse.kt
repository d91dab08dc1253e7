package com.dorridor.npc.api.bean.model.memory


/** A page of a room's memory items. */
data class MemoryResponse(
    var content: MutableList<MemoryElement>? = null,
    var total: Int = 0,
    var pageNum: Int = 0,
    var hasMore: Boolean = false
)
