package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class ColumnInfo() : RealmObject() {
    var columnId: String? = null
    var relatedId: String? = null
    var taskType: Int = 0
    var roomName: String? = null
    var userId: String? = null
    var roomId: String? = null
    var msgId: String? = null
    var createTime: Long = 0
    var roomAvatar: RealmList<String> = RealmList()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        columnId = obj.optString("columnId").takeUnless { obj.isNull("columnId") }
        relatedId = obj.optString("relatedId").takeUnless { obj.isNull("relatedId") }
        taskType = obj.optInt("taskType", taskType)
        roomName = obj.optString("roomName").takeUnless { obj.isNull("roomName") }
        userId = obj.optString("userId").takeUnless { obj.isNull("userId") }
        roomId = obj.optString("roomId").takeUnless { obj.isNull("roomId") }
        msgId = obj.optString("msgId").takeUnless { obj.isNull("msgId") }
        createTime = obj.optLong("createTime", createTime)
        obj.optJSONArray("roomAvatar")?.let { a -> roomAvatar = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
    }
}
