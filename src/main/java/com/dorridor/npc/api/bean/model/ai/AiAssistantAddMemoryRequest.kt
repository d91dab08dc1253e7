package com.dorridor.npc.api.bean.model.ai

// ============================
// Request part
// ============================

data class AiAssistantAddMemoryRequest(
    var projectId: String? = null,
    var roomId: String? = null,
    var taskType: Int? = null,
    var columnId: String? = null,
    var source: Int? = null,
    var memoType: Int? = null,
    var sourceIds: List<String>? = null,
    var links: List<String>? = null,
    var file: AddMemoryFile? = null,
    var timeType: Int? = null,
    var timeStart: Int? = null,
    var timeEnd: Int? = null,
    var mailAddresses: List<String>? = null
)
