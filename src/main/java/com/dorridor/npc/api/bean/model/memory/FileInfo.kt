/*
 * Immutable file description; only fileType and size are required, while width, height and
 * duration default to zero yet accept null.
 */
package com.dorridor.npc.api.bean.model.memory

data class FileInfo(
    val fileId: String? = null,
    val fileType: String,
    val url: String? = null,
    val thumbUrl: String? = null,
    val size: Long,
    val name: String? = null,
    val width: Int? = 0,
    val height: Int? = 0,
    val duration: Long? = 0,
    val audioContent: String? = null,
    val contentType: String? = null,
)
