/*
 * Carries a call reply's session, tokens, record id, action and user list. uid defaults to 0 and
 * every other field to null.
 */
package com.dorridor.npc.voip.module

import com.dorridor.npc.db.User
import com.dorridor.npc.voip.constants.CallActionEnum

data class CallResp(
    var apiKey: String? = null,
    var sessionId: String? = null,
    var uid: Long = 0,
    var token: String? = null,
    var rtmToken: String? = null,
    var callRecordId: String? = null,
    var callActionEnum: CallActionEnum? = null,
    var userList: MutableList<User>? = null,
    var showContent: String? = null
)
