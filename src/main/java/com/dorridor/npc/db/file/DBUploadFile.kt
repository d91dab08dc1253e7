package com.dorridor.npc.db.file

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBUploadFile() : RealmObject(), IBaseDB {
    var fileId: String? = null
    var fileSize: Long = 0
    var fileUrl: String? = null
    var fileUrlExpireTime: Long = 0
    @PrimaryKey
    var localId: String? = null
    var localPath: String? = null
    override var organizationId: String? = null
    var otherFileUploadResultJsonList: RealmList<String>? = null
    var otherFileUploadStatus: Int = 0
    var otherFilesJson: String? = null
    var reqJson: String? = null
    var shardingList: RealmList<DBSharding>? = null
    var uploadExpireTime: Long = 0
    var uploadStatus: Int = 0
    var userId: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        fileId = obj.optString("fileId").takeUnless { obj.isNull("fileId") }
        fileSize = obj.optLong("fileSize", fileSize)
        fileUrl = obj.optString("fileUrl").takeUnless { obj.isNull("fileUrl") }
        fileUrlExpireTime = obj.optLong("fileUrlExpireTime", fileUrlExpireTime)
        localId = obj.optString("localId").takeUnless { obj.isNull("localId") }
        localPath = obj.optString("localPath").takeUnless { obj.isNull("localPath") }
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        obj.optJSONArray("otherFileUploadResultJsonList")?.let { a -> otherFileUploadResultJsonList = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
        otherFileUploadStatus = obj.optInt("otherFileUploadStatus", otherFileUploadStatus)
        otherFilesJson = obj.optString("otherFilesJson").takeUnless { obj.isNull("otherFilesJson") }
        reqJson = obj.optString("reqJson").takeUnless { obj.isNull("reqJson") }
        obj.optJSONArray("shardingList")?.let { a -> shardingList = RealmList<DBSharding>().apply { for (i in 0 until a.length()) add(DBSharding(a.optJSONObject(i))) } }
        uploadExpireTime = obj.optLong("uploadExpireTime", uploadExpireTime)
        uploadStatus = obj.optInt("uploadStatus", uploadStatus)
        userId = obj.optString("userId").takeUnless { obj.isNull("userId") }
    }
}
