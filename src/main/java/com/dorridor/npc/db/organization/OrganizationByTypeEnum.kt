package com.dorridor.npc.db.organization

/**
 * Invitation type
 */
enum class OrganizationByTypeEnum(val byType: Int, desc: String) {
    /**
     * Invite by phone number
     */
    PHONE(1, "手机号邀请"),

    /**
     * Invite by e-mail
     */
    EMAIL(2, "邮箱邀请");

    @JvmName("byTypeOf")
    fun getByType(): Int = byType
}
