/*
 * Pairs a share count, default 0, with an optional NoteShareOthers list that stays null when
 * unset.
 */
package com.dorridor.npc.api.bean.req

data class NewNoteShareOthers(
    var shareCount: Int = 0,
    var shareUsers: List<NoteShareOthers>? = null
)
