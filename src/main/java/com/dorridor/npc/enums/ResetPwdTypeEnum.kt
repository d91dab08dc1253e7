/*
 * Names password and verification modes by typeCode 1 to 5. ONLY_SET_SECURITY_KEY, code 5, covers
 * setting the chat message security key.
 */
package com.dorridor.npc.enums

/**
 * 类型 1 手机用户第一次登录设置密码 2 常规重置密码 3 仅显示验证码 4 仅显示设置密码
 */
enum class ResetPwdTypeEnum(val typeCode: Int, val desc: String) {
    FIRST_SET_PWD(1, "手机用户第一次登录设置密码"),
    NORMAL_RESET_PWD(2, "常规重置密码"),
    ONLY_VERIFY_CODE(3, "仅显示验证码"),
    ONLY_SET_PWD(4, "仅显示设置密码"),
    /**
     * 聊天消息设置安全认证密钥
     */
    ONLY_SET_SECURITY_KEY(5, "聊天消息设置安全认证密钥");

    @JvmName("descOf")
    fun getDesc(): String {
        return desc
    }

    @JvmName("typeCodeOf")
    fun getTypeCode(): Int {
        return typeCode
    }


}
