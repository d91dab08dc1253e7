/*
 * Gives each message receive state a numeric code, an action string and a description.
 * RECEIVE_STATUS_RECEIVE is code 0 (received, unread) and READ is code 1.
 */
package com.dorridor.npc.enums

//接收状态
enum class ReceiveStatusEnum(val statusCode: Int, val action: String, val desc: String) {
    RECEIVE_STATUS_RECEIVE(0, "receiveStatusreceive", "接收，未读"),
    READ(1, "read", "已读");

    @JvmName("actionOf")
    fun getAction(): String {
        return action
    }

    @JvmName("descOf")
    fun getDesc(): String {
        return desc
    }

    @JvmName("statusCodeOf")
    fun getStatusCode(): Int {
        return statusCode
    }

}
