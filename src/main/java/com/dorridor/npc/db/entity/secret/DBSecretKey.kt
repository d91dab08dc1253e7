package com.dorridor.npc.db.entity.secret

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBSecretKey : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var sessionId: String? = null
    var oldSharedSecretKey: String? = null
    var sharedSecretKey: String? = null
    var nextSharedSecretKey: String? = null
    var privateKey: String? = null
    var muteFlag: Boolean = false
    var stickyFlag: Boolean = false
    var deleteFlag: Boolean = false
    var isArchived: Boolean = false
    var localSecretStatus: Int = 0
}
