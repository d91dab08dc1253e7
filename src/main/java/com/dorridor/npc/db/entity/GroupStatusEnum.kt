package com.dorridor.npc.db.entity

/**
 * 群状态
 */
enum class GroupStatusEnum(val statusCode: Int, desc: String) {
    /** 正常 */
    NORMAL(1, "正常"),

    /** 解散 */
    DISBAND(2, "解散");

    @JvmName("statusCodeOf")
    fun getStatusCode(): Int = statusCode
}
