package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class PollOption() : RealmObject(), IPollOption {
    var optionId: String? = null
    var optionNumber: String? = null
    var optionDesc: String? = null
    var optionVotedCount: Int = 0
    var selectedUserInfos: RealmList<PollSelectUser> = RealmList()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        optionId = obj.optString("optionId").takeUnless { obj.isNull("optionId") }
        optionNumber = obj.optString("optionNumber").takeUnless { obj.isNull("optionNumber") }
        optionDesc = obj.optString("optionDesc").takeUnless { obj.isNull("optionDesc") }
        optionVotedCount = obj.optInt("optionVotedCount", optionVotedCount)
        obj.optJSONArray("selectedUserInfos")?.let { a -> selectedUserInfos = RealmList<PollSelectUser>().apply { for (i in 0 until a.length()) add(PollSelectUser(a.optJSONObject(i))) } }
    }
}
