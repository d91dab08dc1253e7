package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class DBMessageEx() : RealmObject() {
    var applicationType: Int = 0
    var attachmentListJSON: String? = null
    var composeParticipantsIds: RealmList<String> = RealmList()
    var composeParticipantsNames: RealmList<String> = RealmList()
    var composeRoomName: String? = null
    var composeType: Int = 0
    var createBy: String? = null
    var deleted: Boolean = false
    var digestType: Int = 0
    var domain: String? = null
    var endTime: Long = 0
    var id: String? = null
    var imgH: Int = 0
    var imgW: Int = 0
    var mailAddress: String? = null
    var msgContent: String? = null
    var noteLabels: String? = null
    var remindTime: Long = 0
    var remindTimeType: Int = 0
    var reminderStatus: Int = 0
    var reminderType: Int = 0
    var replyMsgJson: String? = null
    var startTime: Long = 0
    var subContent: String? = null
    var thirdpartyChannelType: Int = 0
    var thirdpartyRoomTaskType: Int = 0
    var title: String? = null
    var verifiedMsgListJson: String? = null

    /** The piece's text, its pop-up title, its alert (JSON), its sub-pieces (JSON) and the messages it carries (JSON). */
    var content: String? = null
    var appliPopContentTitle: String? = null
    var alertJSON: String? = null
    var piecesJSON: String? = null
    var msgListJSON: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        applicationType = obj.optInt("applicationType", applicationType)
        attachmentListJSON = obj.opt("attachmentList")?.takeUnless { it == JSONObject.NULL }?.toString()
        obj.optJSONArray("composeParticipantsIds")?.let { a -> composeParticipantsIds = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
        obj.optJSONArray("composeParticipantsNames")?.let { a -> composeParticipantsNames = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
        composeRoomName = obj.optString("composeRoomName").takeUnless { obj.isNull("composeRoomName") }
        composeType = obj.optInt("composeType", composeType)
        createBy = obj.optString("createBy").takeUnless { obj.isNull("createBy") }
        deleted = obj.optBoolean("deleted", deleted)
        digestType = obj.optInt("digestType", digestType)
        domain = obj.optString("domain").takeUnless { obj.isNull("domain") }
        endTime = obj.optLong("endTime", endTime)
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        imgH = obj.optInt("imgH", imgH)
        imgW = obj.optInt("imgW", imgW)
        mailAddress = obj.optString("mailAddress").takeUnless { obj.isNull("mailAddress") }
        msgContent = obj.optString("msgContent").takeUnless { obj.isNull("msgContent") }
        noteLabels = obj.optString("noteLabels").takeUnless { obj.isNull("noteLabels") }
        remindTime = obj.optLong("remindTime", remindTime)
        remindTimeType = obj.optInt("remindTimeType", remindTimeType)
        reminderStatus = obj.optInt("reminderStatus", reminderStatus)
        reminderType = obj.optInt("reminderType", reminderType)
        replyMsgJson = obj.optString("replyMsgJson").takeUnless { obj.isNull("replyMsgJson") }
        startTime = obj.optLong("startTime", startTime)
        subContent = obj.optString("subContent").takeUnless { obj.isNull("subContent") }
        thirdpartyChannelType = obj.optInt("thirdpartyChannelType", thirdpartyChannelType)
        thirdpartyRoomTaskType = obj.optInt("thirdpartyRoomTaskType", thirdpartyRoomTaskType)
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        verifiedMsgListJson = obj.optString("verifiedMsgListJson").takeUnless { obj.isNull("verifiedMsgListJson") }
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        appliPopContentTitle = obj.optString("appliPopContentTitle").takeUnless { obj.isNull("appliPopContentTitle") }
        alertJSON = obj.opt("alert")?.takeUnless { it == JSONObject.NULL }?.toString()
        piecesJSON = obj.opt("pieces")?.takeUnless { it == JSONObject.NULL }?.toString()
        msgListJSON = obj.opt("msgList")?.takeUnless { it == JSONObject.NULL }?.toString()
    }

    /** A styled range of a message's text ("highlight" JSON): ends are inclusive. */
    data class MsgFontStyle(
        var start: Int? = null,
        var end: Int? = null,
        var fontColor: String? = null,
        var backgroundColor: String? = null,
        var fontBold: Int? = null,
        var fontSize: Int? = null,
        var link: String? = null
    )
}
