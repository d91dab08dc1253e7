package com.dorridor.npc.api.bean.model.miro

/**
 * SSE事件
 */
data class MiroSSEEvent(
    val type: MiroSSEEventType,
    val data: Map<String, Any>
)
