/*
 * Status plus a reassignable, mutable file list; both start as null, so check files before reading
 * it.
 */
package com.dorridor.npc.api.bean.model.memory

data class SubmitFile(
    val status: Int? = null,
    var files: MutableList<FileInfo>? = null
)
