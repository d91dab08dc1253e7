package com.dorridor.npc.db.entity.chat

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBUnsupportedMessage : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var msgLocalId: String? = null
    var msgJson: String? = null
    var msgType: Int = 0
    var msgVersion: Int = 0
}
