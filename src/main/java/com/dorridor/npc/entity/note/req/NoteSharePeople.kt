package com.dorridor.npc.entity.note.req

/** The people a memo is shared with. */
data class NoteSharePeople(
    var noteId: String? = null,
    var userIds: MutableList<String> = mutableListOf()
)
