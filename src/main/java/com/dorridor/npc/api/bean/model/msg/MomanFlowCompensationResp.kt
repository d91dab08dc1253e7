/*
 * Mutable holder, every field nullable and defaulting to null, for a reply's stream items, ids,
 * memory source codes and smart reply.
 */
package com.dorridor.npc.api.bean.model.msg

data class MomanFlowCompensationResp(
    var eventStreamContentList: MutableList<EventStreamContent>? = null,
    var msgId: String? = null,
    var localId: String? = null,
    var memorySources: MutableList<Int>? = null,
    var smartReply: SmartReplyContentInfo? = null
)
