package com.dorridor.npc.db.entity

import io.realm.RealmObject

open class DBImOutputResult : RealmObject() {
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
}
