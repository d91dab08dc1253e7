/*
 * Records one tool call with its tool name, argument map and result; the result defaults to null
 * and each instance gets its own empty map.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroToolCallTask(
    override val id: String,
    override val timestamp: Long = System.currentTimeMillis(),
    var toolName: String? = null,
    var input: Map<String, Any> = mutableMapOf(),
    var result: String? = null
) : MiroTask()
