/*
 * Reassignment counts plus the updated title and followers, if present.
 */
package com.dorridor.npc.api.bean.model.flags

data class ReassignResponse(
    var totalCount: Int = 0,
    var deletedCount: Int = 0,
    var addedCount: Int = 0,
    var updated: ReassignUpdated? = null
)
