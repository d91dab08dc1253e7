/*
 * Holds a friend's full name, head image URL and user id, all nullable.
 */
package com.dorridor.npc.api.bean.req

data class FriendCrmFriend (
        var fullName: String? = null,
        var headImgUrl: String? = null,
        var userId: String? = null
)
