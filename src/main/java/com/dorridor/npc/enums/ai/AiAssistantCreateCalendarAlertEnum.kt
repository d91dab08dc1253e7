package com.dorridor.npc.enums.ai

/**
 * 创建类型
 * @param typeCode 类型
 * @param description 描述
 */
enum class AiAssistantCreateCalendarAlertEnum(
    val typeCode: Int,
    description: String
) {
    /**
     * Only typeCode is kept as a property; the description argument is not stored.
     */
    ASSISTANT_CALENDAR_REMINDER_ (3, "AI助手日历提醒"),
    ASSISTANT_CALENDAR_CONFLICT_REMINDER_ (4,"AI助手日历冲突提醒"),
}
