/*
 * SparkDetail carries one spark record whose fields are mostly nullable with defaults, so it can
 * be built empty and filled in later. Two predicates classify the record from sourceType and
 * deleteFlag. A computed property turns sharedByMessage into a chat display name by looking it up
 * in the local group or contact tables, and falls back to names carried on the message. That
 * lookup runs again on every read, because nothing caches the result.
 */
package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.NoteShareOthers
import com.dorridor.npc.api.bean.req.SharedByMsg
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.SparkStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.ui.sparks.constant.SparkGroupTypeEnumNew
import com.dorridor.npc.util.LoginUserHelper

/**
 * equals, hashCode, toString and copy cover only the constructor properties, so shareShowName
 * never affects equality.
 */
data class SparkDetail(
    var id: String? = null,
    var localId: String? = null,
    var savedAsCopyParentId: String? = null,
    var title: String? = null,
    var status: Int? = 0,
    var body: String? = null,
    var noteBookId: String? = null,
    var noteBookName: String? = null,
    var noteBookType: Int? = null,
    var createBy: String? = null,
    var creatorName: String? = null,
    var createTime: Long? = null,
    var updateTime: Long? = null,
    var remindTimeType: Int? = 0,
    var alert: AlertBean? = null,
    var deleteFlag: Int = 0,
    var groupColor: String? = null,
    var sharedByMessage: SharedByMsg? = null,
    var summary: String? = null,
    var sharedUsers: List<NoteShareOthers> = ArrayList(),
    var mIsClientDeleted: Boolean = false,
    var progressState: Int = SparkStatusEnum.DRAFTS.typeCode,
    var sourceType: Int = 0,
    var tags: List<SparkTag> = ArrayList(),
    var pin: Boolean = false
) {

    fun isSharedWithMe() = sourceType == SparkGroupTypeEnumNew.SHARED_WITH_ME.typeCode

    /**
     * A shared-with-me spark never counts as trash, even when its deleteFlag is 1.
     */
    fun isTrash() = sourceType != SparkGroupTypeEnumNew.SHARED_WITH_ME.typeCode && deleteFlag == 1

    // Display name of the chat the spark was shared from: group name for group chats,
    // the other contact's name for single chats and bots, falling back to the message's names.
    val shareShowName: String?
        get() {
            if (sharedByMessage == null) {
                return null
            }

            // For group chats, receiverId is used as the group key for the name lookup.
            if (sharedByMessage != null && sharedByMessage?.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                val groupName= DBGroupsManage.getDBGroupByShowName(sharedByMessage?.receiverId)
                // A null or empty group name falls back to fullName, with titleName passed to
                // orStr as the alternative.
                if (groupName?.isNotEmpty() == true) {
                    return groupName
                } else {
                    return sharedByMessage?.fullName.orStr(sharedByMessage?.titleName)
                }
            } else if (sharedByMessage != null && (sharedByMessage?.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode ||
                        sharedByMessage?.taskType == TaskTypeEnum.TASK_BOT.taskTypeCode)
            ) {
                val contactName: String?
                if (LoginUserHelper.instance.isCurrentUser(sharedByMessage?.createBy)) {
                    contactName = DBContactsManage.getDBContactByShowName(sharedByMessage?.receiverId)
                } else {
                    contactName = DBContactsManage.getDBContactByShowName(sharedByMessage?.createBy)
                }
                if (contactName?.isNotEmpty() == true) {
                    return contactName
                } else {
                    return sharedByMessage?.fullName.orStr(sharedByMessage?.titleName)
                }
            } else {
                // Any other task type yields null, even though sharedByMessage is set.
                return null
            }
        }
}
