package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.api.bean.req.AlertBean

/**
 * @Description: 事项请求数据
 * @file: ReminderSaveReq.kt
 */
data class ReminderSaveReq(
    val id : String? =null,
    val body : String? = null,
    val remindTime : Long?=null,
    val remindTimeType : Int? = null,
    val groupId : String? = null,
    val businessVersion : Long? = null,
    val suggestion : String? = null,
    val suggestionId : String? = null,
    val suggestionReminderId : String? = null,
    var manual: Boolean = false,
    val alert: AlertBean? = null,
    val important : Int = 0
)
