package com.dorridor.npc.enums

import com.dorridor.npc.R

/** Kinds of signed-in device: the "deviceType" header and the devices list. Codes not confirmed against the server. */
enum class DeviceTypeEnum(val deviceTypeCode: Int, val deviceIconResId: Int) {
    ANDROID(1, R.drawable.ico_devices_shouji),
    IOS(2, R.drawable.ico_devices_shouji),
    WEB(3, R.drawable.ico_devices),
    PC(4, R.drawable.ico_devices),
    PAD(5, R.drawable.ico_devices_pad);

    @JvmName("deviceTypeCodeOf")
    fun getDeviceTypeCode(): Int = deviceTypeCode

    @JvmName("deviceIconResIdOf")
    fun getDeviceIconResId(): Int = deviceIconResId

    companion object {
        fun getTypeEnum(deviceTypeCode: Int?): DeviceTypeEnum = entries.firstOrNull { it.deviceTypeCode == deviceTypeCode } ?: ANDROID
    }
}
