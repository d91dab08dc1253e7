/*
 * Send modes map to integer codes; desc is never stored as a property.
 */
package com.dorridor.npc.db.entity.chat

enum class ChatSendTypeEnum(val type: Int, desc: String) {
    INPUT(1, "输入态"),
    VOICE(2, "语音状态"),//语音输入状态
    SMART_REPLY(3, "Smart Reply状态"),
}
