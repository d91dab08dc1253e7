package com.dorridor.npc.entity.user

/** The animated avatars offered to a new user. */
data class HeaderGif(
    var gifs: MutableList<GifBean>? = null
)
