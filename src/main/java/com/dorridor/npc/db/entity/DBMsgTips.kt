package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class DBMsgTips() : RealmObject() {
    var callRecordId: String? = null
    var callType: Int = 0
    var content: String? = null
    var cover: String? = null
    var duration: Long = 0
    var enableFlag: Int = 0
    var expireType: Int = 0
    var expireValue: Int = 0
    var extendJSON: String? = null
    var fullName: String? = null
    var groupName: String? = null
    var id: String? = null
    var link: String? = null
    var mailAddress: String? = null
    var msgId: String? = null
    var msgIds: RealmList<String> = RealmList()
    var msgType: Int = 0
    var operatorId: String? = null
    var operatorName: String? = null
    var partners: RealmList<DBMsgTipPartner> = RealmList()
    var rangeType: Int = 0
    var relatedId: String? = null
    var source: String? = null
    var sourceShowType: Int = 0
    var status: Int = 0
    var taskType: Int = 0
    var thirdAccount: String? = null
    var thirdAppType: Int = 0
    var timestamp: Long = 0
    var title: String? = null
    var variableMapJSON: String? = null
    var welcome: DBWelcome? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        callRecordId = obj.optString("callRecordId").takeUnless { obj.isNull("callRecordId") }
        callType = obj.optInt("callType", callType)
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        cover = obj.optString("cover").takeUnless { obj.isNull("cover") }
        duration = obj.optLong("duration", duration)
        enableFlag = obj.optInt("enableFlag", enableFlag)
        expireType = obj.optInt("expireType", expireType)
        expireValue = obj.optInt("expireValue", expireValue)
        extendJSON = obj.opt("extend")?.takeUnless { it == JSONObject.NULL }?.toString()
        fullName = obj.optString("fullName").takeUnless { obj.isNull("fullName") }
        groupName = obj.optString("groupName").takeUnless { obj.isNull("groupName") }
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        link = obj.optString("link").takeUnless { obj.isNull("link") }
        mailAddress = obj.optString("mailAddress").takeUnless { obj.isNull("mailAddress") }
        msgId = obj.optString("msgId").takeUnless { obj.isNull("msgId") }
        obj.optJSONArray("msgIds")?.let { a -> msgIds = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
        msgType = obj.optInt("msgType", msgType)
        operatorId = obj.optString("operatorId").takeUnless { obj.isNull("operatorId") }
        operatorName = obj.optString("operatorName").takeUnless { obj.isNull("operatorName") }
        obj.optJSONArray("partners")?.let { a -> partners = RealmList<DBMsgTipPartner>().apply { for (i in 0 until a.length()) add(DBMsgTipPartner(a.optJSONObject(i))) } }
        rangeType = obj.optInt("rangeType", rangeType)
        relatedId = obj.optString("relatedId").takeUnless { obj.isNull("relatedId") }
        source = obj.optString("source").takeUnless { obj.isNull("source") }
        sourceShowType = obj.optInt("sourceShowType", sourceShowType)
        status = obj.optInt("status", status)
        taskType = obj.optInt("taskType", taskType)
        thirdAccount = obj.optString("thirdAccount").takeUnless { obj.isNull("thirdAccount") }
        thirdAppType = obj.optInt("thirdAppType", thirdAppType)
        timestamp = obj.optLong("timestamp", timestamp)
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        variableMapJSON = obj.opt("variableMap")?.takeUnless { it == JSONObject.NULL }?.toString()
        obj.optJSONObject("welcome")?.let { welcome = DBWelcome(it) }
    }
}
