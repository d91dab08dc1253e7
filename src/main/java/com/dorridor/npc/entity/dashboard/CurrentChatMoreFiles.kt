/*
 * Holds one page of FileInfo entries plus an integer hasMore, defaulting to 0.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.FileInfo

data class CurrentChatMoreFiles (
    val content: List<FileInfo>,
    val hasMore : Int = 0,
)
