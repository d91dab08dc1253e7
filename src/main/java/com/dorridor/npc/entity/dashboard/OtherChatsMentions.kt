package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.MentionInfo

/**
 * 其他对话提及信息
 *
 * @param content 提及内容列表
 * @param hasMore 是否有更多提及
 */
data class OtherChatsMentions(
    val content: MutableList<MentionInfo>,
    val hasMore: Int
)
