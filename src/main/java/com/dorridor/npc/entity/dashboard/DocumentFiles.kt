/*
 * Page of FileInfo entries where hasMore has no default and must be passed.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.FileInfo

data class DocumentFiles(
    val content: List<FileInfo>,
    val hasMore : Int
)
