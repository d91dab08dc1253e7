package com.dorridor.npc.api.bean.model.vote

/**
 * 投票数/未读状态
 * */
data class VotePageCount(
    // 投票个数
    var count: Int = 0,
    // 未读状态
    var unread: Boolean = false,
)
