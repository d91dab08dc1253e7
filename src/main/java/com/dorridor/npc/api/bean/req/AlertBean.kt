/*
 * Holds the time, repeat and content settings of an alert as mutable properties, serializable
 * through java.io.Serializable.
 */
package com.dorridor.npc.api.bean.req

import java.io.Serializable
import java.util.TimeZone

/**
 * Defaults: timezone is read from TimeZone.getDefault() as each instance is built, while
 * inAdvance, isFullDay, cycleFullDay, repeatInterval and repeatType start at 0, and the others are
 * null or false. Java serialization also needs Schedule to be serializable.
 */
class AlertBean(
    var endTime: Long? = null,
    var repeatEndTime: Long? = null,
    var id: String? = null,
    var inAdvance: Long = 0,
    var source: Int? = null,
    var intervalInDays: Int? = null,
    var repeatInterval: Int? = 0,
    var repeatType: Int? = 0,
    var intervalInMonths: Int? = null,
    var intervalInWeeks: Int? = null,
    var intervalInYears: Int? = null,
    var startTime: Long? = null,

    /** * 可不传，默认 [TimeZone.getDefault().id]  */
    var timezone: String? = TimeZone.getDefault().id,
    var schedule: Schedule? = null,
    var cycleStartTime: Long? = null,
    var cycleEndTime: Long? = null,
    var alertContents: String? = null,
    var isDurationSwitch: Boolean = false,
    var byDay: List<Int>? = null,
    var isFullDay: Int = 0,
    var cycleFullDay: Int = 0,
    var isCancel: Boolean = false,
    var note: String? = null,
    var location: String? = null,
    var byMonthDay: List<Int>? = null,
    var bySetPos: List<Int>? = null,

    /** 月份重复  */
    var byMonth: List<Int>? = null,
    var headCycleStartTime: Long? = null
) : Serializable
