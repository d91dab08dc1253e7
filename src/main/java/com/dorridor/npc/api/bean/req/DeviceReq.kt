package com.dorridor.npc.api.bean.req

/** A signed-in device to sign out. */
data class DeviceReq(
    var deviceId: String? = null
)
