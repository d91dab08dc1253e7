package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** An AI prompt of the memo editor and toolbar, with its use counts (most used first). */
open class DBSparkPrompts : RealmObject(), IBaseDB {
    @PrimaryKey
    var id: String? = null
    var type: Int = 0
    var icon: String? = null
    var name: String? = null
    var description: String? = null
    var tapCount: Int = 0
    var createTime: Long = 0
    var updateTime: Long = 0
    /** When the user removed the prompt; a removal is sent with it on save. */
    var deleteTime: Long = 0
    var toolbarMsgTapCount: Int = 0
    var toolbarTextTapCount: Int = 0
    var toolbarMsgOrderTime: Long = 0
    var toolbarTextOrderTime: Long = 0
    override var organizationId: String? = null
}
