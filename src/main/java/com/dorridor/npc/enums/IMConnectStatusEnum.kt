/*
 * Describes the IM connection states (init, connecting and connected) and lets callers look up a
 * state by its numeric code.
 */
package com.dorridor.npc.enums

/** description: IM 连接状态*/
enum class IMConnectStatusEnum(val statusCode: Int, val desc: String) {
    CONNECT_STATUS_INIT(0, "Init"),
    CONNECT_STATUS_CONNECTING(1, "Connecting"),
    CONNECT_STATUS_CONNECTED(2, "Connected");

    companion object {
        /**
         * Operator get lets IMConnectStatusEnum[2] return CONNECTED; any code outside 0 to 2
         * returns null.
         */
        operator fun get(code: Int): IMConnectStatusEnum? {
            IMConnectStatusEnum.values().forEach {
                if (it.statusCode == code) {
                    // The labeled return exits get itself from inside the forEach lambda, not just
                    // the current iteration.
                    return@get it
                }
            }
            return null
        }
    }
}
