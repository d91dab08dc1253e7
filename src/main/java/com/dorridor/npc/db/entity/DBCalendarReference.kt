package com.dorridor.npc.db.entity

import io.realm.RealmObject

open class DBCalendarReference : RealmObject() {
    var payload: String? = null
}
