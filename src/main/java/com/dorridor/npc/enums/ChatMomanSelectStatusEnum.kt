/*
 * Classifies how many Moman friends are present (none, one or several), coded 0, 1 and 2.
 */
package com.dorridor.npc.enums

/**
 * Moman选择状态
 */
enum class ChatMomanSelectStatusEnum(var status:Int, var desc:String) {
    CHAT_MOMAN_SELECT_STATUS_NONE(0,"没有Moman好友的情况"),
    CHAT_MOMAN_SELECT_STATUS_ONE(1,"一个Moman好友的情况"),
    CHAT_MOMAN_SELECT_STATUS_MULTI(2,"多个Moman好友的情况")
}
