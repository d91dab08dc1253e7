package com.dorridor.npc.db.entity

import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import io.realm.RealmObject
import io.realm.annotations.Ignore
import org.json.JSONObject

/** The message that a message replies to (a short copy of it). */
open class ReplyMsg() : RealmObject() {
    var msgId: String? = null
    var localId: String? = null
    var type: Int = 0
    var content: String? = null
    var senderId: String? = null
    var senderName: String? = null
    var thumbnail: String? = null
    var duration: Long = 0
    var createTime: Long = 0
    var appId: String? = null
    var sessionId: String? = null
    var sessionType: Int = 0
    /** Set when the reply is to an app card: its reply info, kept only in memory. */
    @Ignore
    var sendReplyInfo: MsgAppReplyInfo? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        msgId = obj.optString("msgId").takeUnless { obj.isNull("msgId") }
        localId = obj.optString("localId").takeUnless { obj.isNull("localId") }
        type = obj.optInt("type", type)
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        senderId = obj.optString("senderId").takeUnless { obj.isNull("senderId") }
        senderName = obj.optString("senderName").takeUnless { obj.isNull("senderName") }
        thumbnail = obj.optString("thumbnail").takeUnless { obj.isNull("thumbnail") }
        duration = obj.optLong("duration", duration)
        createTime = obj.optLong("createTime", createTime)
        appId = obj.optString("appId").takeUnless { obj.isNull("appId") }
        sessionId = obj.optString("sessionId").takeUnless { obj.isNull("sessionId") }
        sessionType = obj.optInt("sessionType", sessionType)
    }
}
