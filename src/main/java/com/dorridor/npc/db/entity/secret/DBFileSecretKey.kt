package com.dorridor.npc.db.entity.secret

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBFileSecretKey() : RealmObject(), IBaseDB {
    @PrimaryKey
    var localId: String? = null
    override var organizationId: String? = null
    var sessionId: String? = null
    var sharedSecretKey: ByteArray? = null
    var oldSharedSecretKey: ByteArray? = null
    var nextSharedSecretKey: ByteArray? = null
    var successSecretKey: ByteArray? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        localId = obj.optString("localId").takeUnless { obj.isNull("localId") }
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        sessionId = obj.optString("sessionId").takeUnless { obj.isNull("sessionId") }
    }
}
