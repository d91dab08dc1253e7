/*
 * Wraps a member list that is null when not supplied, so callers must handle null as well as an
 * empty list.
 */
package com.dorridor.npc.api.bean.model.thirdparty

data class ThirdPartyRoomMemberResponse(
    val members: List<ThirdPartyRoomMember>? = null
)
