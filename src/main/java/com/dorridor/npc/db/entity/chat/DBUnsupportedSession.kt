package com.dorridor.npc.db.entity.chat

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBUnsupportedSession() : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var sessionId: String? = null
    var sessionJson: String? = null
    var channelType: Int = 0
    var sessionType: Int = 0
    var subTaskType: Int = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        sessionId = obj.optString("sessionId").takeUnless { obj.isNull("sessionId") }
        sessionJson = obj.optString("sessionJson").takeUnless { obj.isNull("sessionJson") }
        channelType = obj.optInt("channelType", channelType)
        sessionType = obj.optInt("sessionType", sessionType)
        subTaskType = obj.optInt("subTaskType", subTaskType)
    }
}
