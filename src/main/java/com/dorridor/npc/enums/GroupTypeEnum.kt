/*
 * Codes a group's kind: 0 for unmarked, 1 for chat, 2 for thread and 5 for enterprise.
 */
package com.dorridor.npc.enums

/** description: 群类型枚举定义 */
enum class GroupTypeEnum(val typeCode: Int, val desc: String) {
    NONE(0, "未标识"),
    CHAT(1, "聊天"),
    THREAD(2, "Thread"),
    ENTERPRISE(5, "企业");

    /**
     * This is renamed on the JVM so it does not clash with the getter generated for typeCode.
     */
    @JvmName("typeCodeOf")
    fun getTypeCode(): Int = typeCode
}
