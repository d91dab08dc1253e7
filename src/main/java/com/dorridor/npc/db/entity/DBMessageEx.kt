package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject

open class DBMessageEx : RealmObject() {
    var applicationType: Int = 0
    var attachmentListJSON: String? = null
    var composeParticipantsIds: RealmList<String>? = null
    var composeParticipantsNames: RealmList<String>? = null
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
}
