package com.dorridor.npc.api.bean.resp

/** A yes/no answer (e.g. whether a call is still running). */
data class SuccessBean(
    var success: Boolean = false
)
