package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject

open class DBMsgTips : RealmObject() {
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
    var msgIds: RealmList<String>? = null
    var msgType: Int = 0
    var operatorId: String? = null
    var operatorName: String? = null
    var partners: RealmList<DBMsgTipPartner>? = null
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
}
