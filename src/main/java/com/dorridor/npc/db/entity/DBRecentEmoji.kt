package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBRecentEmoji() : RealmObject(), IBaseDB {
    @PrimaryKey
    var emojiStr: String? = null
    override var organizationId: String? = null
    var updateTime: Long = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        emojiStr = obj.optString("emojiStr").takeUnless { obj.isNull("emojiStr") }
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        updateTime = obj.optLong("updateTime", updateTime)
    }
}
