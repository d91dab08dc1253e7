package com.dorridor.npc.entity

/** The user's translation language and how translations are shown. */
data class TranslateSaveReq(
    var lang: String? = null,
    var display: Int? = null
)
