package com.dorridor.npc.entity.team

/** Adds a member to a team by e-mail or phone. */
data class TeamAddMembersReq(
    var dataId: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var phoneNumber: String? = null,
    var title: String? = null
)
