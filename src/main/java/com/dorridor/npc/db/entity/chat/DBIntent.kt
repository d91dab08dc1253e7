package com.dorridor.npc.db.entity.chat

import io.realm.RealmObject

open class DBIntent : RealmObject() {
    var intent: Int = 0
    var intentName: String? = null
    var intentUrl: String? = null
}
