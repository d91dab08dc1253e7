/*
 * Holds an optional update result and an optional mutable list of new links.
 */
package com.dorridor.npc.api.bean.model.flags

data class FollowUpsCompleteResp(
    var updateResult: FollowUpsUpdateResult? = null,
    var newLinks: MutableList<FollowUpsNewLink>? = null,
)
