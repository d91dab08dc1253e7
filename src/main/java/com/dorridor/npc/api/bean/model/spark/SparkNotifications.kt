/*
 * Holds one notification record: id, timestamps, title and summary, reminder times and types,
 * sharing flags, an optional AlertBean and related ids.
 */
package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.api.bean.req.AlertBean

/**
 * Every parameter has a default, so it can be built with no arguments; each instance gets its own
 * empty relatedIds list, and only the var fields can change afterwards.
 */
data class SparkNotifications(
    val id: String? = null,
    val createTime: Long? = 0L,
    val updateTime: Long? = 0L,
    var title: String? = null,
    var summary: String? = null,
    val important: Int? = 0,
    val status: Int? = 0,
    var remindTime: Long? = null,
    var latestRemindTime: Long? = null,
    var latestRemindEndTime: Long? = null,
    val remindTimeType: Int? = 0,
    val reminderType: Int = 0,
    var applicationType: Int? = null,
    var shared: Boolean = false,
    val acceptStatus: Int = 0,
    val copyFrom: String? = null,
    val alert: AlertBean? = null,
    var relatedIds: MutableList<String> = mutableListOf(),
    var sharedFlag: Int = 0,
    var clientTitleType: Int? = null,
)
