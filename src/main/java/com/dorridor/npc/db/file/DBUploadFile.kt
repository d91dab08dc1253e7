package com.dorridor.npc.db.file

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmList
import io.realm.RealmObject

open class DBUploadFile : RealmObject(), IBaseDB {
    var fileId: String? = null
    var fileSize: Long = 0
    var fileUrl: String? = null
    var fileUrlExpireTime: Long = 0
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
}
