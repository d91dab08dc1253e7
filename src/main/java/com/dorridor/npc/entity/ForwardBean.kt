package com.dorridor.npc.entity

import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.api.bean.model.spark.ReminderInfo
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.FriendPiecesResp
import com.dorridor.npc.api.bean.req.ForwardReq.Receiver
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.FileInfo
import com.dorridor.npc.db.entity.LiveLocationInfo
import com.dorridor.npc.db.entity.LocationInfo
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.entity.pieces.PieceInfo
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import java.io.Serializable
import com.dorridor.npc.App
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.DeviceTypeEnum
import com.dorridor.npc.enums.MentionUserTypeEnum
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import java.util.TimeZone

/**
 * A plain class, not a data class, so equals and hashCode compare identity. Default lists are
 * built per instance, so instances never share them. Serializing throws NotSerializableException
 * if any held value, including other and payload, is not Serializable.
 */
class ForwardBean(
    var selectMsgList: MutableList<DBMessage> = mutableListOf(),
    var forwardTypeEnum: ForwardTypeEnum = ForwardTypeEnum.ONE_BY_ONE,
    var forwardContentTypeEnum: ForwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CHAT_HISTORY,
    var user: DBContact? = null,
    var taskType: Int = TaskTypeEnum.TASK_NPC.taskTypeCode,
    var currType: Int = TaskTypeEnum.TASK_NPC.taskTypeCode,
    var channelType: Int = ChannelTypeEnum.TANKA.type,
    var applicationType: Int? = null,
    var currId: String = "",
    var content: String? = null,
    var fullName: String = "",
    var headImgUrl: String = "",
    var isReminder: Boolean? = null,
    var friendsResp: FriendsResp? = null,
    var appliPopContentTitle: String? = null,
    var deviceId: String = "",
    var selectKeepIdList: MutableList<String> = mutableListOf(),
    var receiverList: MutableList<Receiver> = mutableListOf(),
    var friendAttrPieceIdList: MutableList<String>? = mutableListOf(),
    var friendAttrPieceObjList: MutableList<FriendPiecesResp>? = mutableListOf(),
    var id: String? = null,
    var ids: MutableList<String>? = null,
    var reminderItemInfo: ReminderInfo? = null,
    var sparkInfoList: MutableList<SparkTabBean>? = null,
    var userId: String? = null,
    var piece: PieceInfo? = null,
    var title: String? = null,
    var other: Any? = null,
    var digestIds: MutableList<String>? = mutableListOf(),
    var reminderIds: MutableList<String> = mutableListOf(),
    var messageRequest: MessageRequest? = null,
    var replyId: String? = null,
    var replyInfo: MsgAppReplyInfo? = null,
    var concatFlag: Int? = null,
    var multipleReply: Boolean = false,
    var file: FileInfo? = null,
    var locationInfo: LocationInfo? = null,
    var liveLocationInfo: LiveLocationInfo? = null,
    var isCombineContent: Boolean = false,
    var labels: MutableList<DBMemoTag>? = mutableListOf(),
    var payload: Any? = null,
    var msgFilterText: Int? = null,
    var msgType: Int? = null,
) : Serializable {
    // Only a subset of fields is printed. Replies, files, locations, payload, labels and the id
    // lists other than selectKeepIdList never appear.
    override fun toString(): String {
        // A null content prints as 'null' inside quotes. selectMsgList expands to each message's
        // own toString.
        return "ForwardBean(selectMsgList=$selectMsgList, forwardTypeEnum=$forwardTypeEnum, forwardContentTypeEnum=$forwardContentTypeEnum, user=$user, taskType=$taskType, currType=$currType, currId='$currId', content='$content', fullName='$fullName', headImgUrl='$headImgUrl', deviceId='$deviceId', selectKeepIdList=$selectKeepIdList, receiverList=$receiverList, id=$id, userId=$userId)"
    }
}

/*
 * Builds the request map for sending a ForwardBean, returning null when the receiver is null.
 * Optional bean fields and arguments are added only when present, and lists only when non-empty,
 * while device type, default timezone and the bean's identity fields are always set. When messages
 * are selected, it adds their ids, a compose title and the participants: the group for group
 * chats, the lone sender when one sender id is found, and otherwise the current peer plus the
 * signed-in user.
 */
/**
 * replyLocalId and msgType are written only when passed. referList is forwarded unchanged when it
 * has entries.
 */
