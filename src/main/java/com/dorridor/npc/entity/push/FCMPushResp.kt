/*
 * Holds one push message as a mutable Java-serializable object: notification text, message ids and
 * times, channel, and an optional call command.
 */
package com.dorridor.npc.entity.push

import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.voip.module.CallCmdData
import java.io.Serializable

/**
 * Every property defaults to null except channelType, which starts as the TANKA channel's type,
 * and isOutputPush, which starts false; a non-null commandBean must itself be serializable, or
 * Java serialization of this object fails.
 */
class FCMPushResp(
    var taskType: Int? = null,
    var relatedId: String? = null,
    var orgId: String? = null,
    var msgId: String? = null,
    var body: String? = null,
    var title: String? = null,
    var badge: Int? = null,
    var dataId: String? = null,
    var notifyType: Int? = null,
    var type: Int? = null,
    var timestamp: Long? = null,
    var msgType: Int? = null,
    var tag: String? = null,
    var targetMsgId: String? = null,
    var targetMsgTime: Long? = null,
    var sendTime: String? = null,
    var channelType: Int = ChannelTypeEnum.TANKA.type,

    var isOnlyThreadMsg: Boolean? = null,
    //语音通话指令
    var commandBean: CallCmdData? = null,
    var isOutputPush: Boolean = false,

    var link: String? = null,
    var module: String? = null,

    var arenaRoomId: String? = null

) : Serializable
