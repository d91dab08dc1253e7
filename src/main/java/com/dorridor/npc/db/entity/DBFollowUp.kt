package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class DBFollowUp() : RealmObject() {
    var content: String? = null
    var proposerId: String? = null
    var urgency: Int = 0
    var followupStatus: Int = 0
    var operateStatus: Int = 0
    var type: Int = 0
    var positionId: String? = null
    var remindTime: Long = 0
    var description: String? = null
    var operateReferList: RealmList<DBOperatorUser> = RealmList()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        proposerId = obj.optString("proposerId").takeUnless { obj.isNull("proposerId") }
        urgency = obj.optInt("urgency", urgency)
        followupStatus = obj.optInt("followupStatus", followupStatus)
        operateStatus = obj.optInt("operateStatus", operateStatus)
        type = obj.optInt("type", type)
        positionId = obj.optString("positionId").takeUnless { obj.isNull("positionId") }
        remindTime = obj.optLong("remindTime", remindTime)
        description = obj.optString("description").takeUnless { obj.isNull("description") }
        obj.optJSONArray("operateReferList")?.let { a -> operateReferList = RealmList<DBOperatorUser>().apply { for (i in 0 until a.length()) add(DBOperatorUser(a.optJSONObject(i))) } }
    }
}
