package com.dorridor.npc.db.entity.thirdparty

import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.db.entity.DBMessageInner
import io.realm.RealmObject
import org.json.JSONObject

open class DBThirdPartySession() : RealmObject(), IBaseDB {
    var blockFlag: Int = 0
    var channelType: Int = 0
    var createTime: Long = 0
    var icon: String? = null
    var lastMsg: DBMessageInner? = null
    var mentionCount: Int = 0
    var messageCount: Int = 0
    var msgUpdateTime: Long = 0
    var newMsgCreateTime: Long = 0
    override var organizationId: String? = null
    var sessionId: String? = null
    var sessionName: String? = null
    var sessionType: Int = 0
    var unreadCount: Int = 0
    var updateTime: Long = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        blockFlag = obj.optInt("blockFlag", blockFlag)
        channelType = obj.optInt("channelType", channelType)
        createTime = obj.optLong("createTime", createTime)
        icon = obj.optString("icon").takeUnless { obj.isNull("icon") }
        obj.optJSONObject("lastMsg")?.let { lastMsg = DBMessageInner(it) }
        mentionCount = obj.optInt("mentionCount", mentionCount)
        messageCount = obj.optInt("messageCount", messageCount)
        msgUpdateTime = obj.optLong("msgUpdateTime", msgUpdateTime)
        newMsgCreateTime = obj.optLong("newMsgCreateTime", newMsgCreateTime)
        // a room the server lists is kept under the current team (IBaseDB.setOrgId) unless it names its own
        if (obj.isNull("organizationId")) setOrgId() else organizationId = obj.optString("organizationId")
        sessionId = obj.optString("sessionId").takeUnless { obj.isNull("sessionId") }
        sessionName = obj.optString("sessionName").takeUnless { obj.isNull("sessionName") }
        sessionType = obj.optInt("sessionType", sessionType)
        unreadCount = obj.optInt("unreadCount", unreadCount)
        updateTime = obj.optLong("updateTime", updateTime)
    }
}
