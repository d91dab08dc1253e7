/*
 * Maps a group member's role to an integer code: ordinary user is 0, admin is 1 and owner is 2.
 */
package com.dorridor.npc.enums

/** description: 群中用户类型枚举定义 */
enum class GroupRoleTypeEnum(val typeCode: Int, val desc: String) {
    GROUP_USER(0, "普通用户"),
    GROUP_ADMIN(1, "管理员"),
    GROUP_OWNER(2, "群主");

    /**
     * JvmName gives this function a different JVM name, so it does not clash with the getter
     * generated for the typeCode property.
     */
    @JvmName("typeCodeOf")
    fun getTypeCode(): Int = typeCode
}
