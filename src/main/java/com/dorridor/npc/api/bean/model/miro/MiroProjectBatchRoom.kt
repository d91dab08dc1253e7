package com.dorridor.npc.api.bean.model.miro

/**
 * 批量房间操作结果
 */
data class MiroProjectBatchRoom(
    var affected: Int = 0,
    var requested: Int = 0,
    var skippedPending: Int = 0
)
