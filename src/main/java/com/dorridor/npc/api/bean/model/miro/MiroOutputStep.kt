package com.dorridor.npc.api.bean.model.miro

/**
 * output 中的单个步骤（OutputStep）。
 */
data class MiroOutputStep(
    var type: String = "agentic",
    var id: String? = null,
    var agentName: String? = null,
    var agentId: String? = null,
    var displayName: String? = null,
    var tasks: List<MiroOutputTask> = mutableListOf()
)
