/*
 * Extension functions on the Realm-backed DBGroup entity. They provide guarded predicates over its
 * type, status and flags, a text search over its three name fields, and conversions into a
 * DBContact row and a GroupResp bean. The predicates, search and display-name helpers check
 * isValid() before reading fields, so a deleted or closed object yields false or null. toGroupResp
 * also queries DBManager for the group's members, so its result depends on database state beyond
 * the entity itself.
 */
package com.dorridor.npc.extension

import analytics.Analytics
import com.dorridor.npc.api.bean.resp.GroupResp
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.db.entity.GroupStatusEnum
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.constants.GroupInviteEnum
import com.dorridor.npc.util.PinyinUtil
import io.realm.RealmChangeListener

/**
 * A null receiver falls through to `?: false`, and an invalid object also gives false, so callers
 * need no null or validity check; the next three predicates follow the same pattern.
 */
fun DBGroup?.isEnterprise(): Boolean {
    return this?.run {
        if (!isValid()) {
            false
        } else {
            groupType == GroupTypeEnum.ENTERPRISE.getTypeCode()
        }
    } ?: false
}

fun DBGroup?.isDisbandGroup(): Boolean {
    return this?.run {
        if (!isValid()) {
            false
        } else {
            status == GroupStatusEnum.DISBAND.getStatusCode()
        }
    } ?: false
}

fun DBGroup?.isLeaveGroup(): Boolean {
    return this?.run {
        if (!isValid()) {
            false
        } else {
            deleteFlag == true
        }
    } ?: false
}

fun DBGroup?.isInviteFriend(): Boolean {
    return this?.run {
        if (!isValid()) {
            false
        } else {
            // Either of the two friend-invite codes counts as true; any other inviteFlag value,
            // including null, gives false.
            inviteFlag == GroupInviteEnum.FRIENDS_ONLY.typeCode || inviteFlag == GroupInviteEnum.FRIENDS_AND_MOMANS.typeCode
        }
    } ?: false
}


/**
 * Fields are tried in order: alias, then name, then temp name, returning on the first match. A
 * null field is skipped because `== true` treats null as no match.
 */
fun DBGroup.search(searchKey: String, ignoreCase: Boolean = true): Boolean {
    this.run {
        if (!isValid()) {
            return false
        }
        if (groupAlias?.containsWordsChars(searchKey, ignoreCase) == true) {
            return true
        }
        if (groupName?.containsWordsChars(searchKey, ignoreCase) == true) {
            return true
        }
        if (tempName?.containsWordsChars(searchKey, ignoreCase) == true) {
            return true
        }
        return false
    }
}


/**
 * Any exception from registering is logged and reported under the group id instead of propagated,
 * so the caller continues with no listener attached.
 */
fun DBGroup.addMyChangeListener(listener: RealmChangeListener<DBGroup>) {
    try {
        this.addChangeListener(listener)
    } catch (e: Exception) {
        Logger.d("addMyChangeListener", "DBGroup.addMyChangeListener:${e.message}")
        Analytics.tracker.w(this.groupId, TaskTypeEnum.TASK_CHAT_GROUP.getTaskTypeCode(), "DBGroup.addMyChangeListener:${e.message}")
    }
}


fun DBGroup.isNameFlag(): Boolean {
    return this.run {
        if (!isValid()) {
            false
        } else {
            // True only when both alias and name are non-blank; tempName is not considered, so a
            // group named only by its temp name gives false.
            if (groupAlias.isNullOrBlank() || groupName.isNullOrBlank()) {
                false
            } else {
                true
            }
        }
    }
}

fun DBGroup.getShowGroupName(): String? {
    if (!isValid()) {
        return null
    }
    return orStr(this.groupAlias, this.groupName, this.tempName)
}

/**
 * When a contact is passed, it is updated in place and returned; otherwise a new one is created.
 * Every listed field is overwritten rather than merged.
 */
