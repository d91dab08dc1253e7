/*
 * Describes one media file by kind, name, size, source and type string.
 */
package com.dorridor.npc.entity

data class MediaFile(
    val fileType: Int,
    val name: String,
    val size: Int,
    val source: String,
    val type: String,
)
