package com.dorridor.npc.entity

/** A media file attached to a group notice. */
data class UploadMediaFile(
    var id: String? = null,
    var name: String? = null,
    var source: String? = null,
    var thumbnail: String? = null,
    var type: String? = null,
    var size: Long = 0,
    var width: Int = 0,
    var height: Int = 0,
    var duration: Long = 0
)
