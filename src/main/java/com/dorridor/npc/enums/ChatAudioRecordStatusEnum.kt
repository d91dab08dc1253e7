/*
 * Tracks recording state: idle, recording, locked recording and locked recording finished, coded 0
 * to 3.
 */
package com.dorridor.npc.enums

/**
 * 聊天音频录音操作状态
 */
enum class ChatAudioRecordStatusEnum(
    var status: Int,
    var desc: String
) {
    CHAT_AUDIO_RECORD_STATUS_NONE(0, "默认状态"),
    CHAT_AUDIO_RECORD_STATUS_RECORDING(1, "录音中"),
    CHAT_AUDIO_RECORD_STATUS_LONG_RECORDING(2, "录音锁定中"),
    CHAT_AUDIO_RECORD_STATUS_LONG_RECORDED(3, "录音锁定完成");
}
