package com.dorridor.npc.entity.team

/** What an advisor of a team tells about themselves. */
data class AdvisorInfo(
    var roleName: String? = null,
    var title: String? = null,
    var company: String? = null,
    var bio: String? = null,
    var linkedIn: String? = null
)
