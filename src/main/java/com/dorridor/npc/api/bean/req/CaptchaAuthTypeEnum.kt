/*
 * Captcha purposes, each with a distinct typeCode from 1 to 11.
 */
package com.dorridor.npc.api.bean.req

/**
 * desc is only a constructor parameter, not stored as a property.
 */
enum class CaptchaAuthTypeEnum(
    val typeCode :Int,
    desc :String
) {
    AUTH_REGISTER(1 ,"注册" ),
    AUTH_LOGIN(2 ,"登录" ),
    AUTH_FORGOT_PWD(3 ,"登录时的忘记密码" ),
    AUTH_LOGGED_FORGOT_PWD(4 ,"登录后的忘记密码" ),
    AUTH_CHANGE_NUMBER(5 ,"改手机号" ),
    AUTH_SET_SECURITY_KEY(6 ,"设置密钥" ),
    AUTH_FORGOT_SECURITY_KEY(7 ,"忘记密钥" ),
    AUTH_DELETE_ACCOUNT(8 ,"删除账号" ),
    AUTH_SET_PWD(9 ,"设置密码" ),
    AUTH_DISBAND_ORG(10 ,"解散组织" ),
    AUTH_TRANSFER_ORG_OWNNER(11 ,"转移组织Ownner" ),
}
