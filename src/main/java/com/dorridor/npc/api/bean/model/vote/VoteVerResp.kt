package com.dorridor.npc.api.bean.model.vote

import com.dorridor.npc.db.entity.DBVoteOption

data class VoteVerResp (
    var nextRequestTime: Long= 0L,
    var options: List<DBVoteOption>? = null,
    var winOptionId: Int = 0,
    var timestamp: Long,
    var totalCount: Int = 0
)
