package com.dorridor.npc.api.bean.model.memory

/** One uploaded calendar event: its uid and the uid the server keeps for its first occurrence. */
data class RealFirstUid(
    var uid: String? = null,
    var realFirstUid: String? = null,
)
