package com.dorridor.npc.entity

/**
 * A pending request to join a group: who invited (or asks), whom, why, and for how long a
 * temporary member may stay (expireType, expireValue; participantsType: GroupParticipantsTypeEnum).
 */
data class RequestsGroup(
    var id: String? = null,
    var requestId: String? = null,
    var groupId: String? = null,
    var invitorId: String? = null,
    var invitorName: String? = null,
    var headImgUrl: String? = null,
    var reason: String? = null,
    var status: Int = 0,
    var participantsType: Int = 0,
    var expireType: Int = 0,
    var expireValue: Int = 0,
    var inviteeInfos: MutableList<Invitee>? = null
) {
    /** A person the request would add. */
    data class Invitee(
        var userId: String? = null,
        var fullName: String? = null,
        var headImgUrl: String? = null
    )
}
