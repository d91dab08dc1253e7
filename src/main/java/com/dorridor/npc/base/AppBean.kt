package com.dorridor.npc.base

import java.io.Serializable

/** A third-party app attached to a message. */
data class AppBean(
    var appId: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var url: String? = null
) : Serializable
