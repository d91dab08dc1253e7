package com.dorridor.npc.entity.note.req

/** A memo notebook's colour. */
data class ThemeColor(
    var color: String? = null
)
