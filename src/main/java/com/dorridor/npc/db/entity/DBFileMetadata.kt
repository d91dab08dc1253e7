package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBFileMetadata() : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var localId: String? = null
    var originalPath: String? = null
    var fileInfo: FileInfo? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        localId = obj.optString("localId").takeUnless { obj.isNull("localId") }
        originalPath = obj.optString("originalPath").takeUnless { obj.isNull("originalPath") }
        obj.optJSONObject("fileInfo")?.let { fileInfo = FileInfo(it) }
    }
}
