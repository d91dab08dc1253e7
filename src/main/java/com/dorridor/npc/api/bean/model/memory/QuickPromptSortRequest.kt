package com.dorridor.npc.api.bean.model.memory

/** The new order of a column's quick prompts. */
data class QuickPromptSortRequest(
    var columnId: String? = null,
    var sortList: MutableList<QuickPromptSort>? = mutableListOf()
)
