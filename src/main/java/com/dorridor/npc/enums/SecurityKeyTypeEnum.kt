/*
 * Codes 1, 2 and 3 for the first setting, change and reset of a security key.
 */
package com.dorridor.npc.enums

/**
 * 设置安全密钥
 */
enum class SecurityKeyTypeEnum (val typeCode: Int,val desc: String){
    FIRST_SET_SECURITY_KEY(1, "手机用户第一次设置安全密钥"),
    CHANGE_SECURITY_KEY(2, "修改密钥"),
    //已有密钥，忘记密码，需要重置
    RESET_SECURITY_KEY(3, "忘记密码，重新设置密钥");

    /**
     * The JVM name typeCodeOf stops this function from clashing with the getTypeCode getter that
     * the typeCode property already produces; Kotlin callers still write getTypeCode().
     */
    @JvmName("typeCodeOf")
    fun getTypeCode(): Int = typeCode
}
