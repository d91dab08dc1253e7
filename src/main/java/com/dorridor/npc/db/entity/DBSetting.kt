package com.dorridor.npc.db.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** One key/value setting kept in Realm (App moves them to MMKV once; memory cells still listen to theirs). */
open class DBSetting() : RealmObject() {
    @PrimaryKey
    var key: String? = null
    var value: String? = null

    constructor(key: String?, value: String?) : this() {
        this.key = key
        this.value = value
    }
}
