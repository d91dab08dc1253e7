package com.dorridor.npc.api.bean.model.vote

data class VoteUnReadCountResp (
    var tabAwaiting: Int,
    var tabAwaitingVerify: Int,
    var tabAllVotes: Int,
)
