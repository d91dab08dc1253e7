/*
 * Pairs a note id with a notebook id, both defaulting to empty strings.
 */
package com.dorridor.npc.entity.note.req

class NoteGroupBean(
    var noteId: String = "",
    var noteBookId: String = ""
)
