package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject

open class PollOption : RealmObject() {
    var optionId: String? = null
    var optionNumber: String? = null
    var optionDesc: String? = null
    var optionVotedCount: Int = 0
    var selectedUserInfos: RealmList<PollSelectUser>? = null
}
