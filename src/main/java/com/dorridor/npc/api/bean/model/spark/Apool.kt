package com.dorridor.npc.api.bean.model.spark

/**
 * nextNum is read-only, so a changed value needs a new instance or copy().
 */
data class Apool(
    val nextNum: Int
)
