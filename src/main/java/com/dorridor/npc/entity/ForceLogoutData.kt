package com.dorridor.npc.entity

/** Why and when the account was signed out by the server. */
data class ForceLogoutData(
    var reason: Int = 0,
    var forceLogoutTime: Long = 0,
    var deviceName: String? = null
)
