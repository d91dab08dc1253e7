/*
 * Lists phone and email verification modes, each by password or code, and maps a code back to its
 * mode.
 */
package com.dorridor.npc.enums

enum class AuthTypeEnum(val typeCode:Int,val desc:String) {
    AUTH_TYPE_PWD_PHONE(0, "手机号密码验证"),
    AUTH_TYPE_CODE_PHONE(1, "手机号验证码验证"),
    AUTH_TYPE_PWD_EMAIL(3, "邮箱密码验证"),
    AUTH_TYPE_CODE_EMAIL(4, "邮箱验证码验证");

    companion object {
        /**
         * Unmatched codes fall back to AUTH_TYPE_PWD_PHONE, e.g. getAuthTypeEnum(2) returns
         * phone-password.
         */
        fun getAuthTypeEnum(typeCode: Int):AuthTypeEnum{
            return AuthTypeEnum.values().find {
                it.typeCode == typeCode
            } ?: AUTH_TYPE_PWD_PHONE
        }
    }

}
