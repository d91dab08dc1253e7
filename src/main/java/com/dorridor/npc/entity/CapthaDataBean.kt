/*
 * Wraps a single nullable token, which is null until set.
 */
package com.dorridor.npc.entity

data class CapthaDataBean(
    var token: String? = null
)
