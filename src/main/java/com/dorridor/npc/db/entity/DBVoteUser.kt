/*
 * Embedded Realm record of one voter, filled from JSON through the constructor, which leaves every
 * field at its default when given null.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.interfaces.IDBVoteUser
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.json.JSONObject

@RealmClass(embedded = true)
open class DBVoteUser() : RealmObject(), IDBVoteUser {
    override var fullName: String? = null
    override var headImgUrl: String? = null
    override var userId: String? = null
    override var voteTime: Long = 0L
    constructor(obj: JSONObject?) : this() {
        if (obj == null) return
        initWithValue(obj)
    }
}
