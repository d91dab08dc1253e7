/*
 * Mutable data holder for a message to send or forward, with its content, target ids and
 * recipients as friend receivers or group member ids.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.api.bean.req.ForwardReq.Receiver
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum

/**
 * Every property has a default, so a no-argument build starts with TASK_NPC codes and null lists.
 */
data class MessageRequest(
    var fullName: String? = null,
    var content: String? = null,
    var forwardContentTypeEnum: ForwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CHAT_HISTORY,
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
     * 好友名单
     */
    var receiverList: MutableList<Receiver>? = null,
    /**
     * 群名单
     */
    var memberIdList: MutableList<String>? = null
)
