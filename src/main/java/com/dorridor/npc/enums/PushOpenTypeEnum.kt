/*
 * Lists push notification target pages by numeric type; OPEN_CHAT_A, type 1, is the only one.
 */
package com.dorridor.npc.enums

/**
 *
 * 推送跳转的页面
 */

enum class PushOpenTypeEnum(val type: Int, desc: String) {
    OPEN_CHAT_A(1, "打开ChatA列表");

    @JvmName("typeOf")
    fun getType(): Int {
        return type
    }
}
