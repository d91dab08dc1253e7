/*
 * Maps group member status codes to named states; isDeleteGroupMember is true for 2, 3 and 4, and
 * false for 1 or any unlisted code.
 */
package com.dorridor.npc.im.sync.constants

/**
 * 群成员状态
 */
enum class GroupMemberStatus constructor(typeCode: Int, memo: String) {
    NORMAL(1, "正常"),
    EXIT(2, "退出"),
    REMOVE(3, "移除"),
    DISSOLVE(4, "解散");

    companion object {
        fun isDeleteGroupMember(status: Int): Boolean {
            return status == EXIT.typeCode || status == REMOVE.typeCode || status == DISSOLVE.typeCode
        }
    }

    val typeCode: Int
    val memo: String

    init {
        this.typeCode = typeCode
        this.memo = memo
    }
}
