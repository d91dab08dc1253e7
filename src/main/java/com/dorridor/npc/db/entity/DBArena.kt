/*
 * Keeps an arena room's id, title and summary as a Realm value embedded in another object, filled
 * from JSON.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.extension.checkValue
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.json.JSONObject

@RealmClass(embedded = true)
open class DBArena : RealmObject {

    var arenaRoomId: String? = null
    var title: String? = null
    var summary: String? = null

    constructor() : super()

    constructor(obj: JSONObject?) : this() {
        // A null object returns early, which leaves all three fields null.
        val jsonObj = obj ?: return
        arenaRoomId = jsonObj.checkValue("arenaRoomId", String::class.java)
        title = jsonObj.checkValue("title", String::class.java)
        summary = jsonObj.checkValue("summary", String::class.java)
    }
}
