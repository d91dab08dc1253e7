/*
 * Carries AI message metadata: message id, optional start and end times, involved users, memory
 * source codes and intents.
 */
package com.dorridor.npc.api.bean.resp

data class AiMetaInfo(
        var msgId: String? = null,
        var isModifyMemorySources: Int = 0,
        var startDateTime: Long? = null,
        var endDateTime: Long? = null,
        var involvedUsers: List<AiInvolvedUser>? = null,
        var memorySources: List<Int>? = null,
        var intents: List<String>? = null
)
