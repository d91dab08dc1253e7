package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A shared live location. */
open class LiveLocationInfo() : RealmObject() {
    var deviceId: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var duration: Long = 0
    var endFlag: Int = 0
    var startTime: Long = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        deviceId = obj.optString("deviceId").takeUnless { obj.isNull("deviceId") }
        latitude = obj.optDouble("latitude", latitude)
        longitude = obj.optDouble("longitude", longitude)
        duration = obj.optLong("duration", duration)
        endFlag = obj.optInt("endFlag", endFlag)
        startTime = obj.optLong("startTime", startTime)
    }
}
