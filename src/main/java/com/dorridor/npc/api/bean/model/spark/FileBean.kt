package com.dorridor.npc.api.bean.model.spark

import java.io.Serializable

/** The organisation's file quota of a note: the maximum and what is still available, in bytes. */
data class FileBean(
    var max: Long? = null,
    var available: Long? = null
) : Serializable
