package com.dorridor.npc.entity

/** What deleting a follow-up may also remove. */
data class FlagDeleteOption(
    var canDeleteMessage: Boolean = false,
    var canDeleteForAll: Boolean = false
)
