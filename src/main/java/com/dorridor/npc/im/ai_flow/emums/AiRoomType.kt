/*
 * AI chat room kinds, each with an int type code; desc is not kept.
 */
package com.dorridor.npc.im.ai_flow.emums

enum class AiRoomType (
    val type: Int,
    desc: String
) {
    ASSISTANT(1, "小助手"),
    COLUMN(2, "column房间"),
    OUTPUT(3, "output房间"),
    DEEPSEEK(4, "Deepseek"),
    CHATGPT(5, "ChatGPT"),
}
