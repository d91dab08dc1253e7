package com.dorridor.npc.api.bean.resp

/** A splash page (ad) the app may show at start. */
data class AdInfoResp(
    var id: String? = null,
    var type: Int = 0,
    var imageUrl: String? = null,
    var link: String? = null,
    var title: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var duration: Int = 0
)
