package com.dorridor.npc.api.bean.model.vote

import com.dorridor.npc.api.bean.req.RoomIdInfo

/**
 * 投票查询参数定义
 * */
data class VoteQueryFilter(
    // 开始时间
    var startTime: Long? = null,
    // 结束时间
    var endTime: Long? = null,
    // 发起人
    var initiateBy: List<String>? = null,
    // 共享房间 Id
    var sharedInRoomIdInfos: List<RoomIdInfo>? = null,
    // 已验证用户
    var verifiedBy: List<String>? = null,
    // 状态
    var state: Int? = null
)
