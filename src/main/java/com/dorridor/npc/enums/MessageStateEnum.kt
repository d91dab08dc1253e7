/*
 * Names the delivery and read states of a message by code.
 */
package com.dorridor.npc.enums

/**
 * desc has no val, so entries do not keep it.
 */
enum class MessageStateEnum(val stateCode: Int, desc: String) {

    SEND_SUCCESS(1, "接收成功，蓝色双勾"),

    READ_SUCCESS(2, "消息已读，蓝色双勾");
}
