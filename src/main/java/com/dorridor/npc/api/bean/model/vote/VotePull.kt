package com.dorridor.npc.api.bean.model.vote

/**
 * 投票拉取信息
 */
data class VotePull(
    // 消息 Id
    var msgId: String?,
    // 会话 Id
    val sessionId: String?,
    // 数据 Id
    var dataId: String?,
    // 下次请求的时间戳
    var nextRequestTime: Long,
    // 请求开始时间
    var startRequestTime: Long = 0,
)
