package com.dorridor.npc.api.bean.model.miro

/**
 * 任务输出的内容（工具调用或回答文本）。
 */
data class MiroOutputPayload(
    var toolName: String? = null,
    var input: Map<String, Any?>? = null,
    var text: String? = null,
    var isEnd: Boolean? = null,
)
