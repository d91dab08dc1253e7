package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBAudioTranslation : RealmObject(), IBaseDB {
    override var organizationId: String? = null
    @PrimaryKey
    var localId: String? = null
    var relatedId: String? = null
    var msgId: String? = null
    var content: String? = null
    var timestamp: Long = 0
    var isTimeOut: Boolean = false
    var taskType: Int = 0
    var replaceFrom: Int = 0
    var status: Int = 0
    var isCloseWhenInAutoTranslate: Boolean = false
}
