/*
 * Holds a tool call id and tool name, each nullable and null by default.
 */
package com.dorridor.npc.api.bean.model.miro

data class HeavySummarizerTurn(
    var toolCallId: String? = null,
    var toolName: String? = null,
)
