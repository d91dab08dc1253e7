/*
 * Chat status reply; every field is nullable except turn_count, which defaults to 0.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroChatStatusResp(
    var chatId: String? = null,
    var userId: String? = null,
    var status: String? = null,
    var turn_count: Int = 0,
    var mode: String? = null
)
