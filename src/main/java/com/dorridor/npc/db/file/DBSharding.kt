package com.dorridor.npc.db.file

import io.realm.RealmObject

open class DBSharding : RealmObject() {
    var shardingUploadUrl: String? = null
    var localId: String? = null
    var shardingLocalPath: String? = null
    var shardingSize: Long = 0
    var shardingExpireTime: Long = 0
    var shardingUploadStatus: Int = 0
    var shardingIndex: Int = 0
    var eTag: String? = null
}
