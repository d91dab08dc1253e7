/*
 * Chat result whose defaults are success status, turn count 1, sa mode, and empty history and
 * feedback.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroChatResult(

    var chatId: String? = null,

    var userId: String? = null,

    var status: String = "success",

    var turn_count: Int = 1,

    var history: MutableList<MiroChatHistoryItem> = mutableListOf(),
    var mode: String = "sa",
    var shareId: String? = null,
    var feedback: MutableMap<String, Any> = mutableMapOf()

){


}
