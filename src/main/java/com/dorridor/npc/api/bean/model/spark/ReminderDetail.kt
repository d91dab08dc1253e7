/*
 * Holds one reminder as a mutable record: its text, status, group and creator, reminder
 * timestamps, alert, sharing details and a local-deletion flag.
 */
package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.FlagMsgInfo
import com.dorridor.npc.api.bean.req.SharedByMsg

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Being a data
 * class, equals and hashCode compare every field, including mIsClientDeleted and the sharedUsers
 * list. Two copies that differ only in local deletion are therefore unequal.
 */
data class ReminderDetail(
    var id: String? = null,
    var status: Int? = 0,
    var important: Int? = 0,
    var body: String? = null,
    var text: String? = null, // 内容
    var groupId: String? = null,
    var createBy: String? = null,   //创建者
    var groupName: String? = null,
    var creatorName: String? = null,
    var groupType: Int? = null,
    var latestRemindTime: Long? = null, // 时间戳
    var latestRemindEndTime: Long? = null, // 时间戳
    var remindTime: Long? = 0, // 时间戳
    var updateTime: Long? = null,
    var remindTimeType: Int? = 0,
    var alert: AlertBean? = null,
    var flagMsgInfo: FlagMsgInfo? = null,
    var acceptStatus: Int = 0,
    var deleteFlag: Int = 0,
    var needCompletionFeedback: Boolean = false,
    var copyFrom: String? = null,
    var groupColor: String? = null,
    var sharedByMessage: SharedByMsg? = null,
    var reminderType: Int = 0,
    var summary: String? = null,
    var sharedUsers: MutableList<ReminderShareUser> = mutableListOf(),
    var mIsClientDeleted: Boolean = false,//标记该条reminder是否被本地删除
)