fun DBGroup.toDBContact(contact: DBContact? = null): DBContact {
    val dbContact = contact ?: DBContact()

    dbContact.organizationId = organizationId
    dbContact.contactId = groupId
    // The composite key is built from contactId, so this line must stay after the contactId
    // assignment.
    dbContact.setCompositeKeyById(dbContact.contactId)
    dbContact.tagList = tagList
    dbContact.taskType = TaskTypeEnum.TASK_CHAT_GROUP.getTaskTypeCode()
    // This reads the entity's own isNameFlag property, not the isNameFlag() extension defined
    // above.
    dbContact.isNameFlag = isNameFlag
    dbContact.name = groupName
    dbContact.alias = groupAlias
    dbContact.groupTempName = tempName
    dbContact.allowedFlag = allowedFlag
    dbContact.allowedType = allowedType

    dbContact.pinyin = pinyin
    dbContact.pinyinFirst = pinyinFirst
    dbContact.pinyinSort = pinyinSort
    dbContact.namePinyin = namePinyin
    dbContact.namePinyinFirst = namePinyinFirst
    // The temp-name pinyin and alias word JSON are computed only when the source is non-empty, and
    // are cleared otherwise.
    if (!tempName.isNullOrEmpty()) {
        dbContact.groupTempNamePinyin = PinyinUtil.pinyin(tempName)
        dbContact.groupTempNamePinyinFirst = PinyinUtil.pinyinFirst(tempName)
    } else {
        dbContact.groupTempNamePinyin = null
        dbContact.groupTempNamePinyinFirst = null
    }
    if (!groupAlias.isNullOrEmpty()) {
        dbContact.pinyinWordJson = PinyinUtil.pinyinWordJson(groupAlias)
    } else {
        dbContact.pinyinWordJson = null
    }
    // Unlike the alias, the name is passed without an empty check.
    dbContact.namePinyinWordJson = PinyinUtil.pinyinWordJson(groupName)

    dbContact.groupType = groupType
    dbContact.groupImgList = groupImgList
    dbContact.memberCount = memberCount

    dbContact.isUnRegistered = 0
    dbContact.deleteFlag = deleteFlag

    dbContact.muteFlag = isMute
    dbContact.stickyFlag = isSticky

    dbContact.translateFlag = isTranslateFlag
    dbContact.audioTranscribeFlag = isAudioTranscribeFlag

    dbContact.createTime = createTime
    dbContact.updateTime = updateTime
    dbContact.joinTime = joinTime


    return dbContact
}

/**
 * A null receiver returns an empty GroupResp. Boolean flags become 1 or 0, and a null id or name
 * becomes an empty string.
 */
fun DBGroup?.toGroupResp(): GroupResp {
    this ?: return GroupResp()

    val bean = GroupResp()
    bean.orgId = this.organizationId
    bean.id = this.groupId ?: ""
    bean.count = this.memberCount
    bean.notice = this.notice
    bean.muteFlag = if (this.isMute) 1 else 0
    bean.stickyFlag = if (this.isSticky) 1 else 0
    bean.memberFlag = if (this.isMember) 1 else 0
    bean.deleteFlag = if (this.deleteFlag) 1 else 0
    bean.translateFlag = if (this.isTranslateFlag) 1 else 0
    bean.audioTranscribeFlag = if (this.isAudioTranscribeFlag) 1 else 0
    bean.groupImgList = this.groupImgList
    bean.tempName = this.tempName
    bean.name = this.groupName ?: ""

    bean.groupAlias = this.groupAlias
    bean.groupType = this.groupType
    bean.pinyin = this.pinyin
    bean.qrImage = this.qrImg

    bean.parentId = this.parentId
    bean.parentName = this.parentName
    bean.inviteFlag = this.inviteFlag
    bean.discussionId = this.discussionId
    bean.discussionName = this.discussionName
    bean.parentType = TaskTypeEnum.TASK_CHAT_GROUP.getTaskTypeCode()

    //群成员
    val groupUserList = DBManager.getGroupUserList(this.groupId)
    // Members are appended only when the query returns a non-empty list; they are added to
    // whatever groupMemberList the new bean already holds.
    if (!groupUserList.isNullOrEmpty()) {
        bean.groupMemberList.addAll(groupUserList.map { it.toGroupUser() })
    }
    return bean
}
