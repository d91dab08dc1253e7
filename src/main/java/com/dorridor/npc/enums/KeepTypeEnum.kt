/*
 * Classifies a kept item's content as plain text, note or email, other chat message, or mixed,
 * with codes 1 to 4.
 */
package com.dorridor.npc.enums

enum class KeepTypeEnum(val typeCode: Int, val desc: String) {
    KEEP_TEXT(1,"纯文本样式"),
    KEEP_NOTE(2,"note email相关"),
    KEEP_CHAT(3,"非note email的聊天消息类型"),
    KEEP_MIXTURE(4,"混合类型");
}
