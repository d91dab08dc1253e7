/*
 * Mutable record of one workflow run: identifiers, inputs, files, ordered steps, final message,
 * completion flag and usage keyed by string.
 */
package com.dorridor.npc.api.bean.model.miro

/**
 * Steps and usage start empty rather than null, and receiveDataTime defaults to construction time
 * in milliseconds.
 */
data class MiroWorkflow(
    var id: String? = null,
    var name: String? = null,
    var query: String? = null,
    var chatId: String? = null,
    var msgId: String? = null,
    var input: List<MiroWorkflowInput>? = null,
    var files: List<MiroFileInfo>? = null,
    var steps: MutableList<MiroWorkflowStep> = mutableListOf(),
    var finalMessage: String? = null,
    var isCompleted: Boolean = false,
    var usage: MutableMap<String, MiroAgentUsage> = mutableMapOf(),
    var receiveDataTime: Long = System.currentTimeMillis(),
)
