package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject

open class VerifyStatusInfo : RealmObject() {
    var linkedMsgIds: RealmList<String>? = null
    var remindTime: Long = 0
    var toBeVerifiedUserId: String? = null
    var toBeVerifiedUserName: String? = null
    var toVerifyUserId: String? = null
    var toVerifyUserName: String? = null
    var verifyUserIds: RealmList<String>? = null
    var verifyUserNames: RealmList<String>? = null
}
