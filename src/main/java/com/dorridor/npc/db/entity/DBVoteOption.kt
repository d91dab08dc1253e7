package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject

open class DBVoteOption : RealmObject() {
    var optionId: Int = 0
    var optionName: String? = null
    var optionNameI18nCode: String? = null
    var selfSelected: Boolean = false
    var timestamp: Long = 0
    var voteUsers: RealmList<DBVoteUser>? = null
    var votesCount: Int = 0
}
