package com.dorridor.npc.db.entity.secret

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBSecretKey() : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var sessionId: String? = null
    var oldSharedSecretKey: ByteArray? = null
    var sharedSecretKey: ByteArray? = null
    var nextSharedSecretKey: ByteArray? = null
    var privateKey: ByteArray? = null
    var muteFlag: Boolean = false
    var stickyFlag: Boolean = false
    var deleteFlag: Boolean = false
    var isArchived: Boolean = false
    var localSecretStatus: Int = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        sessionId = obj.optString("sessionId").takeUnless { obj.isNull("sessionId") }
        oldSharedSecretKey = obj.optString("oldSharedSecretKey").takeUnless { obj.isNull("oldSharedSecretKey") }?.toByteArray()
        sharedSecretKey = obj.optString("sharedSecretKey").takeUnless { obj.isNull("sharedSecretKey") }?.toByteArray()
        nextSharedSecretKey = obj.optString("nextSharedSecretKey").takeUnless { obj.isNull("nextSharedSecretKey") }?.toByteArray()
        privateKey = obj.optString("privateKey").takeUnless { obj.isNull("privateKey") }?.toByteArray()
        muteFlag = obj.optBoolean("muteFlag", muteFlag)
        stickyFlag = obj.optBoolean("stickyFlag", stickyFlag)
        deleteFlag = obj.optBoolean("deleteFlag", deleteFlag)
        isArchived = obj.optBoolean("isArchived", isArchived)
        localSecretStatus = obj.optInt("localSecretStatus", localSecretStatus)
    }
}
