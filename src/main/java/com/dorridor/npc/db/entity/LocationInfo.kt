package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A shared location: its point, name and address. */
open class LocationInfo() : RealmObject() {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var locationName: String? = null
    var locationAddr: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        latitude = obj.optDouble("latitude", latitude)
        longitude = obj.optDouble("longitude", longitude)
        locationName = obj.optString("locationName").takeUnless { obj.isNull("locationName") }
        locationAddr = obj.optString("locationAddr").takeUnless { obj.isNull("locationAddr") }
    }
}
