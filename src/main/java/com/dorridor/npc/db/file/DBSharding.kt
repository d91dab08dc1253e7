package com.dorridor.npc.db.file

import io.realm.RealmObject
import org.json.JSONObject

open class DBSharding() : RealmObject() {
    var shardingUploadUrl: String? = null
    var localId: String? = null
    var shardingLocalPath: String? = null
    var shardingSize: Long = 0
    var shardingExpireTime: Long = 0
    var shardingUploadStatus: Int = 0
    var shardingIndex: Int = 0
    var eTag: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        shardingUploadUrl = obj.optString("shardingUploadUrl").takeUnless { obj.isNull("shardingUploadUrl") }
        localId = obj.optString("localId").takeUnless { obj.isNull("localId") }
        shardingLocalPath = obj.optString("shardingLocalPath").takeUnless { obj.isNull("shardingLocalPath") }
        shardingSize = obj.optLong("shardingSize", shardingSize)
        shardingExpireTime = obj.optLong("shardingExpireTime", shardingExpireTime)
        shardingUploadStatus = obj.optInt("shardingUploadStatus", shardingUploadStatus)
        shardingIndex = obj.optInt("shardingIndex", shardingIndex)
        eTag = obj.optString("eTag").takeUnless { obj.isNull("eTag") }
    }
}
