/*
 * Lists the kinds of email by numeric type code, starting at 1, each with a Chinese description.
 */
package com.dorridor.npc.enums

enum class EmailTypeEnum {
    EMAIL_TYPE_INVITE_REGISTER(1, "邀请注册"),
    EMAIL_TYPE_EMAIL_VERIFY(2, "邮箱验证"),
    EMAIL_TYPE_RESET_PWD(3, "重置密码");

    val typeCode: Int
    val desc: String

    constructor(typeCode: Int, desc: String) {
        this.typeCode = typeCode
        this.desc = desc
    }
}
