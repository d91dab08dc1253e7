/*
 * Lists chat panel states with numeric codes; two helpers sort them into multi-select states and
 * non-default states.
 */
package com.dorridor.npc.enums

/**
 * 面板状态
 */
enum class ChatInfoStatusEnum(val statusCode: Int, val desc: String) {
    CHAT_INFO_STATUS_CANCEL(1, "默认状态"),
    CHAT_INFO_STATUS_SELECT(2, "多选状态"), // 多选模式
    CHAT_INFO_STATUS_THREAD(3, "Thread 多选状态"),//创建 Thread 操作
    CHAT_INFO_STATUS_TANKA(4, "Tanka 多选状态"),// 创建 tanka 操作
    CHAT_INFO_STATUS_EDITING(5, "Editing 状态"), //编辑状态
    CHAT_INFO_STATUS_REPLY(6, "Reply 状态"), //回复状态
    CHAT_INFO_STATUS_AUDIO_RECORDING(7, "语音录制状态，录制中"),
    CHAT_INFO_STATUS_LONG_AUDIO_RECORDING(8, "语音录制状态，长语音录制中"),
    CHAT_INFO_STATUS_LONG_AUDIO_RECORDED(9, "语音录制状态，长语音录制完毕"),
    CHAT_INFO_STATUS_D_SEARCH(10, "D页面搜索状态")
    ;

    fun isMultiple(): Boolean {
        // Compares codes, not identities: codes 2 to 4 (SELECT, THREAD, TANKA) pass, so any state
        // later given a code in that range also counts as multi-select.
        return CHAT_INFO_STATUS_SELECT.statusCode <= statusCode && statusCode <= CHAT_INFO_STATUS_TANKA.statusCode
    }

    fun isNotNormal(): Boolean {
        return this != CHAT_INFO_STATUS_CANCEL
    }
}
