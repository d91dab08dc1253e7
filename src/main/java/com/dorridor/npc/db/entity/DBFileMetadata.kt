package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBFileMetadata : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var localId: String? = null
    var originalPath: String? = null
    var fileInfo: FileInfo? = null
}
