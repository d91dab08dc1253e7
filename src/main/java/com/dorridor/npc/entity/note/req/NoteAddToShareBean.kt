package com.dorridor.npc.entity.note.req

/** Shares memos with people. */
data class NoteAddToShareBean(
    var noteIds: MutableList<String> = mutableListOf(),
    var userIds: MutableList<String> = mutableListOf()
)
