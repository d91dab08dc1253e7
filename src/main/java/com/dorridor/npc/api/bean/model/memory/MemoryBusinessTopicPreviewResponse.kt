/*
 * Preview summary with required file and memory counts plus optional topic templates and a project
 * record.
 */
package com.dorridor.npc.api.bean.model.memory

import com.dorridor.npc.db.output.DBMemoryProject

data class MemoryBusinessTopicPreviewResponse(
    val fileCount: Int,
    val memoryCount: Int,
    val templates: List<TopicTemplate>?,
    val projectVo: DBMemoryProject?
)
