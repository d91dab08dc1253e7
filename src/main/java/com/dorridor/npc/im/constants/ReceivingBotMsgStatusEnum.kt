/*
 * Marks bot messages complete (0) or still receiving (1); explain is a constructor parameter only.
 */
package com.dorridor.npc.im.constants

/**
 * des：用来标识机器人消息的状态【完成、接收中】
 *
 */
enum class ReceivingBotMsgStatusEnum(val statusCode: Int, explain: String) {
    COMPLETE(0, "完成"),
    RECEIVING(1, "接收中..."),
}
