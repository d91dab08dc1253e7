package com.dorridor.npc.ui.sparks.constant

/**
 * AI prompt 结果的请求状态 (AiPromptResultBean.status)
 */
enum class SparkAiPromptTypeEnum(val typeCode: Int, val desc: String) {
    UN_REQUEST(0, "未请求"),
    REQUESTING(1, "请求中"),
    SUCCESS(2, "成功"),
    FAILED(3, "失败"),
}
