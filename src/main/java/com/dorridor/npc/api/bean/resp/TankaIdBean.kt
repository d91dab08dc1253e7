/*
 * Immutable response value with two Int fields and a Long, compared by value.
 */
package com.dorridor.npc.api.bean.resp

data class TankaIdBean(
    val met: Int,
    val type: Int,
    val until: Long
)
