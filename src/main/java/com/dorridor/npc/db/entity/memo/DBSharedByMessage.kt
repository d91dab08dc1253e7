/*
 * Stores, inside a shared memo, the message details of who shared it and in which chat, and works
 * out a display name and a session id from them. The JSON constructor fills the stored fields
 * through initWithValue. shareShowName and sessionId then branch on taskType and, for one-to-one
 * chats, on whether the current account is createBy, so the result always points at the other
 * party of the message. As an embedded Realm class it has no primary key and is stored only as
 * part of its parent object.
 */
package com.dorridor.npc.db.entity.memo

import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.util.AccountManager
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.json.JSONObject

/**
 * Des: 分享给我的数据关联的发送者信息
 */
@RealmClass(embedded = true)
open class DBSharedByMessage : RealmObject{
    var id: String? = null
    var msgId: String? = null
    var receiverId: String? = null //消息接收者ID
    var localId: String? = null    //本地ID
    var createTime: Long = 0
    var createBy: String? = null   //发送消息 相当于userId
    var roomId: String? = null
    var startTime: Long = 0
    var titleName: String? = null  //发送者名称
    var fullName: String? = null   //发送者名称
    var headImgThumbnailUrl: String? = null //发送者头像
    var taskType: Int = 0          //任务类型
    var subTaskType: Int = 0       //子任务类型
    var flagTime: Long = 0
    var titleImgList: RealmList<String>? = null
    var groupImgList: RealmList<String>? = null

    constructor() : super()
    /**
     * A null object leaves every field at its default: null strings, zero numbers and null lists.
     */
    constructor(obj: JSONObject?) : this(){
        if (obj != null) {
            initWithValue(obj)
        }
    }

    private fun initWithValue(obj: JSONObject?){
        obj?.let {
            id = it.optString("id")
            msgId = it.optString("msgId")
            localId = it.optString("localId")
            receiverId = it.optString("receiverId")
            roomId = it.optString("roomId")
            createBy = it.optString("createBy")
            titleName = it.optString("titleName")
            fullName = it.optString("fullName")
            headImgThumbnailUrl = it.optString("headImgThumbnailUrl")
            // Numeric fields go through checkValue with an explicit class and become 0 when that
            // yields null. The string fields above use optString and become empty strings when the
            // key is absent.
            startTime = it.checkValue("startTime", Long::class.java) ?: 0L
            createTime = it.checkValue("createTime", Long::class.java) ?: 0L
            flagTime = it.checkValue("flagTime", Long::class.java) ?: 0L
            taskType = it.checkValue("taskType", Int::class.java) ?: 0
            subTaskType = it.checkValue("subTaskType", Int::class.java) ?: 0


            // A present key always creates the list, even when its value is not an array, so a
            // null list means the key was absent.
            if (it.has("titleImgList")) {
                if (titleImgList == null) {
                    titleImgList = RealmList()
                }
                val jsonArray = it.optJSONArray("titleImgList")
                jsonArray?.let { nonNullArray ->
                    for (index in 0 until nonNullArray.length()) {
                        val imgUrl = nonNullArray.optString(index)
                        titleImgList?.add(imgUrl)
                    }
                }
            }

            if (it.has("groupImgList")) {
                if (groupImgList == null) {
                    groupImgList = RealmList()
                }
                val jsonArray = it.optJSONArray("groupImgList")
                jsonArray?.let { nonNullArray ->
                    for (index in 0 until nonNullArray.length()) {
                        val imgUrl = nonNullArray.optString(index)
                        groupImgList?.add(imgUrl)
                    }
                }
            }
        }
    }

    /**
     * 获取 分享者备注名称
     */
    val shareShowName: String?
        get() {
            var shareShowName: String? = null
            // Group chat: the group's local show name, looked up by receiverId, wins. Null and
            // empty both count as missing and fall back to orStr over fullName, then titleName.
            if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                shareShowName = DBGroupsManage.getDBGroupByShowName(receiverId)
                if (shareShowName.orEmpty().isNotEmpty()) {
                    return shareShowName
                } else {
                    shareShowName = orStr(fullName, titleName)
                    return shareShowName
                }
            } else if (taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode) {
                // Single chat: look up the other party. For example, if current user A sent to B,
                // createBy is A and receiverId is B, so B's contact name is used. When B views the
                // same record, A is not the current user, so A's name is used.
                if (AccountManager.getInstance().isCurrentUser(createBy)) {     //当前用户是发送者
                    shareShowName = DBContactsManage.getDBContactByShowName(receiverId)
                } else {                                                        //当前用户是接受者
                    shareShowName = DBContactsManage.getDBContactByShowName(createBy)
                }

                if (shareShowName.orEmpty().isNotEmpty()) {
                    return shareShowName
                } else {
                    shareShowName = orStr(fullName, titleName)
                    return shareShowName
                }
            } else {
                return shareShowName
            }
        }

    /**
     * 获取 分享者本地会话ID
     */
    val sessionId: String?
        get() {
            // Groups are identified by receiverId whoever sent the message. Single and bot chats
            // use the counterpart id by the same current-user test as shareShowName, and other
            // task types give null.
            if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {    //群聊
                return receiverId
            } else if (taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode  //单聊
                || taskType == TaskTypeEnum.TASK_BOT.taskTypeCode) {         //AI机器人
                return if (AccountManager.getInstance().isCurrentUser(createBy)) {     //当前用户是发送者
                    receiverId
                } else {                                                        //当前用户是接受者
                    createBy
                }
            } else {
                return null
            }
        }


}
