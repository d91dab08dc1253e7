package com.dorridor.npc.entity.dashboard

/**
 * 当前对话之外的其他对话标记信息
 *
 * @param content 标记内容列表
 * @param hasMore 是否有更多标记
 */
data class OthersBesidesCurrentFlags(
    var content: MutableList<WorkBenchChatFlag>,
    var hasMore: Int
)
