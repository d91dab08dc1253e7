package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A memo notebook (bookType: SparkGroupTypeEnum), ordered by sort then order. */
open class DBSparkGroup : RealmObject(), IBaseDB {
    @PrimaryKey
    var id: String? = null
    var name: String? = null
    var count: Int = 0
    var bookType: Int = 0
    var customNoteBookType: Int = 0
    var sort: Int = 0
    var order: Long = 0
    var createTime: Long = 0
    var theme: DBSparkTheme? = null
    override var organizationId: String? = null
}
