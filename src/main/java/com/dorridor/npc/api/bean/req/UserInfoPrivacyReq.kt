/*
 * Carries a user's privacy and notification settings as one request object. Every field is
 * nullable and defaults to null, so a caller can set only the settings it means to send.
 */
package com.dorridor.npc.api.bean.req

/**
 * As a data class, it gets equals, hashCode, copy and toString built from all twelve properties.
 */
data class UserInfoPrivacyReq(
    var userId: String?= null,  //uid
    var contactsPrivacy: Int? = null,  //个人信息隐私设置
    var callsPrivacy: Int? = null,  // 个人信息隐私设置
    var groupPrivacy: Int? = null,   // 个人信息隐私设置
    var previewFlag: Int? = null,
    var securityKeyFlag: Int? = null,
    var emojiPushFlag: Int? = null,
    var crossOrgPushFlag: Int? = null,
    var mobileSilenceFlag: Int? = null,
    var outputPushFlag: Int? = null,
    var homePage: Int? = null,
    var archiveSwitch: Int? = null
)
