package com.dorridor.npc.im.smart_reply

/** The scenario of a smart reply or AI flow request ("scenarioCode"); 0 means none. */
enum class SmartScenarioCodeEnum(val typeCode: Int) {
    AI_ASSISTANT(1),
    COLUMN(2),
    DEEP_SEEK(3),
    CHAT_GPT(4),
    SMART_MAIL(5),
}
