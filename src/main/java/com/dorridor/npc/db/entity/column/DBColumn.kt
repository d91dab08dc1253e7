/*
 * Realm-stored record keyed by id, filled either by Realm through the no-argument constructor or
 * from a server JSON object through the JSON constructor, which reads flat fields and then the
 * nested learnProgressVo counts.
 */
package com.dorridor.npc.db.entity.column

import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.extension.checkValue
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBColumn : RealmObject, IBaseDB {

    /**
     * Realm keeps this key unique among stored objects; it stays null when the JSON has no id.
     */
    @PrimaryKey
    var id: String? = null
    var goal: String? = null
    var modelType: Int = 0
    var createTime: Long = 0
    var updateTime: Long = 0
    var sourceRelatedId: String? = null
    var sourceTaskType: Int = 0
    var unreadCount: Int = 0
    var totalCount: Int = 0
    var baseLearnedCount: Int = 0
    var deepLearnedCount: Int = 0
    override var organizationId: String? = null
    var userId: String? = null

    /**
     * Realm builds instances through this constructor, so every field starts at null or 0.
     */
    constructor() : super()

    override fun initWithValue(obj: JSONObject?) {
        super.initWithValue(obj)
    }

    /**
     * On a null obj nothing is read and every field keeps its default.
     */
    constructor(obj: JSONObject?) : this() { // 基础信息
        obj?.let {
            super.initWithValue(obj)
            id = it.checkValue("id") as String?
            goal = it.checkValue("goal") as String?
            modelType = it.checkValue("modelType", Int::class.java) ?: 0
            // A missing timestamp or count falls back to 0 through the elvis, so a JSON without
            // createTime yields 0.
            createTime = it.checkValue("createTime", Long::class.java) ?: 0
            userId = it.checkValue("userId") as String?
            updateTime = it.checkValue("updateTime", Long::class.java) ?: 0
            sourceRelatedId = it.checkValue("sourceRelatedId") as String?
            sourceTaskType = it.checkValue("sourceTaskType", Int::class.java) ?: 0
            unreadCount = it.checkValue("unreadCount", Int::class.java) ?: 0

            // The three progress counts are set only when learnProgressVo is an object; otherwise
            // they remain 0.
            it.optJSONObject("learnProgressVo")?.let { info ->
                totalCount = info.checkValue("totalCount", Int::class.java) ?: 0
                baseLearnedCount = info.checkValue("baseLearnedCount", Int::class.java) ?: 0
                deepLearnedCount = info.checkValue("deepLearnedCount", Int::class.java) ?: 0
            }
        }
    }


}
