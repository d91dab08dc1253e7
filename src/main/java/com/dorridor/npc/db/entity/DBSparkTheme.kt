package com.dorridor.npc.db.entity

import io.realm.RealmObject

open class DBSparkTheme : RealmObject() {
    var color: String? = null
}
