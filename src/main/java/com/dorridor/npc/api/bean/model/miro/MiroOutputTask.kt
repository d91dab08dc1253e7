package com.dorridor.npc.api.bean.model.miro

/**
 * OutputStep 的 tasks 数组中的单个任务。
 */
data class MiroOutputTask(
    var id: String? = null,
    var type: String? = null,
    var state: String = "pending",
    var payload: MiroOutputPayload? = null,
    var timestamp: Long = 0
)
