/*
 * Describes one signalling command; device defaults to "android" unless given.
 */
package com.dorridor.npc.voip.module

data class SignalCmd(
        val ver: String,//版本号
        val cmdId: String,
        val cmdType: Int,
        val users: List<CmdUser>? = null,
        val device: String? = "android"
)
