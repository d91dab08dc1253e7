/*
 * Modes a chat message can be sent in, coded 0 to 6. Beyond the quote modes, it adds audio,
 * verification and smart-reply sending.
 */
package com.dorridor.npc.enums

/**
 * 聊天消息在发送时候的操作模式
 */
enum class ChatMsgSendModeEnum(var modeCode: Int, var desc: String) {
    CHAT_MSG_SEND_MODE_NORMAL(0, "默认状态"),
    CHAT_MSG_SEND_MODE_REPLY(1, "回复模式"), // 回复某个消息的时候
    CHAT_MSG_SEND_MODE_EDIT(2, "编辑模式"), // 编辑模式
    CHAT_MSG_SEND_MODE_TRANSLATION_FOR_OTHERS(3, "为他人翻译"), // 为他人翻译
    CHAT_MSG_SEND_MODE_AUDIO(4, "发送语音状态"), // 发送语音状态
    CHAT_MSG_SEND_VERIFY(5, "发送认证消息"), // 发送认证消息
    CHAT_MSG_SMART_REPLY(6, "Smart Reply") // Smart reply
    ;
}
