/*
 * Interface for a meeting attendee whose default initWithValue copies the user id, name, avatar
 * and email from JSON as strings, and does nothing when given null.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.extension.checkValue
import org.json.JSONObject

interface IMeetAttendees {
    /**
     * 与会者
     */
    var userId: String?

    var name: String?

    var avatar: String?

    var email: String?
    fun initWithValue(obj: JSONObject?) {
        if (obj == null) return
        userId = obj.checkValue("userId", String::class.java)
        name = obj.checkValue("name", String::class.java)
        avatar = obj.checkValue("avatar", String::class.java)
        email = obj.checkValue("email", String::class.java)
    }
}
