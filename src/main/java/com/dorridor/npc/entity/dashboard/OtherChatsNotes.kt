package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.NoteItemInfo

/**
 * 其他对话笔记
 */
data class OtherChatsNotes(
    val content: MutableList<NoteItemInfo>,
    val hasMore : Int = 0
)
