package com.dorridor.npc.external_forward

import com.dorridor.npc.api.bean.req.ForwardReq

/**
 * What SendInSelectChatsDialog asks SendInSelectChatsActivity to do with the shared content:
 * forward it to the receivers, or (memoType set) open it as a new or existing memo.
 */
class ForwardRequest(
    val content: String,
    val orgId: String? = null,
    val myUserId: String? = null,
) {
    val receivers: MutableList<ForwardReq.Receiver> = mutableListOf()
    var memoType: Int? = null
    var selectExistMemo: Boolean = false
}
