package com.dorridor.npc.entity.dashboard

/**
 * 其他对话标记信息
 *
 * @param content 标记内容列表
 * @param hasMore 是否有更多标记
 */
data class OtherChatsFlags(
    var content : MutableList<WorkBenchChatFlag>,
    var hasMore: Int
)
