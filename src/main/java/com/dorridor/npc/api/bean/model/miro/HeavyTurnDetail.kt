/*
 * Stores one tool call's id, name, input JSON and result, all non-null and defaulting to empty
 * strings.
 */
package com.dorridor.npc.api.bean.model.miro

data class HeavyTurnDetail(
    var toolCallId: String = "",
    var toolName: String = "",
    var toolInputJson: String = "",
    var result: String = "",
    var showTextContent: StringBuilder = StringBuilder(),
)
