package com.dorridor.npc.api.bean.model.miro

/**
 * 历史列表分页结果
 */
data class AiRoomResp(
    var history: List<AiRoom>? = null,
    var page: Int = 1,
    var pageSize: Int = 100,
    var total: Int = 0
)
