package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject

open class DBRecentEmoji : RealmObject(), IBaseDB {
    var emojiStr: String? = null
    override var organizationId: String? = null
    var updateTime: Long = 0
}
