/*
 * Holds SharedByMsg entries and a separate count, defaulting to an empty ArrayList and zero.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.api.bean.req.SharedByMsg

data class WorkBenchBadgeInfo(
    var messages: List<SharedByMsg> = arrayListOf(),
    var count: Int = 0
)
