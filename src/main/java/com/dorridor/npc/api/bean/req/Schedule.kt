package com.dorridor.npc.api.bean.req

/** When a calendar item or reminder happens, and for a repeating one the current occurrence. */
data class Schedule(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var cycleStartTime: Long = 0,
    var cycleEndTime: Long = 0,
    var headCycleStartTime: Long = 0,
    var cycleFullDay: Boolean = false,
    var timezone: String? = null
) : java.io.Serializable
