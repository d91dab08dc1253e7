package com.dorridor.npc.db.entity.chat

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBUnsupportedSession : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var sessionId: String? = null
    var sessionJson: String? = null
    var channelType: Int = 0
    var sessionType: Int = 0
    var subTaskType: Int = 0
}
