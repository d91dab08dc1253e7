/*
 * Carries one chat message id, which may stay null.
 */
package com.dorridor.npc.api.bean.model.miro

data class AiChatMsg(
    var id: String? = null
)
