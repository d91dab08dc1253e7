/*
 * Carries a task's tool name, input, text and end flag, with isEnd defaulting to true.
 */
package com.dorridor.npc.ui.miro.think.entity

import thinkchain.ToolName

data class ThinkChainPayloadData(
    var toolName: String? = null,
    var input: InputData? = null,
    var isEnd: Boolean = true,
    var text: String? = null,
) {
    /**
     * Matches only when toolName equals the SHOW_ERROR entry's name.
     */
    fun isShowError() = toolName == ToolName.SHOW_ERROR.toolName
}
