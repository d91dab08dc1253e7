/*
 * Immutable calendar reference whose fields are all nullable and default to null when absent.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoMetaCalendarReferenceModel(
    val id: String? = null,
    val body: String? = null,
    val cycleStartTime: Long? = null,
    val startTime: Long? = null,
    val schedule: MemoMetaCalendarScheduleReferenceModel? = null
)
