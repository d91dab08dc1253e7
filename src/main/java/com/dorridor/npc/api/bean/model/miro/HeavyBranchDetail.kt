/*
 * Holds one branch's status and tool call, defaulting to branchId -1 and empty strings.
 */
package com.dorridor.npc.api.bean.model.miro

data class HeavyBranchDetail(
    var branchId: Int = -1,
    var status: String = "",
    var toolName: String = "",
    var toolInputJson: String = "",
    var toolCallId: String = ""
)
