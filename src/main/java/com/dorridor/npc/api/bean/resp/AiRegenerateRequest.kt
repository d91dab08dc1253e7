/*
 * Holds the parameters for regenerating an AI reply; every field defaults to null, so callers fill
 * only what applies.
 */
package com.dorridor.npc.api.bean.resp

data class AiRegenerateRequest(
    var msgId: String? = null,
    var aiReplyMsgId: String? = null,
    var memorySources: List<Int>? = null,
    var involvedUsers: List<AiInvolvedUser>? = null,
    var startDateTime: Long? = null,
    var endDateTime: Long? = null,
    var focusMsgIds: List<String>? = null
)
