package com.dorridor.npc.api.bean.model.memory

/** The new place of a quick prompt. */
data class QuickPromptSort(
    var id: String? = null,
    var sortNum: Int = 0
)
