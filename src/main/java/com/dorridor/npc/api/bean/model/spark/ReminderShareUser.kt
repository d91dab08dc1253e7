package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.api.bean.req.NoteShareOthers

/**
 * @Description: 提醒分享用户
 * @file: ReminderShareUser.kt
 */
data class ReminderShareUser(
    val user : NoteShareOthers? = null,
    val acceptStatus : Int = 0,
    val status : Int = 0
)
