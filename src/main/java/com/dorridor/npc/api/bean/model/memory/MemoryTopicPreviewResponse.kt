package com.dorridor.npc.api.bean.model.memory

/** Topics the assistant offers to start from. */
data class MemoryTopicPreviewResponse(
    var templates: MutableList<TopicTemplate>? = null
)
