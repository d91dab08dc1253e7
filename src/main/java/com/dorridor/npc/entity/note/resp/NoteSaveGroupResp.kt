/*
 * Saved-group response: id, name and sort are read-only, while theme stays mutable.
 */
package com.dorridor.npc.entity.note.resp

import com.dorridor.npc.entity.note.req.ThemeColor

data class NoteSaveGroupResp(
    val id: String? = null,
    val name: String? = null,
    val sort: Int = 0,
    var theme: ThemeColor? = null
)
