/*
 * Holds one chat message entry as a mutable record of nullable fields: text, sender, timestamps,
 * numeric type codes, and an optional file, location and suggested replies.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.db.entity.LocationInfo
import com.dorridor.npc.entity.FileX

/**
 * Every property defaults to null, so an instance can be built with no arguments; equals, hashCode
 * and copy cover all twenty properties.
 */
data class WorkBenchChatFlag(
    var flagsGroupTime: String? = null,
    var replySuggest: List<String>?=null,
    var content: String? = null,
    var createBy: String? = null,
    var createTime: Long? = null,
    var deviceType: Int? = null,
    var file: FileX? = null,
    var flagTime: Long? = null,
    var fullName: String? = null,
    var headImgUrl: String? = null,
    var id: String? = null,
    var localId: String? = null,
    var msgType: Int? = null,
    var notifyType: Int? = null,
    var receiverId: String? = null,
    var status: Int? = null,
    var taskType: Int? = null,
    var subTaskType: Int? = null,
    var updateTime: Long? = null,
    var locationInfo: LocationInfo?=null
)
