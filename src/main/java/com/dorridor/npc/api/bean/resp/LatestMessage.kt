/*
 * Holds one latest message as an immutable value: text, string timestamps, integer type and status
 * codes, an unread count and a list of user ids.
 */
package com.dorridor.npc.api.bean.resp

/**
 * Only taskType may be null; every other field must be supplied at construction.
 */
data class LatestMessage(
    val content: String,
    val title: String,
    val createBy: String,
    val updateBy: String,
    val createTime: String,
    val updateTime: String,
    val deviceType: Int,
    val fullName: String,
    val interest: Int,
    val id: String,
    val localId: String,
    val msgType: Int,
    val approvalStatus: Int,
    val notifyType: Int,
    val receiverId: String,
    val relationId: String,
    val rootId: String,
    val dataId: String,
    val date: String,
    val status: Int,
    val taskType: Int?,
    val tips: Tips,
    val unReadCount: Int,
    val extend: Extend,
    val userIdList: List<String>
)
