/*
 * Maps each flow event push type to the typeName string it carries, such as "text" or "thinking".
 */
package com.dorridor.npc.im.constants

/**
 * des：flowEvent 推送类型的枚举
 *
 */
enum class FlowEventTypeEnum(val typeName: String) {
    TEXT("text"),                       //文本
    THINKING("thinking"),               //在想
    STEP("step"),                       //步骤
    MEMORY_SOURCES("memorySources"),    //记忆源
    MENTION_LIST_JSON("mentionListJSON"),
}
