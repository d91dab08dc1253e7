package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.digest.DigestVo

/**
 * 其他摘要信息
 *
 * @param content 摘要内容列表
 * @param hasMore 是否有更多摘要
 */
data class OtherDigests(
    val content: MutableList<DigestVo>,
    val hasMore : Int
)
