/*
 * Holds group request fields; groupId alone is non-null, and memberIdList is a Set, so repeated
 * member IDs collapse.
 */
package com.dorridor.npc.api.bean.req

data class GroupReq(
    var groupId: String = "",
    var groupName: String? = null,
    var reason: String? = null,
    var groupType: Int? = null,
    var memberIdList: Set<String>? = null,
    var requestIds: MutableList<String>? = null,
    var participantsType: Int? = null,
    var expireType: Int? = null,
    var expireValue: Int? = null
)
