/*
 * Title and followers after a reassignment; both fields may be null.
 */
package com.dorridor.npc.api.bean.model.flags

data class ReassignUpdated(
    var title: String? = null,
    var followers: MutableList<FollowUpsFollowers>? = null
)
