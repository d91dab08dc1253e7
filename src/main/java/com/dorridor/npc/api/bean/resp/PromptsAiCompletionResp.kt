package com.dorridor.npc.api.bean.resp

/** Messages to run an AI prompt on. */
data class PromptsAiCompletionResp(
    var messageIds: MutableList<String>? = mutableListOf(),
    var promptId: String? = null,
    var content: String? = null
)
