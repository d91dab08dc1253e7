package com.dorridor.npc.api.bean.model.miro

/**
 * Project
 */
data class MiroProject(
    var projectId: String? = null,
    var name: String? = null,
    var sortOrder: Int = 0,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var chatCount: Int = 0
)
