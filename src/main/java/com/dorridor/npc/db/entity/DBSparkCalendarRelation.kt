package com.dorridor.npc.db.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** Which device calendar event (eventId) shows a memo (sparkId). */
open class DBSparkCalendarRelation() : RealmObject() {
    @PrimaryKey
    var sparkId: String? = null
    var eventId: Long = 0

    constructor(sparkId: String?, eventId: Long?) : this() {
        this.sparkId = sparkId
        this.eventId = eventId ?: 0
    }
}
