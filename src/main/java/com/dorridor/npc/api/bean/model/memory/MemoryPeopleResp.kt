package com.dorridor.npc.api.bean.model.memory

import com.dorridor.npc.entity.MemoryRole

/** The people the user's memory knows about. */
data class MemoryPeopleResp(
    var people: MutableList<MemoryRole>? = null
)
