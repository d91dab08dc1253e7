/*
 * Holds a portrait entry; every property is required and non-null.
 */
package com.dorridor.npc.entity.assistant

data class Portrait(
    var accepted: Boolean,
    var content: String,
    var createTime: Long,
    var from: Int,
    var id: String,
    var updateTime: Long
)
