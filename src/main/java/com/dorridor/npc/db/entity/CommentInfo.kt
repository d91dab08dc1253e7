package com.dorridor.npc.db.entity

import io.realm.RealmObject

open class CommentInfo : RealmObject() {
    var updateTime: Long = 0
}
