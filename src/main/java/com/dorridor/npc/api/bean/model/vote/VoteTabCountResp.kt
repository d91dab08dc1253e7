package com.dorridor.npc.api.bean.model.vote

data class VoteTabCountResp(
    var tabOngoing: VotePageCount? = null,
    var tabVerified: VotePageCount? = null,
    var tabExpired: VotePageCount? = null,

    var subTabByYou: VotePageCount? = null,
    var subTabByOthers: VotePageCount? = null,
    var subTabInitiatedByYou: VotePageCount? = null,
)
