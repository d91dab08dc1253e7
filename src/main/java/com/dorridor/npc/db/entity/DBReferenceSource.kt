/*
 * Stores a message segment's reference source as an embedded Realm object, built either from a
 * JSON object or from a SegmentReferenceSource model. The two constructors fill the nested
 * references differently. The JSON path sets a nested chat room, calendar, email or contact
 * reference only when its key yields a JSON object. The model path always creates all four nested
 * objects and fills defaults when the model's sub-reference is null.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.api.bean.model.msg.SegmentReferenceSource
import com.dorridor.npc.extension.checkValue

import io.realm.RealmObject
import io.realm.annotations.RealmClass

import org.json.JSONObject

/**
 * @name DBReferenceSource
 *
 * @desc 引用消息内容bean.
 *
 */
@RealmClass(embedded = true)
open class DBReferenceSource() : RealmObject(), IDBReferenceSource {

    final override var referenceSourceType = 0
    final override var highlightUrl: String? = null
    final override var referenceId: String? = null
    final override var referenceUrl: String? = null
    final override var referenceName: String? = null
    final override var chatRoomReference: DBChatRoomReference? = null  // 会话引用数据
    final override var calendarReference: DBCalendarReference? = null  // 日历引用数据
    final override var emailReference: DBEmailReference? = null        // email引用数据
    final override var contactReference: DBContactReference? = null    // 联系人引用数据

    /**
     * Delegates all parsing to initWithValue, so the JSON path and the model path never share
     * field-copying code.
     */
    constructor(obj: JSONObject) : this() {
        initWithValue(obj)
    }

    /**
     * After this constructor all four nested references are non-null. Absent model data becomes
     * null strings, 0 ints and an empty avatar list.
     */
    constructor(obj: SegmentReferenceSource) : this() {
        referenceSourceType = obj.referenceSourceType
        highlightUrl = obj.highlightUrl
        referenceId = obj.referenceId
        referenceUrl = obj.referenceUrl
        referenceName = obj.referenceName
        chatRoomReference = DBChatRoomReference().apply {
            id = obj.chatRoomReference?.id
            type = obj.chatRoomReference?.type ?: 0
            name = obj.chatRoomReference?.name
            // Clearing before addAll leaves the list holding exactly the model's avatars, or none
            // when the chat room reference is null.
            avatar.clear()
            avatar.addAll(obj.chatRoomReference?.avatar ?: listOf())
            channelType = obj.chatRoomReference?.channelType ?: 0
        }
        calendarReference = DBCalendarReference().apply {
            payload = obj.calendarReference?.payload
        }
        emailReference = DBEmailReference().apply {
            thirdAppType = obj.emailReference?.thirdAppType ?: 0
        }
        contactReference = DBContactReference().apply {
            headImgThumbnailUrl = obj.contactReference?.headImgThumbnailUrl
            channelType = obj.contactReference?.channelType ?: 0
        }
    }

    private fun initWithValue(obj: JSONObject) {
        // A null result from checkValue falls back to 0, so the type is never null. The string
        // fields below stay null instead.
        referenceSourceType = obj.checkValue("referenceSourceType", Int::class.java) ?: 0
        highlightUrl = obj.checkValue("highlightUrl", String::class.java)
        referenceId = obj.checkValue("referenceId", String::class.java)
        referenceUrl = obj.checkValue("referenceUrl", String::class.java)
        referenceName = obj.checkValue("referenceName", String::class.java)

        // 会话引用数据
        obj.checkValue<JSONObject?>("chatRoomReference")?.let {
            chatRoomReference = DBChatRoomReference(it)
        }

        // 日历引用数据
        obj.checkValue<JSONObject?>("calendarReference")?.let {
            calendarReference = DBCalendarReference(it)
        }

        // email引用数据
        obj.checkValue<JSONObject?>("emailReference")?.let {
            emailReference = DBEmailReference(it)
        }

        // 联系人引用数据
        obj.checkValue<JSONObject?>("contactReference")?.let {
            contactReference = DBContactReference(it)
        }
    }
}
