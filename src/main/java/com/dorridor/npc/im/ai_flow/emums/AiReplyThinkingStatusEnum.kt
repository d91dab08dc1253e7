/*
 * States of an AI reply's thinking step, each with an int code and a name.
 */
package com.dorridor.npc.im.ai_flow.emums

enum class AiReplyThinkingStatusEnum(
    var status: Int,
    var statusStr: String,
    desc: String,
) {
    PROCESSING(1, "PROCESSING", "处理中"),
    SUCCESS(2, "SUCCESS", "成功"),
    FAILED(3, "FAILED", "失败"),
}
