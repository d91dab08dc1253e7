package com.dorridor.npc.entity

/** Counts of unread items shown as badges. */
data class TipsCountData(
    var unreadTaskCount: Int = 0,
    var unreadMentionCount: Int = 0,
    var unreadFollowUpCount: Int = 0,
    var unreadOutputCount: Int = 0
)
