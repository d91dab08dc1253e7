package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

/** A phone contact already uploaded (so it is not sent again). */
open class DBMobileContactUpload() : RealmObject(), IBaseDB {
    @PrimaryKey
    var id: String? = null
    var phone: String? = null
    var name: String? = null
    var uploadTime: Long = 0
    override var organizationId: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        phone = obj.optString("phone").takeUnless { obj.isNull("phone") }
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        uploadTime = obj.optLong("uploadTime", uploadTime)
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
    }
}
