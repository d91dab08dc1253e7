/*
 * Interface for a team invite whose default initWithValue reads ids, display fields and counts
 * from JSON, then wraps every member entry in a TankaTeamInviteUser and appends it to members.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.extension.checkValue
import io.realm.RealmList
import org.json.JSONObject

interface ITankaTeamInvite {
    /**
     * 团队邀请
     */
    var inviteId: String?

    var orgId: String?

    var name: String?

    var iconUrl: String?

    var memberCount: Int

    var members: RealmList<TankaTeamInviteUser>

    var inviteStatus: Int
    fun initWithValue(obj: JSONObject?) {
        if (obj == null) return
        inviteId = obj.checkValue("inviteId") as String?
        orgId = obj.checkValue("orgId") as String?
        name = obj.checkValue("name") as String?
        iconUrl = obj.checkValue("iconUrl") as String?
        val memberCount = obj.checkValue("memberCount", Int::class.java)
        // Absent counts and status fall back to 0.
        this.memberCount = memberCount ?: 0
        val inviteStatus = obj.checkValue("inviteStatus", Int::class.java)
        this.inviteStatus = inviteStatus ?: 0
        val membersJsonArray = obj.optJSONArray("members")
        if (membersJsonArray != null) {
            for (i in 0 until membersJsonArray.length()) {
                // optJSONObject yields null for an entry that is not an object, and that null is
                // passed to the constructor as it is.
                val member = TankaTeamInviteUser(membersJsonArray.optJSONObject(i))
                members.add(member)
            }
        }
    }
}
