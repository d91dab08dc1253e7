package com.dorridor.npc.api.bean.resp

/** Who created an item. */
data class Creator(
    var id: String? = null,
    var userId: String? = null,
    var name: String? = null,
    var fullName: String? = null,
    var headImgUrl: String? = null
)
