package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A local status of a message (MessageExtStatusEnum), e.g. its file failed to download; key is its localId or msgId. */
open class DBMessageExtStatus() : RealmObject(), IBaseDB {
    @PrimaryKey
    var key: String? = null
    var sessionId: String? = null
    var status: Int = 0
    override var organizationId: String? = null

    constructor(key: String?, sessionId: String?, status: Int) : this() {
        this.key = key
        this.sessionId = sessionId
        this.status = status
        setOrgId()
    }
}
