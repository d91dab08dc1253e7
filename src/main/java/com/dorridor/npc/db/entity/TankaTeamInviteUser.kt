package com.dorridor.npc.db.entity

import io.realm.RealmObject

open class TankaTeamInviteUser : RealmObject() {
    var userId: String? = null
    var headImgUrl: String? = null
    var fullName: String? = null
}
