/*
 * Wraps a nullable, mutable list of chat messages as history.
 */
package com.dorridor.npc.api.bean.model.miro

data class AiChatMsgResp(
    var history: MutableList<AiChatMsg>? = null
)
