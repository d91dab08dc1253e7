package com.dorridor.npc.api.bean.resp

/** The organization's "about" text and the texts offered for it. */
data class AboutsResp(
    var about: String? = null,
    var candidateAbouts: MutableList<String>? = null
)
