package com.dorridor.npc.entity.user

/** An animated avatar offered to the user. */
data class GifBean(
    var gifUrl: String? = null,
    var headImgUrl: String? = null,
    var headImgThumbnailUrl: String? = null
)
