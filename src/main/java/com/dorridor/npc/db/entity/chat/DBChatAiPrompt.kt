package com.dorridor.npc.db.entity.chat

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmList
import com.dorridor.npc.api.bean.model.memory.QuickPrompt
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBChatAiPrompt() : RealmObject(), IBaseDB {
    var byDay: RealmList<String> = RealmList()
    var columnId: String? = null
    @PrimaryKey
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

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        obj.optJSONArray("byDay")?.let { a -> byDay = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
        columnId = obj.optString("columnId").takeUnless { obj.isNull("columnId") }
        compositeKey = obj.optString("compositeKey").takeUnless { obj.isNull("compositeKey") }
        deleteFlag = obj.optInt("deleteFlag", deleteFlag)
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        nextExecuteTime = obj.optLong("nextExecuteTime", nextExecuteTime)
        organizationId = obj.optString("organizationId").takeUnless { obj.isNull("organizationId") }
        repeatEndTime = obj.optLong("repeatEndTime", repeatEndTime)
        repeatInterval = obj.optInt("repeatInterval", repeatInterval)
        repeatType = obj.optInt("repeatType", repeatType)
        sortNum = obj.optInt("sortNum", sortNum)
        startTime = obj.optLong("startTime", startTime)
        taskPrompt = obj.optString("taskPrompt").takeUnless { obj.isNull("taskPrompt") }
        updateTime = obj.optLong("updateTime", updateTime)
    }

    constructor(prompt: QuickPrompt) : this() {
        id = prompt.id
        columnId = prompt.columnId
        taskPrompt = prompt.taskPrompt
        sortNum = prompt.sortNum
        startTime = prompt.startTime
        nextExecuteTime = prompt.nextExecuteTime
        repeatType = prompt.repeatType
        repeatInterval = prompt.repeatInterval
        repeatEndTime = prompt.repeatEndTime
        prompt.byDay?.let { byDay.addAll(it) }
        updateTime = prompt.updateTime
        deleteFlag = prompt.deleteFlag
        setOrgId()
        compositeKey = "${organizationId}_$id"
    }
}
