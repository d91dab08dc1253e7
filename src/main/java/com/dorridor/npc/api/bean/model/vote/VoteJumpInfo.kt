package com.dorridor.npc.api.bean.model.vote

/**
 * 来源信息
 *
 * msgId: 来源消息 Id
 * msgCreateTime: 来源消息创建时间
 * roomId: 房间 Id
 */
data class VoteJumpInfo(
    var msgId: String? = null,
    var msgCreateTime: Long? = null,
    var roomId: String? = null
)
