package com.dorridor.npc.db.entity

import io.realm.RealmObject

open class DBMsgTipPartner : RealmObject() {
    var userId: String? = null
    var fullName: String? = null
}
