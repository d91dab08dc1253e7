package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject

open class DBFollowUp : RealmObject() {
    var content: String? = null
    var proposerId: String? = null
    var urgency: Int = 0
    var followupStatus: Int = 0
    var operateStatus: Int = 0
    var type: Int = 0
    var positionId: String? = null
    var remindTime: Long = 0
    var description: String? = null
    var operateReferList: RealmList<DBOperatorUser>? = null
}
