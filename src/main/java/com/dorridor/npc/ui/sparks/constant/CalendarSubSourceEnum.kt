package com.dorridor.npc.ui.sparks.constant

/**
 * 日历事件的子来源：普通日程或由 follow-up 创建 (subSourceId is then the follow-up's id)
 */
enum class CalendarSubSourceEnum(val type: Int, val desc: String) {
    DEFAULT(0, "默认"),
    FOLLOWUPS(1, "Follow-ups"),
    ;

    @JvmName("typeOf")
    fun getType(): Int = type
}
