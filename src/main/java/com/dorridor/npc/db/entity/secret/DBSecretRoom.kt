package com.dorridor.npc.db.entity.secret

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBSecretRoom() : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var sessionId: String? = null
    var sessionType: Int = 0
    var createBy: String? = null
    var receiverId: String? = null
    var createTime: Long = 0
    var updateTime: Long = 0
    var status: Int = 0
    var secretTime: Long = 0
    var secretStatus: Int = 0
    var lastInTime: Long = 0
    var lastMsgTime: Long = 0
    var deviceId: String? = null
    var deviceType: Int = 0
    var memberInfo: DBSecretMemberInfo? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        sessionId = obj.optString("sessionId").takeUnless { obj.isNull("sessionId") }
        sessionType = obj.optInt("sessionType", sessionType)
        createBy = obj.optString("createBy").takeUnless { obj.isNull("createBy") }
        receiverId = obj.optString("receiverId").takeUnless { obj.isNull("receiverId") }
        createTime = obj.optLong("createTime", createTime)
        updateTime = obj.optLong("updateTime", updateTime)
        status = obj.optInt("status", status)
        secretTime = obj.optLong("secretTime", secretTime)
        secretStatus = obj.optInt("secretStatus", secretStatus)
        lastInTime = obj.optLong("lastInTime", lastInTime)
        lastMsgTime = obj.optLong("lastMsgTime", lastMsgTime)
        deviceId = obj.optString("deviceId").takeUnless { obj.isNull("deviceId") }
        deviceType = obj.optInt("deviceType", deviceType)
        obj.optJSONObject("memberInfo")?.let { memberInfo = DBSecretMemberInfo(it) }
    }
}
