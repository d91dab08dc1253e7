package com.dorridor.npc.entity

import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.api.bean.model.spark.ReminderInfo
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.FriendPiecesResp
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
