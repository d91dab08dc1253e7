/*
 * Holds a member's id, name and headImgUrl, all of them required non-null strings.
 */
package com.dorridor.npc.api.bean.model.thirdparty

data class ThirdPartyRoomMember(
    val memberId: String,
    val name: String,
    val headImgUrl: String,
)
