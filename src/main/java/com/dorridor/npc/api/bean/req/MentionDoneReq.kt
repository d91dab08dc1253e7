package com.dorridor.npc.api.bean.req

/** Marks mentions of the user as done. */
data class MentionDoneReq(
    var msgIdList: MutableList<String> = mutableListOf(),
    var done: Boolean = true
)
