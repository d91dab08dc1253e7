/*
 * Holds one record's body, author and update time, plus a friend list that starts empty, not null.
 */
package com.dorridor.npc.api.bean.req

data class FriendCrmCResp(
    var id: String? = null,
    var body: String? = null,
    var updateTime: Long? = null,
    var creatorName: String? = null,
    var createBy: String? = null,
    var friendList: MutableList<FriendCrmFriend> = mutableListOf(),
)
