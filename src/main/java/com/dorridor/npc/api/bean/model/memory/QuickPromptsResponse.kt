package com.dorridor.npc.api.bean.model.memory

/** A column's quick prompts. */
data class QuickPromptsResponse(
    var content: MutableList<QuickPrompt>? = null
)
