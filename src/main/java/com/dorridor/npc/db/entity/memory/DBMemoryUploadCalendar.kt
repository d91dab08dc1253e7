package com.dorridor.npc.db.entity.memory

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

/** A device calendar event already uploaded to memory (so it is not sent again). */
open class DBMemoryUploadCalendar() : RealmObject(), IBaseDB {
    @PrimaryKey
    var uploadId: String? = null
    var eventId: Long = 0
    var title: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var uploadTime: Long = 0
    override var organizationId: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        uploadId = obj.optString("uploadId").takeUnless { obj.isNull("uploadId") }
        eventId = obj.optLong("eventId", eventId)
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        startTime = obj.optLong("startTime", startTime)
        endTime = obj.optLong("endTime", endTime)
        uploadTime = obj.optLong("uploadTime", uploadTime)
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
    }
}
