package com.dorridor.npc.api.bean.model.memory

/** The group chat a message shares: its session id, name and avatar URL. */
data class Room(
    var id: String? = null,
    var name: String? = null,
    var avatar: String? = null,
)
