package com.dorridor.npc.im.broadcast.models

/**
 * A contact tag chosen as broadcast receivers (BroadcastRequest.tags).
 */
data class TagSelected(
    var tagId: String? = null,
    var tagName: String? = null
)
