package com.dorridor.npc.db.entity

import io.realm.RealmObject

open class DBSegmentContent : RealmObject() {
    var content: String? = null
    var referJSON: String? = null
}