fun ForwardBean?.getMapReq(replyLocalId: String? = null, msgType: Int? = null, referList: List<Map<String, Any>>? = null): Map<String, Any>? {
    if (this == null) return null
    return mutableMapOf<String, Any>().apply {
        replyLocalId?.let {
            put("replyLocalId", it)
        }

        msgType?.let {
            put("msgType", it)
        }

        // The multipleReply Boolean is sent as 1 or 0.
        put("selectReply", if (multipleReply) 1 else 0)

        // applicationType is converted with toInt(), so the map holds an Int.
        this@getMapReq.applicationType?.let { put("applicationType", it.toInt()) }
        this@getMapReq.id?.let { put("id", it) }
        this@getMapReq.ids?.let { put("ids", it) }
        this@getMapReq.messageRequest?.let { put("messageRequest", it) }
        // These go in unconditionally, so the map type requires these properties to be non-null.
        put("fullName", this@getMapReq.fullName)
        put("headImgUrl", this@getMapReq.headImgUrl)
        put("deviceId", this@getMapReq.deviceId)
        this@getMapReq.replyId?.let { put("replyId", it) }
        this@getMapReq.replyInfo?.let { put("replyInfo", it) }
        put("deviceType", DeviceTypeEnum.ANDROID.deviceTypeCode)
        // The zone id is read at call time from the device default, such as "Asia/Shanghai".
        put("timezone", TimeZone.getDefault().id)
        put("taskType", this@getMapReq.taskType)
        put("currType", this@getMapReq.currType)
        put("channelType", this@getMapReq.channelType)
        put("currId", this@getMapReq.currId)
        put("forwardType", this@getMapReq.forwardTypeEnum.typecode)
        this@getMapReq.content?.let { put("content", it) }
        this@getMapReq.concatFlag?.let { put("concatFlag", it.toInt()) }
        this@getMapReq.userId?.let { put("userId", it) }
        // An empty list is dropped just as null is.
        this@getMapReq.friendAttrPieceIdList?.takeIf { it.isNotEmpty() }?.let { put("friendAttrPieceIdList", it) }
        val selectMsgList = this@getMapReq.selectMsgList
        // With no selected messages, the whole compose block is skipped.
        if (selectMsgList.isNotEmpty()) {
            put("msgIdList", selectMsgList.map { it.msgId })
            put("composeTitle", MessageTextUtils.getComposeTitle(App.context, this@getMapReq.currType, this@getMapReq.currId, this@getMapReq.fullName, selectMsgList))
            // In a group chat the group itself is the only participant. Its name comes from the
            // session title, or "" when no session is found.
            if (this@getMapReq.currType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                // 群聊
                put("composeParticipantsIds", arrayOf(this@getMapReq.currId).asList())
                put("composeParticipantsNames", arrayOf(DBManager.getDBSession(this@getMapReq.currId, false)?.titleName
                        ?: "").asList())
            } else {
                val senderIds = MessageTextUtils.getSenderIds(selectMsgList)
                // If, for example, three selected messages all come from one user, that user's id
                // and contact name are the participants.
                if (senderIds.size == 1) {
                    val id = senderIds.first()
                    // 只有一个人发送
                    put("composeParticipantsIds", arrayOf(id).asList())
                    put("composeParticipantsNames", arrayOf(DBContactsManage.getDBContactByName(id)
                            ?: "").asList())
                } else {
                    // With several senders, the peer and the signed-in user are listed in that
                    // order. Names line up with ids by index.
                    put("composeParticipantsIds", arrayOf(this@getMapReq.currId, AccountManager.instance.userId).asList())
                    put("composeParticipantsNames", arrayOf(DBContactsManage.getDBContactByName(this@getMapReq.currId)
                            ?: "", AccountManager.instance.fullName).asList())
                }
            }
        }
        referList?.takeIf { list -> list.isNotEmpty() }?.let { list ->
            if (list.any { it["type"]?.toString()?.toInt()?.let { type -> MentionUserTypeEnum.isMoman(type) } == true }) {
                put("referNpcFlag", 1)
            }
            put("referList", list)
        }

        // An empty receiverList is left out.
        this@getMapReq.receiverList.takeIf { it.isNotEmpty() }?.let { put("receiverList", it) }

        this@getMapReq.file?.let {
            // The file is copied into a fresh nested map of just these fields.
            put("file", mutableMapOf("type" to it.type,
                    "source" to it.source,
                    "thumbnail" to it.thumbnail,
                    "size" to it.size,
                    "width" to it.width,
                    "height" to it.height,
                    "expireTime" to it.expireTime,
                    "duration" to it.duration,
                    "name" to it.name))
        }

        this@getMapReq.locationInfo?.run {
            put("locationInfo", mutableMapOf(
                    "latitude" to this.latitude,
                    "longitude" to this.longitude,
                    "locationName" to this.locationName,
                    "locationAddr" to this.locationAddr))
        }

        this@getMapReq.liveLocationInfo?.run {
            // The duration is sent under the key durationMilliSecond.
            put("liveLocationInfo", mutableMapOf(
                    "latitude" to this.latitude,
                    "longitude" to this.longitude,
                    "durationMilliSecond" to this.duration,
                    "deviceId" to this.deviceId))
        }
    }
}
