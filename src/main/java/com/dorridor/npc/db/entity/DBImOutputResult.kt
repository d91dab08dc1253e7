package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

open class DBImOutputResult() : RealmObject() {
    var attachmentFileName: String? = null
    var attachmentFileType: Int = 0
    var attachmentId: String? = null
    var imageUrl: String? = null
    var msgId: String? = null
    var projectId: String? = null
    var roomId: String? = null
    var templateCode: Int = 0
    var templateName: String? = null
    var topicResultLocalId: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        attachmentFileName = obj.optString("attachmentFileName").takeUnless { obj.isNull("attachmentFileName") }
        attachmentFileType = obj.optInt("attachmentFileType", attachmentFileType)
        attachmentId = obj.optString("attachmentId").takeUnless { obj.isNull("attachmentId") }
        imageUrl = obj.optString("imageUrl").takeUnless { obj.isNull("imageUrl") }
        msgId = obj.optString("msgId").takeUnless { obj.isNull("msgId") }
        projectId = obj.optString("projectId").takeUnless { obj.isNull("projectId") }
        roomId = obj.optString("roomId").takeUnless { obj.isNull("roomId") }
        templateCode = obj.optInt("templateCode", templateCode)
        templateName = obj.optString("templateName").takeUnless { obj.isNull("templateName") }
        topicResultLocalId = obj.optString("topicResultLocalId").takeUnless { obj.isNull("topicResultLocalId") }
    }
}
