package com.dorridor.npc.ui.sparks.constant

/**
 * 日历重复类型 (repeatType of CalendarInfo, AlertBean and CalendarSaveReq)
 */
enum class CalendarRepeatTypeEnum(val typeCode: Int, val desc: String) {
    NONE(0, "不重复"),
    DAY(1, "每天"),
    WEEK(2, "每周"),
    MONTH(3, "每月"),
    YEAR(4, "每年"),
}
