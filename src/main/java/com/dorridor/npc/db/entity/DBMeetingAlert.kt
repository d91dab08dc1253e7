/*
 * Turns a meeting alert JSON object into a Realm object that is embedded, so it can only be stored
 * inside a parent object. Realm needs the no-argument constructor. The JSON constructor reads the
 * scalar fields through checkValue and adds one DBMeetAttendees for each attendee entry.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.extension.checkValue
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.json.JSONObject

@RealmClass(embedded = true)
open class DBMeetingAlert : RealmObject {

    var calendarId: String? = null

    var meetingId: String? = null

    var meetingName: String? = null

    var startTime: Long = 0

    var endTime: Long = 0

    var joinUrl: String? = null

    var attendeesCount: Int = 0

    var meetingStatus: Int = 0

    var attendees: RealmList<DBMeetAttendees>? = null

    constructor()

    constructor(obj: JSONObject?) : this() {
        // A null object leaves every field at its default: null strings and zero times, counts and
        // status.
        if (obj == null) return

        this.calendarId = obj.checkValue("calendarId")
        this.meetingId = obj.checkValue("meetingId")
        this.meetingName = obj.checkValue("meetingName")
        this.startTime = obj.checkValue("startTime") ?: 0
        this.endTime = obj.checkValue("endTime") ?: 0
        this.joinUrl = obj.checkValue("joinUrl")
        this.attendeesCount = obj.checkValue("attendeesCount") ?: 0
        this.meetingStatus = obj.checkValue("meetingStatus") ?: 0
        // If the key is absent, attendees stays null. If the array is present but empty, attendees
        // becomes an empty list.
        val data = obj.optJSONArray("attendees")
        if (data != null) {
            attendees = RealmList()
            for (index in 0 until data.length()) {
                attendees?.add(DBMeetAttendees(data.getJSONObject(index)))
            }
        }
    }
}
