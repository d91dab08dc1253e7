/*
 * Holds optional verification and account fields; every property is nullable and defaults to null.
 */
package com.dorridor.npc.api.bean.req

data class SecurityKeyBean(
    var verifyCode: String? = null,
    var securityKey: String? = null,
    var userName: String? = null,
    var findUserType: Int? = null,
    var newPassword: Int? = null // 密码
)
