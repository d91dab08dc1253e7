/*
 * Holds a list of NoteItemInfo entries together with an Int hasMore value.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.NoteItemInfo

data class RelatedChatsNotes(
    val content: List<NoteItemInfo>,
    val hasMore: Int
)
