/*
 * Holds counts of records matched and modified by an update.
 */
package com.dorridor.npc.api.bean.model.flags

data class FollowUpsUpdateResult(
    var matchedCount: Int = 0,
    var modifiedCount: Int = 0
)
