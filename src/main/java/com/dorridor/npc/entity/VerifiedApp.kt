/*
 * Record for one appId: reminder settings as Int codes, details of the applicant and the reply,
 * and verification messages.
 */
package com.dorridor.npc.entity

/**
 * appId has no default, so it must be passed on construction; remindTimeType is the only val.
 */
data class VerifiedApp(
    var appId: String?,
    val remindTimeType: Int = 0,
    var reminderStatus: Int = 0,
    var reminderType: Int = 0,
    var msgContent: String? = null,
    var msgSubContent: String? = null,
    // 申请信息
    var applyBy: String? = null,
    var applyByName: String? = null,
    // 回复信息
    var replyBy: String? = null,
    var replyMsg: InnerMessage? = null,
    var replyName: String? = null,
    // 验证消息
    var verifiedMsg: MutableList<InnerMessage>? = null
)
