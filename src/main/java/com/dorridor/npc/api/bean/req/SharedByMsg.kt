/*
 * Holds the fields of a shared message or task and derives what a share view needs from them: an
 * image list, the other party's contact, a session id and a display name. Each derived getter
 * branches on taskType and on whether the current account is createBy. When the current user
 * created the share, the other party is receiverId; otherwise it is createBy. Contacts and names
 * are read from the local database on every call.
 */
package com.dorridor.npc.api.bean.req

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.util.AccountManager
import io.realm.RealmList
import java.io.Serializable

data class SharedByMsg(
    var id: String? = null,
    var msgId: String? = null,
    var localId: String? = null,
    var receiverId: String? = null,
    var roomId: String? = null,
    var createBy: String? = null,
    var titleName: String? = null,
    var startTime: Long? = null,
    var createTime: Long? = null,
    var flagTime: Long? = null,
    var taskType: Int? = null,
    var subTaskType: Int? = null,
    var titleImgList: RealmList<String>? = null,
    var groupImgList: RealmList<String>? = null,
    var headImgThumbnailUrl: String? = null,
    var fullName: String? = null,
) : Serializable {

    /**
     * @description: 图像列表，groupImgList 为空时使用 titleImgList
     */
    fun getGroupImageList(): RealmList<String>? {
        // An empty but non-null groupImgList also falls through, so titleImgList is returned, and
        // that list may itself be null.
        if (groupImgList != null && !groupImgList.isNullOrEmpty()) {
            return groupImgList
        }
        return titleImgList
    }

    /**
     * The name shown for who shared, as DBSharedByMessage gives it: the group's or the other
     * party's local name, else the full name, else the title name.
     */
    @get:JvmName("shareShowNameValue")
    val shareShowName: String?
        get() {
            val name = when (taskType) {
                TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> DBGroupsManage.getDBGroupByShowName(receiverId)
                TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode -> DBContactsManage.getDBContactByShowName(
                    if (AccountManager.getInstance().isCurrentUser(createBy)) receiverId else createBy
                )
                else -> return null
            }
            return if (name.orEmpty().isNotEmpty()) name else orStr(fullName, titleName)
        }

    /**
     * @description: 获取单人聊天 对方的联系人 主要是数据库查询
     */
    fun getReceiverContact(): DBContact? {
        if (AccountManager.instance.isCurrentUser(this.createBy)) {
            return DBManager.getDBContactById(receiverId)
        }
        return DBManager.getDBContactById(createBy)
    }


    /**
     * @description: 根据任务类型返回 session("群Id/对方Id")
     */
    fun getSessionId(): String? = when (taskType) {
        // For group chats, receiverId is the group id, whoever created the share.
        TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
        -> receiverId

        // Single chats and bots both resolve to the other party; any other taskType yields null.
        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
        TaskTypeEnum.TASK_BOT.taskTypeCode,
        -> {
            if (AccountManager.instance.isCurrentUser(this.createBy)) {
                receiverId
            } else {
                createBy
            }
        }

        else -> null
    }


    /**
     * @description: 标题名 或 显示名，根据TaskType， 来决定使用哪一个，默认 显示名 优先
     */
    fun getShareShowName(): String? = when (taskType) {
        TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
        -> {
            var contactName = DBGroupsManage.getDBGroupByShowName(receiverId)
            // The stored fullName and titleName are used only when the database lookup gives null
            // or an empty string.
            if (contactName.isNullOrEmpty().not()) {
                contactName
            } else {
                fullName.orStr(titleName)
            }
        }

        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
        -> {
            // This uses the same counterpart rule as getSessionId, but bot shares fall to else and
            // get no name.
            var contactName = if (AccountManager.instance.isCurrentUser(this.createBy)) {
                DBContactsManage.getDBContactByShowName(receiverId)
            } else {
                DBContactsManage.getDBContactByShowName(createBy)
            }

            if (contactName.isNullOrEmpty().not()) {
                contactName
            } else {
                fullName.orStr(titleName)
            }
        }

        else -> null
    }


}
