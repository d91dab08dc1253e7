package com.dorridor.npc.entity.thirdparty

/** A connected account that lost its connection (its app: accountType, see MemoryAuthType). */
data class ThirdDisconnect(
    var id: String? = null,
    var account: String? = null,
    var accountType: Int? = null
)
