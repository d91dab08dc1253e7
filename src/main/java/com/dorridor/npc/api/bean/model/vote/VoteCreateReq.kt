/*
 * Describes a vote-creation request sent as a chat talk action, defaulting to the group-chat task
 * type and wrapping a VoteCreateInfo for the vote text, with verification, quoting, voter and
 * biometric fields that default to null.
 */
package com.dorridor.npc.api.bean.model.vote

import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.websocket.ChatAction

/**
 * Because info defaults to a new VoteCreateInfo, each request built without one gets its own fresh
 * local ID, while copy() reuses the same mutable info object.
 */
data class VoteCreateReq(
    /** talk */
    var action: String = ChatAction.TALK.action,
    /** 任务类型 */
    var taskType: Int? = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
    /** 目标id */
    var targetId: String? = null,
    var dataId: String? = null,
    /** 消息内容信息 */
    var info: VoteCreateInfo = VoteCreateInfo(),
    /** 已认证消息ID列表 */
    var verifiedMsgIds: List<String>? = null,
    var verifyType: Int? = null,
    var quotedMsgIds: List<String>? = null,
    /** 投票人列表 */
    var voters: List<String>? = null,
    var securityKey: String? = null,
    /** 生物识别token */
    var biometricRecognitionToken: String? = null,
    /** 生物识别方式 */
    var biometricRecognitionType: Int? = null,
    var ver: String = "20250609",
    /** 执行人 */
    var executor: String? = null,
    /** 候选人 */
    var verifyCandidate: String? = null,
    var verifyCode: Int? = null,
    /** 引用消息 */
    var quotedContent: String? = null,
    /** 引用的文件 */
    var quotedFiles: MutableList<VoteFile>? = null,
    /** 引用的图片 */
    var quotedPictures: MutableList<VoteFile>? = null,
    /** 请求的唯一标示 */
    var uniqueId: String? = null,
    /** 智能投票发起消息id */
    var smartVoteLaunchMsgId: String? = null
)
