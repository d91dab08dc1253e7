package com.dorridor.npc.entity.dropbox

/** Whether Dropbox is connected. */
data class DropBoxStatus(
    var connected: Boolean = false,
    var accountId: String? = null,
    var email: String? = null
)
