/*
 * Holds an id, region, type and a list of friend ids that starts empty.
 */
package com.dorridor.npc.api.bean.req

data class FriendPieceCopyReq (
    var id: String? = null,
    var region: String? = null,
    var friendIdList: MutableList<String> = mutableListOf(),
    var type: Int? = null
)
