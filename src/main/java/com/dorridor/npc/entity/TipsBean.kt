package com.dorridor.npc.entity

/** A system tip of an unhandled task. */
data class TipsBean(
    var title: String? = null,
    var content: String? = null,
    var operatorId: String? = null,
    var operatorName: String? = null,
    var type: Int = 0
)
