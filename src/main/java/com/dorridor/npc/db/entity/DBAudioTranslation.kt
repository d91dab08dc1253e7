package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBAudioTranslation() : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var localId: String? = null
    var relatedId: String? = null
    var msgId: String? = null
    var content: String? = null
    var timestamp: Long = 0
    var isTimeOut: Boolean = false
    var taskType: Int = 0
    var replaceFrom: Int = 0
    var status: Int = 0
    var isCloseWhenInAutoTranslate: Boolean = false

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        localId = obj.optString("localId").takeUnless { obj.isNull("localId") }
        relatedId = obj.optString("relatedId").takeUnless { obj.isNull("relatedId") }
        msgId = obj.optString("msgId").takeUnless { obj.isNull("msgId") }
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        timestamp = obj.optLong("timestamp", timestamp)
        isTimeOut = obj.optBoolean("isTimeOut", isTimeOut)
        taskType = obj.optInt("taskType", taskType)
        replaceFrom = obj.optInt("replaceFrom", replaceFrom)
        status = obj.optInt("status", status)
        isCloseWhenInAutoTranslate = obj.optBoolean("isCloseWhenInAutoTranslate", isCloseWhenInAutoTranslate)
    }
}
