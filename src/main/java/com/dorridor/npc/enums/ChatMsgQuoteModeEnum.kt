/*
 * Quote states of one message, coded 0 to 4; desc is only a constructor parameter, so it cannot be
 * read later.
 */
package com.dorridor.npc.enums

/**
 * 单个消息的当前状态
 */
enum class ChatMsgQuoteModeEnum(var modeCode: Int, desc: String) {
    CHAT_MSG_QUOTE_MODE_NORMAL(0, "默认状态，无引用"),
    CHAT_MSG_QUOTE_MODE_REPLY(1, "回复状态"), // 回复某个消息的时候
    CHAT_MSG_QUOTE_MODE_EDIT(2, "编辑状态"), // 当前消息处于编辑状态
    CHAT_MSG_QUOTE_MODE_TRANSLATION_FOR_OTHERS(3, "为他人翻译状态"), // 为他人翻译
    CHAT_MSG_QUOTE_MODE_VERIFY(4, "消息认证中"),
}
