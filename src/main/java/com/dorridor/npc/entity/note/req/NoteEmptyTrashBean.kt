package com.dorridor.npc.entity.note.req

/** Memos to delete for good (empty: the whole trash). */
data class NoteEmptyTrashBean(
    var ids: MutableList<String> = mutableListOf()
)
