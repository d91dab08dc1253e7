/*
 * Voice recording modes with integer types; isSmartReply is true only for SMART_REPLY.
 */
package com.dorridor.npc.im.view

enum class VoiceRecordModeEnum(val type: Int) {
    NONE(0),

    //直接发送语音到某个聊天
    SEND_TO_CHAT(1),

    //智能回复
    SMART_REPLY(2),
    ;

    val isSmartReply: Boolean
        get() = this == SMART_REPLY

}
