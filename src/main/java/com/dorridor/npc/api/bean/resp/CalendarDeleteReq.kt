/*
 * Describes a calendar delete; both id lists start empty and mutable so callers can add to them,
 * and the other fields default to null.
 */
package com.dorridor.npc.api.bean.resp

data class CalendarDeleteReq(

    var id: String?=null,//日程ID

    var scheduleStartTime: Long?=null,//日程开始时间

    var cycleStartTime: Long?=null,//循环实例开始时间

    var scope: Int?=null,

    var reminderIds : MutableList<String> = mutableListOf(),//提醒人id集合

    var calendarIds:MutableList<String> = mutableListOf(),//被删除的日程id集合

    var source:Int?=null //删除入口
)
