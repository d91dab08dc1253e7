package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class DBVoteOption() : RealmObject() {
    var optionId: Int = 0
    var optionName: String? = null
    var optionNameI18nCode: String? = null
    var selfSelected: Boolean = false
    var timestamp: Long = 0
    var voteUsers: RealmList<DBVoteUser> = RealmList()
    var votesCount: Int = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        optionId = obj.optInt("optionId", optionId)
        optionName = obj.optString("optionName").takeUnless { obj.isNull("optionName") }
        optionNameI18nCode = obj.optString("optionNameI18nCode").takeUnless { obj.isNull("optionNameI18nCode") }
        selfSelected = obj.optBoolean("selfSelected", selfSelected)
        timestamp = obj.optLong("timestamp", timestamp)
        obj.optJSONArray("voteUsers")?.let { a -> voteUsers = RealmList<DBVoteUser>().apply { for (i in 0 until a.length()) add(DBVoteUser(a.optJSONObject(i))) } }
        votesCount = obj.optInt("votesCount", votesCount)
    }
}
