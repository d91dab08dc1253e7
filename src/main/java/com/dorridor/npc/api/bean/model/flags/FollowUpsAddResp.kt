/*
 * Holds a nullable flagMsgId string and an integer count that defaults to zero.
 */
package com.dorridor.npc.api.bean.model.flags

data class FollowUpsAddResp (
    var flagMsgId: String? = null,
    var count: Int = 0
)
