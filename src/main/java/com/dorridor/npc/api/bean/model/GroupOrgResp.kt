package com.dorridor.npc.api.bean.model

import com.dorridor.npc.api.bean.resp.GroupResp

/** A group found by its id or invite code, with the organization it belongs to. */
data class GroupOrgResp(
    var org: TeamInviteInfo? = null,
    var group: GroupResp? = null
) {
    /** The organization as the invite page shows it (flags: 1 = on). */
    data class Org(
        var orgId: String? = null,
        var orgName: String? = null,
        var memberCount: Int = 0,
        var iconUrl: String? = null,
        var iconDominantColor: String? = null,
        var requireApprovalWhenNewMembersJoinTheTeam: Int = 0,
        var membersCanEditTheirNames: Int = 0
    )
}
