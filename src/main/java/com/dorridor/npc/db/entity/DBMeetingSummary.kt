/*
 * Turns a meeting summary JSON object into an embedded Realm object. The JSON constructor reads
 * the scalar fields through checkValue, then builds the attendee list and the list of follow-up
 * strings as separate steps. It uses the same null and missing-key rules as DBMeetingAlert.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.extension.checkValue
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.json.JSONObject

@RealmClass(embedded = true)
open class DBMeetingSummary : RealmObject {

    var meetingSummaryId: String? = null

    var meetingTopic: String? = null

    var meetingId: String? = null

    var startTime: Long = 0

    var endTime: Long = 0

    var attendeesCount: Int = 0

    var summary: String? = null

    var followUp: RealmList<String>? = null

    var attendees: RealmList<DBMeetAttendees>? = null

    constructor()

    constructor(obj: JSONObject?) : this() {
        if (obj == null) return

        this.meetingSummaryId = obj.checkValue("meetingSummaryId")
        this.meetingTopic = obj.checkValue("meetingTopic")
        this.meetingId = obj.checkValue("meetingId")
        // When checkValue yields null, the elvis operator stores 0. So a missing startTime or
        // endTime reads as 0, not null.
        this.startTime = obj.checkValue("startTime") ?: 0
        this.endTime = obj.checkValue("endTime") ?: 0
        this.attendeesCount = obj.checkValue("attendeesCount") ?: 0
        this.summary = obj.checkValue("summary")
        // Each element must be a JSON object, because getJSONObject throws on any other type and
        // stops the construction partway through.
        val data = obj.optJSONArray("attendees")
        if (data != null) {
            attendees = RealmList()
            for (index in 0 until data.length()) {
                attendees?.add(DBMeetAttendees(data.getJSONObject(index)))
            }
        }
        // followUp is filled in the array's own order, one string per entry. It stays null when
        // the key is absent.
        val followUpData = obj.optJSONArray("followUp")
        if (followUpData != null) {
            followUp = RealmList()
            for (index in 0 until followUpData.length()) {
                followUp?.add(followUpData.getString(index))
            }
        }
    }
}
