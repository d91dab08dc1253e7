package com.dorridor.npc.api.bean.req

/** The tags of the workbench that the user manages. */
data class WorkBenchSetManagementTagReq(
    var tagIds: MutableList<String> = mutableListOf(),
    var sessionId: String? = null
)
