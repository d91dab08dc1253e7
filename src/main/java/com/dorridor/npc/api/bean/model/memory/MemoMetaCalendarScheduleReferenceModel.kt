/*
 * Nullable cycle start and end times of a calendar schedule reference.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoMetaCalendarScheduleReferenceModel(
    val cycleStartTime: Long? = null,
    val cycleEndTime: Long? = null
)
