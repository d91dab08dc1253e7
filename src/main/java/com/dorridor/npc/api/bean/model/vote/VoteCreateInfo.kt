/*
 * Holds vote text with a local message ID generated anew per instance.
 */
package com.dorridor.npc.api.bean.model.vote

import com.dorridor.npc.websocket.WebSocketUtil

data class VoteCreateInfo(
    /** 本地消息ID */
    var localId: String = WebSocketUtil.generateLocalId(),
    /** 投票内容 */
    var content: String? = null
)
