/*
 * Immutable record linking a MediaFile to its project, project-file ID and creation time.
 */
package com.dorridor.npc.entity

data class File(
    val createTime: Long,
    val mediaFile: MediaFile,
    val projectFileId: String,
    val projectId: String
)
