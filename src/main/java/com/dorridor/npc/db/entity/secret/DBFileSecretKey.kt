package com.dorridor.npc.db.entity.secret

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject

open class DBFileSecretKey : RealmObject(), IBaseDB {
    var localId: String? = null
    override var organizationId: String? = null
    var sessionId: String? = null
}
