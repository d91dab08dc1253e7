package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject

open class ColumnInfo : RealmObject() {
    var columnId: String? = null
    var relatedId: String? = null
    var taskType: Int = 0
    var roomName: String? = null
    var userId: String? = null
    var roomId: String? = null
    var msgId: String? = null
    var createTime: Long = 0
    var roomAvatar: RealmList<String>? = null
}
