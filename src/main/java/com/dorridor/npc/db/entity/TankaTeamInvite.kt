/*
 * Embedded Realm record for a team invitation, its organization and its member list. The JSON
 * constructor hands a non-null object to initWithValue and otherwise keeps the defaults.
 */
package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.json.JSONObject

@RealmClass(embedded = true)
open class TankaTeamInvite: RealmObject, ITankaTeamInvite {

    override var orgId: String? = null

    override var members: RealmList<TankaTeamInviteUser> = RealmList()

    override var memberCount: Int = 0

    override var inviteId: String? = null

    /**
     * Starts at 1 rather than 0 when nothing sets it.
     */
    override var inviteStatus: Int = 1

    override var name: String? = null

    override var iconUrl: String? = null

    constructor(): super()

    constructor(obj: JSONObject?): this() {
        obj?.run {
            initWithValue(this)
        }

    }

}
