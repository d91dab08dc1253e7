package com.dorridor.npc.video_compress

/** How hard a video is compressed; SPECIAL takes the size given in CompressParams. */
enum class CompressMode {
    SPECIAL,
}
