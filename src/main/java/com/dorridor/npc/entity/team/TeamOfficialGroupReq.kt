package com.dorridor.npc.entity.team

/** Turns a team's official group on or off. */
data class TeamOfficialGroupReq(
    var teamId: String? = null,
    var officialGroupStatus: Int = 0,
    var managerIds: MutableList<String>? = null
)
