/*
 * Codes for timeline display states, from none (0) through the chat info and chat list pages.
 */
package com.dorridor.npc.enums

enum class TimelineStatusEnum(val statusCode: Int, val desc: String) {
    TIMELINE_NULL(0, "null"),
    TIMELINE_CHAT_INFO_D(1, "多活动状态"),
    TIMELINE_CHAT_INFO_C(2, "单活动、激活状态"),
    TIMELINE_CHAT_LIST_B(3, "B页面"),
    TIMELINE_CHAT_LIST_A(4, "A页面")
    ;

}
