package com.dorridor.npc.api.bean.model.memory

/** A quick prompt of an AI column, which may repeat (scheduled). */
data class QuickPrompt(
    var id: String? = null,
    var columnId: String? = null,
    var taskPrompt: String? = null,
    var sortNum: Int = 0,
    var startTime: Long = 0,
    var nextExecuteTime: Long = 0,
    var repeatType: Int = 0,
    var repeatInterval: Int = 0,
    var repeatEndTime: Long = 0,
    var byDay: MutableList<String>? = null,
    var updateTime: Long = 0,
    var deleteFlag: Int = 0
)
