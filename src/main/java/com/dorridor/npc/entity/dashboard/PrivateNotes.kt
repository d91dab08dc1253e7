package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.NoteItemInfo

/**
 * 私密笔记容器
 */
data class PrivateNotes(
    val content: MutableList<NoteItemInfo>,
    val hasMore : Int
)
