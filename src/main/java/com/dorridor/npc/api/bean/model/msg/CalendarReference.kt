/*
 * Wraps a single optional payload string, which cannot be changed once the object is built.
 */
package com.dorridor.npc.api.bean.model.msg

data class CalendarReference(
    val payload: String? = null
)
