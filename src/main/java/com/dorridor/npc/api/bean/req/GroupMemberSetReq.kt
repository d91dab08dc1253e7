/*
 * Pairs a userId and groupId with an integer favoriteFlag that defaults to 0.
 */
package com.dorridor.npc.api.bean.req

data class GroupMemberSetReq(
    var userId: String? = null,
    var groupId: String? = null,
    var favoriteFlag: Int = 0
)
