package com.dorridor.npc.db.entity.onboard

/** A row of the onboarding chat (DBOnboardMsg). */
interface IOnboardMsg {
    var localId: String?
    var content: String?
    var sendByMe: Boolean
    var createTime: Long
}
