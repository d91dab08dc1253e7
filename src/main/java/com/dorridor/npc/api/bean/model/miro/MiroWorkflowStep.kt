/*
 * One workflow step with agent identifiers and an appendable task list, and its type defaults to
 * "agentic".
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroWorkflowStep(
    var id: String? = null,
    var type: String = "agentic",
    var agentId: String? = null,
    var agentName: String? = null,
    var displayName: String? = null,
    var tasks: MutableList<MiroTask> = mutableListOf(),
)
