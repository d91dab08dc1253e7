/*
 * Mutable data holder for a text message request: content, custom forward mode, task mode, target
 * ids, a custom message tag and receivers.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.api.bean.req.ForwardReq.Receiver
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum

/**
 * Each property has a default; receiverList starts as a new empty list rather than null, so
 * receivers can be added without a null check.
 */
data class MessageRequestText(
    var fullName: String? = null,
    var content: String? = null,
    /**
     * 自定义模式类型
     */
    var forwardType: Int = ForwardTypeEnum.ONE_BY_ONE.typecode,
    /**
     * 任务模式
     */
    var taskType: Int = TaskTypeEnum.TASK_NPC.taskTypeCode,
    var currType: Int = TaskTypeEnum.TASK_NPC.taskTypeCode,
    var currId: String? = null,
    var headImgUrl: String? = null,
    var deviceId: String? = null,
    var replyId: String? = null,

    /**
     * 消息合并转发标记
     */
    var concatFlag: Int? = null,
    /**
     * 自定义消息打标识
     */
    var msgType: Int? = null,

    /**
     * 收件人名单
     */
    var receiverList: MutableList<Receiver>? = mutableListOf()
)
