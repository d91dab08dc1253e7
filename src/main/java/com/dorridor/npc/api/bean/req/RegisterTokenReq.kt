/*
 * Builds a device payload from a required deviceToken and fills the other fields with defaults.
 */
package com.dorridor.npc.api.bean.req

import com.dorridor.npc.App
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.enums.DeviceTypeEnum
import com.dorridor.npc.util.NotifyUtil

/**
 * A default that calls DeviceIdProvider or NotifyUtil through App.getContext() runs at each construction
 * that omits that argument, so notificationEnabled reflects the state at that moment.
 */
class RegisterTokenReq(
    val deviceToken: String,
    val deviceId: String = DeviceIdProvider.getDeviceId(App.getContext()),
    val primaryChannel: Int = 2,
    val subChannelCode: Int = 1,
    val deviceType: Int = DeviceTypeEnum.ANDROID.deviceTypeCode,
    val notificationEnabled: Boolean = NotifyUtil.isPushEnabled(App.getContext()),
    val notificationChannelState: MutableMap<String,Any>? = null
) {
}
