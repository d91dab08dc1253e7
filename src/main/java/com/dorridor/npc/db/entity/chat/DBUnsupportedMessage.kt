package com.dorridor.npc.db.entity.chat

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBUnsupportedMessage() : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var msgLocalId: String? = null
    var msgJson: String? = null
    var msgType: Int = 0
    var msgVersion: Int = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        msgLocalId = obj.optString("msgLocalId").takeUnless { obj.isNull("msgLocalId") }
        msgJson = obj.optString("msgJson").takeUnless { obj.isNull("msgJson") }
        msgType = obj.optInt("msgType", msgType)
        msgVersion = obj.optInt("msgVersion", msgVersion)
    }
}
