/*
 * Pairs a share id with its chat id; both default to null.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroShareResp(
    var shareId: String? = null,
    var chatId: String? = null
)
