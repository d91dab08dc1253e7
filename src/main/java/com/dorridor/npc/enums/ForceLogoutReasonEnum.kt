/*
 * Lists the numeric reasons a session can be forced offline, each with a description; the lookup
 * turns an incoming code into an entry.
 */
package com.dorridor.npc.enums

/**
 *描述:强制下线原因
 */
enum class ForceLogoutReasonEnum(val reason: Int, val desc: String) {
    /**账号在其他手机上登录*/
    LOGIN_OTHER_PHONE(1, "账号在其他手机上登录"),

    /**账号在其他web设备上登录*/
    LOGIN_OTHER_WEB(2, "账号在其他web设备上登录"),

    /**账号在其他手机上登出*/
    LOGOUT_OTHER_PHONE(3, "账号在手机上登出"),

    /**账号在其他手机上重新设置了密码*/
    LOGOUT_RESET_PWD_PHONE(4, "手机上重新设置了密码"),

    /**在其他设备强制踢下线*/
    LOGOUT_FORCED_OFFLINE(5, "在其他设备强制踢下线"),

    /**账户删除后强制下线*/
    LOGOUT_DELETE_ACCOUNT(6, "帐户删除后强制下线");

    companion object {
        fun getForceLogoutReasonEnum(reason: Int): ForceLogoutReasonEnum {
            // Linear search on reason; an unknown code such as 0 or 7 falls back to
            // LOGIN_OTHER_PHONE rather than null.
            return entries.find { it.reason == reason } ?: LOGIN_OTHER_PHONE
        }
    }
}
