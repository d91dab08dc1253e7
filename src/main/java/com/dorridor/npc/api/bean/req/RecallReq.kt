package com.dorridor.npc.api.bean.req

/** Recall (withdraw) of messages: who recalls them, the room's task type and, in a group, its id. */
data class RecallReq(
    var fullName: String? = null,
    var taskType: Int? = null,
    var groupId: String? = null,
    var msgIdList: MutableList<String> = mutableListOf()
)
