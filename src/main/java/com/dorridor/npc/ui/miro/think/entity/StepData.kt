/*
 * Holds one step of an agent run and classifies it by its type and agent name.
 */
package com.dorridor.npc.ui.miro.think.entity

data class StepData(
    var type: String? = null,
    var id: String? = null,
    var agentName: String? = null,
    var agentId: String? = null,
    var displayName: String? = null,
    var tasks: List<ThinkChainData>? = null,
) {
    /**
     * Both checks need type "agentic", so a step from any other agent name matches neither.
     */
    fun isContent() = type == "agentic" && agentName == "reporter"
    fun isThinkChain() = type == "agentic" && agentName == "main"
}
