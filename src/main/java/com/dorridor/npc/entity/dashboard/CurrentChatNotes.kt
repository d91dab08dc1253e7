/*
 * Holds one page of note items plus an integer hasMore, defaulting to 0.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.NoteItemInfo

data class CurrentChatNotes (
    val content: List<NoteItemInfo>,
    val hasMore : Int = 0,
)
