package com.dorridor.npc.api.bean.resp

/** One note of a day in a note detail grouped by date. */
data class Children(
    var id: String? = null,
    var localId: String? = null,
    var title: String? = null,
    var content: String? = null,
    var createTime: Long? = null,
)
