/*
 * Multi-select modes of the chat panel, coded 0 to 3, with 0 meaning no selection.
 */
package com.dorridor.npc.enums

/**
 * 聊天面板多选状态
 */
enum class ChatSelectModeEnum(var mode: Int, var desc: String) {
    CHAT_SELECT_MODE_NONE(0, "默认状态"),
    CHAT_SELECT_MODE_MULTI_SELECT(1, "消息多选"), // 消息多选
    CHAT_SELECT_MODE_CREATE_THREAD(2, "创建thread"), // 创建 Thread
    CHAT_SELECT_MODE_CREATE_APP(3, "创建应用"),  // 创建应用
}
