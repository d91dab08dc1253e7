package com.dorridor.npc.enums

//接收状态
enum class ReceiveStatusEnum(private val statusCode: Int, private val action: String, private val desc: String) {
    /**
     * Code 0 is received but unread, 1 is read; each carries an action string.
     */
    RECEIVE_STATUS_RECEIVE(0, "receiveStatusreceive", "接收，未读"),
    READ(1, "read", "已读");

    fun getAction(): String {
        return action
    }

    fun getDesc(): String {
        return desc
    }

    fun getStatusCode(): Int {
        return statusCode
    }

}
