package com.dorridor.npc.db.entity.chat

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBMsgExtend : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var localId: String? = null
    var isShownAnim: Boolean = false
}
