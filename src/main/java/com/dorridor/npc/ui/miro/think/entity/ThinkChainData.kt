/*
 * Describes one entry in a step's task list and sorts tool-call entries into error or canceled
 * cases.
 */
package com.dorridor.npc.ui.miro.think.entity

data class ThinkChainData(
    var type: String? = null,
    var id: String? = null,
    var state: String? = null,
    var timestamp: Long = 0L,
    var payload: ThinkChainPayloadData? = null
) {
    /**
     * A tool call that shows an error counts as an error unless its input error is
     * "requestInterruptedByUser", which makes it canceled instead; a null payload makes both
     * checks false.
     */
    fun isError() =
        isToolCall() &&
                payload?.isShowError() == true &&
                payload?.input?.error != "requestInterruptedByUser"

    fun isCanceled() =
        isToolCall() &&
                payload?.isShowError() == true &&
                payload?.input?.error == "requestInterruptedByUser"

    fun isToolCall() = type == "tool_call"
}
