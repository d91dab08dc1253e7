package com.dorridor.npc.api.bean.model.spark

import java.util.HashMap

/**
 * @Description: 提醒重要标记
 * @file: ReminderImportantReq.kt
 */
data class ReminderImportantReq(
    var importantMap: HashMap<String, Int> = HashMap<String, Int>(),
)
