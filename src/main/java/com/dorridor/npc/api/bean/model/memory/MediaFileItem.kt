/*
 * Holds a media file's name, size, type code and source; every field may be null.
 */
package com.dorridor.npc.api.bean.model.memory

data class MediaFileItem(
    val name: String?,
    val size: Long?,
    val fileType: Int?,
    val source: String?,
)
