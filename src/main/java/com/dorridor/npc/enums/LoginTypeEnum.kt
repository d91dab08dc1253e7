/*
 * Distinguishes email login (code 0) from phone login (code 1) and converts a possibly null code
 * back into one of them.
 */
package com.dorridor.npc.enums

enum class LoginTypeEnum(val typeCode: Int, val desc: String) {
    LOGIN_TYPE_EMAIL(0, "邮箱登录"),
    LOGIN_TYPE_PHONE(1, "手机号登录");

    companion object {
        /** description:  根据登录类型代码 获取登录类型枚举*/
        fun getLoginTypeEnum(typeCode: Int?) : LoginTypeEnum {
            var loginTypeEnum: LoginTypeEnum? = null
            for (lte in values()) {
                // The null check sits inside the loop, so a null code matches nothing and drops
                // through to the default below.
                if (typeCode != null && lte.typeCode == typeCode) {
                    loginTypeEnum = lte
                    break
                }
            }
            // A null or unknown code, such as 5, yields LOGIN_TYPE_PHONE, so callers never get
            // null.
            if (loginTypeEnum == null) {
                loginTypeEnum = LOGIN_TYPE_PHONE
            }
            return loginTypeEnum
        }
    }
}
