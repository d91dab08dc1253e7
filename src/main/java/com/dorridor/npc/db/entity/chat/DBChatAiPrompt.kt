package com.dorridor.npc.db.entity.chat

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmList
import io.realm.RealmObject

open class DBChatAiPrompt : RealmObject(), IBaseDB {
    var byDay: RealmList<String>? = null
    var columnId: String? = null
    var compositeKey: String? = null
    var deleteFlag: Int = 0
    var id: String? = null
    var nextExecuteTime: Long = 0
    override var organizationId: String? = null
    var repeatEndTime: Long = 0
    var repeatInterval: Int = 0
    var repeatType: Int = 0
    var sortNum: Int = 0
    var startTime: Long = 0
    var taskPrompt: String? = null
    var updateTime: Long = 0
}
