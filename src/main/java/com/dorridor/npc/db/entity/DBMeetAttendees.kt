/*
 * Holds a meeting attendee's email, avatar, name and user id as an embedded Realm object. It has
 * no primary key and lives inside its parent record. The JSON constructor fills it through
 * IMeetAttendees' initWithValue.
 */
package com.dorridor.npc.db.entity

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.json.JSONObject

@RealmClass(embedded = true)
open class DBMeetAttendees() : RealmObject(), IMeetAttendees {

    override var email: String? = null
    override var avatar: String? = null
    override var name: String? = null
    override var userId: String? = null

    override fun initWithValue(obj: JSONObject?) {
        super<IMeetAttendees>.initWithValue(obj)
    }

    constructor(obj: JSONObject?) : this() {
        initWithValue(obj)
    }
}
