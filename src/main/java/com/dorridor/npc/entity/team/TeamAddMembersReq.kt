package com.dorridor.npc.entity.team

/** Adds a member to a team by e-mail or phone. */
data class TeamAddMembersReq(
    var dataId: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var phoneNumber: String? = null,
    var title: String? = null,
    var countryCode: String? = null,
    var phone: String? = null,
    var teamIds: MutableList<String> = mutableListOf(),
    var role: Int? = null,
    var lineManagerId: String? = null,
    var inviteType: Int? = null,
    var advisorInfo: AdvisorInfo? = null,
    var fromUserIds: MutableList<String>? = null
)
