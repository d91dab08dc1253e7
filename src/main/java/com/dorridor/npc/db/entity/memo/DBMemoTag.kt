package com.dorridor.npc.db.entity.memo

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A memo tag: the system ones (isSystem) and the user's own, in sort order. */
open class DBMemoTag : RealmObject(), IBaseDB {
    @PrimaryKey
    var id: String? = null
    var name: String? = null
    var type: Int = 0
    var colorIndex: Int = 0
    var isSystem: Boolean = false
    var sort: Int = 0
    var createTime: Long = 0
    var updateTime: Long = 0
    @io.realm.annotations.Ignore
    var isSelected: Boolean = false
    override var organizationId: String? = null
}
