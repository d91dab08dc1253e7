/*
 * Holds one serializable response record that mixes friend, message, schedule, task and
 * application attributes, and nearly every field is mutable and has a default. The nested extend
 * field has the same type, so one record can carry another. The single method copies a few fields
 * into a tab bean.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.Schedule
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.pieces.Piece
import com.dorridor.npc.entity.pieces.PieceLink
import com.dorridor.npc.enums.MessageTypeEnum
import java.io.Serializable
import java.util.TreeMap

/**
 * Defaults differ by field. Timestamps start at 0, not null, and alert and schedule start as new
 * objects. Most lists start empty, but pieces and pieceLinks start null. As a data class, equals,
 * hashCode and copy use every constructor field, including the UI flags isSelected and
 * isShowSelected. Copy is shallow, so lists and nested objects are shared with the copy.
 */
data class FriendsResp(
        val creator: Creator? = null,
        var accepted: Any? = null,
        var attachmentList: MutableList<String>? = mutableListOf(),
        var content: String? = "",
        var msgType: Int = MessageTypeEnum.TXT.typeCode,
        var amount: Int = 0,
        var allDay: Int = 0,
        var creatorName: String? = null,
        var relatedIds: MutableList<String> = mutableListOf(),
        var userId: String? = null,
        var name: String? = null,
        var createBy: String? = null,
        var eventTitle: String? = null,
        var friendAttr: FriendAttr? = null,
        var alert: AlertBean? = AlertBean(),
        var schedule: Schedule? = Schedule(),
        var description: String? = null,
        var friendInfo: User? = null,
        var alias: String? = null,
        var blackFlag: Int? = null,
        var blockFlag: Int? = null,
        var friendType: Int? = null,
        var muteFlag: Int = 0,
        var rank: Int? = null,
        var stickyFlag: Int? = null,
        var startTime: Long? = 0,
        var applications: TreeMap<String, String>? = null,
        var endTime: Long? = 0,
        var fullName: String? = null,
        var timezone: String? = null,
        var updateBy: String? = null,
        var receiverId: String? = null,
        var createTime: Long? = 0,
        var updateTime: Long? = 0,
        var file: Message.FileBean? = null,
        var friendList: MutableList<User>? = mutableListOf(),
        var id: String? = null,
        var calendarId: Long = 0,
        var applicationId: String? = null,
        var localId: String? = null,
        var duration: Long = 0,
        var openFlag: Int? = null,
        var appSrcMsg: Boolean? = false,
        var overdue: Boolean? = false,
        var isSelected: Boolean = false,
        var isShowSelected: Boolean = false,
        var isSystem: Int = 0,
        var deleteFlag: Int? = 0,
        var mergeFlag: Int? = null,
        var status: Int? = 0,
        var important: Int? = 0,
        var applicationType: Int? = 0,
        var keepType: Int? = 0,
        var taskType: Int? = 0,
        var termType: Int? = 0,
        var termTypes: MutableList<Int>? = mutableListOf(),
        var msgList: MutableList<FriendsMsg>? = mutableListOf(),
        var pieces: MutableList<Piece>? = null,
        var pieceLinks: MutableList<PieceLink>? = null,
        var extend: FriendsResp? = null,
        var relatedApplications: RelatedApplications? = null,
        var sourceMsg: FriendsSourceMsg? = null,
        var title: String? = null,
        var eventLocation: String? = null,
        var displayColor: Int? = null,
        var remindTime: Long? = null,
        var remindTimeType: Int? = null,
        var groupId: String? = null,
        var groupName: String? = null
) : Serializable {

    // Builds a new SparkTabBean on each call from five fields and leaves the rest of the bean at
    // its own defaults.
    fun toSparkTabBean(): SparkTabBean {
        val bean = SparkTabBean()
        bean.id = id
        bean.title = title
        // The summary comes from content, not from description.
        bean.summary = content
        // Passed through as is, so a null set after construction reaches the bean as null.
        bean.createTime = createTime
        // The list is handed over as is and not copied here, so later changes to it may be seen
        // from both objects.
        bean.relatedIds = relatedIds

        return bean
    }
}
