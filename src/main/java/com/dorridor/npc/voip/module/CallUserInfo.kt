/*
 * Gathers the details of one call into a single serializable value, such as ids, contact details,
 * the count of unanswered calls and a block notice, and can also carry a PadVoSocket and a
 * CallUserExtend.
 */
package com.dorridor.npc.voip.module

import java.io.Serializable

/**
 * Only callCount and isWeakNetworkCallEnd have non-null defaults, 0 and false. Java serialization
 * of an instance also needs whatever data holds to be serializable.
 */
data class CallUserInfo(
    var taskType: Int? = null,//工单类型
    var relatedId: String? = null,//关联id
    var name: String? = null,
    var blockMsg: String? = null,//拉黑提示
    var sessionId: String? = null,//会话id
    var callRecordId: String? = null,//呼叫记录id
    var launchUserId: String? = null,//发起用户id
    var email: String? = null,
    var cover: List<String>? = null,//封面图片
    var userIds: List<String>? = null,//关联第三方id
    var callCount: Int = 0,//未接听呼叫次数
    var phone: String? = null,
    var callType: Int? = null,//呼叫类型
    var screenType: Int? = null,
    var dataId: String? = null,
    var blockUserId: String? = null,//黑名单id
    var data: PadVoSocket? = null,
    var isWeakNetworkCallEnd: Boolean = false,//是否弱网环境自动结束通话
    var msgId: String? = null,
    var extend: CallUserExtend? = null
) : Serializable
