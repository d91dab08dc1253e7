/*
 * Holds one message record as a mutable, Serializable data class. It carries sender and receiver
 * ids, content and file details, and timestamps. It also keeps local audio playback state and
 * nested messages of the same type in msgList.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.base.AppBean
import com.dorridor.npc.db.Message
import com.dorridor.npc.enums.AudioPlayStatusEnum
import java.io.Serializable

/**
 * Only parameters with defaults may be left out when constructing; every other one, including
 * extend and msgList, must be passed. Equality, hashCode and copy cover every constructor field,
 * so changing audioProgress or audioPlayStatusEnum changes equals results.
 */
data class FriendsMsg(
    var content: String,
    var createBy: String,
    var title: String,
    var createTime: Long,
    var deviceType: Int,
    var extend: FriendsResp,
    var fullName: String? = "",
    var headImgUrl: String,
    var file: Message.FileBean? = null,
    var id: String,
    var msgType: Int,
    var notifyType: Int,
    var originalFileName: String,
    var receiverId: String,
    var source: String,
    var audioPlayStatusEnum: AudioPlayStatusEnum = AudioPlayStatusEnum.STOP,
    var audioMaxProgress: Int = 0,
    var audioProgress: Int = 0,
    var thumbnail: String,
    var status: Int,
    var taskType: Int,
    var updateTime: Long = 0,
    var duration: Long = 0,
    val reply: Message? = null,
    var mergeFlag: Int? = null,
    var timezone: String? = null,
    var roomId: String? = null,
    var deviceId: String? = null,
    var msgList: List<FriendsMsg>,
    var relationId: String? = null,
    var userId: String? = null,
    var unReadCount: Int =0,
    var app:AppBean?=null,
    var localId:String?=null
) : Serializable
