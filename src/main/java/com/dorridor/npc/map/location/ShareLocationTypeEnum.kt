package com.dorridor.npc.map.location

/** What the map screen sends: the (picked) location once, or the live location for a while. */
enum class ShareLocationTypeEnum {
    SEND_LOCATION,
    SHARE_LIVE_LOCATION,
}
