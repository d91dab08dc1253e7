/*
 * Extension functions that search a group member by name and convert a stored member row into a
 * GroupUser. The search functions test names three ways: as literal characters, as full pinyin and
 * as pinyin initials. `search` checks the member's own group names and then falls back to the
 * member's contact record. `searchViewName` checks in a fixed order and reports which kind of name
 * matched. `toGroupUser` copies the row's fields and maps the member type to a task type.
 */
package com.dorridor.npc.extension

import android.text.TextUtils
import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupUser
import com.dorridor.npc.db.User
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.enums.MentionUserTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import app.log.Logger

/**
 * Returns true on the first name that matches. The member alias is tried only when the group alias
 * switch is on and the alias is non-empty. The contact lookup happens only when no group name
 * matches.
 */
fun DBGroupUser.search(searchKey: String, ignoreCase: Boolean = true): Boolean {
    var match = false
    //开启群备注且有备注名时，群昵称和备注名都参与搜索
    val nameMatch = if (ModuleSwitchEnum.isShow(ModuleSwitchEnum.SET_MY_GROUP_MEMBER_ALIAS) && !TextUtils.isEmpty(memberAlias)) {
        // Each test compares with `== true`, so a null name counts as no match instead of
        // throwing.
        memberFullName?.containsWordsChars(searchKey, ignoreCase) == true
                || memberFullName?.containsPinyin(searchKey, ignoreCase) == true
                || memberFullName?.containsPinyinFirst(searchKey, ignoreCase) == true
                || memberAlias?.containsWordsChars(searchKey, ignoreCase) == true
                || memberAlias?.containsPinyin(searchKey, ignoreCase) == true
                || memberAlias?.containsPinyinFirst(searchKey, ignoreCase) == true
    } else {
        memberFullName?.containsWordsChars(searchKey, ignoreCase) == true
                || memberFullName?.containsPinyin(searchKey, ignoreCase) == true
                || memberFullName?.containsPinyinFirst(searchKey, ignoreCase) == true
    }

    if (nameMatch) {
        //匹配到就直接返回
        match = true
    } else {
        //查找DBContact匹配
        val contact = DBManager.getDBContactById(userId)
        // If there is no contact row for `userId`, `match` stays false.
        contact?.run {
            match = search(searchKey, ignoreCase)
        }
    }

    return match
}


/**
 * Matches only on `groupShowName`, passing an extra third argument of true to both pinyin tests. A
 * null `groupShowName` yields false.
 */
fun DBGroupUser.searchV3ByName(searchKey: String, ignoreCase: Boolean = true): Boolean {
    return groupShowName?.containsWordsChars(searchKey, ignoreCase) == true || groupShowName?.containsPinyin(
        searchKey,
        ignoreCase,
        true
    ) == true || groupShowName?.containsPinyinFirst(
        searchKey,
        ignoreCase,
        true
    ) == true
}

/**
 * Tries three steps in order: contact alias, then contact name, then group full name. The first
 * hit returns. A contact alias hit is typed ALIAS, while both later steps are typed NICK_NAME. The
 * contact steps test stored pinyin fields and pass the source text as the fourth argument.
 */
fun DBGroupUser.searchViewName(searchKey: String, ignoreCase: Boolean = true): ContactSearchResult {
    val contact = DBManager.getDBContactById(userId, true)
    var matchResult = ContactSearchResult()
    // The alias step is skipped when there is no contact or the alias is empty, even if its pinyin
    // fields are filled.
    if (contact != null && !contact.alias.isNullOrEmpty()) {
        //先进行备注名匹配
        val nameMatch = contact.alias?.containsWordsChars(searchKey, ignoreCase) == true
                || contact.pinyin?.containsPinyin(searchKey, ignoreCase, false, contact.alias) == true
                || contact.pinyinFirst?.containsPinyinFirst(searchKey, ignoreCase, false, contact.alias) == true
        //匹配到就直接返回
        if (nameMatch) {
            Logger.log(
                "searchViewName",
                "GroupUser:$memberFullName alias:${contact.alias}" +
                        " pinyin:${contact.pinyin} pinyinFirst:${contact.pinyinFirst}"
            )
            matchResult.match = true
            matchResult.searchType = ContactSearchResultTypeEnum.ALIAS
            return matchResult
        }
    }
    //进行昵称查找
    if (contact != null && !contact.name.isNullOrEmpty()) {
        val nameMatch = contact.name?.containsWordsChars(searchKey, ignoreCase) == true
                || contact.namePinyin?.containsPinyin(searchKey, ignoreCase, false, contact.name) == true
                || contact.namePinyinFirst?.containsPinyinFirst(searchKey, ignoreCase, false, contact.name) == true
        if (nameMatch) {
            Logger.log(
                "searchViewName",
                "GroupUser:$memberFullName name:${contact.name}" +
                        " namePinyin:${contact.namePinyin} namePinyinFirst:${contact.namePinyinFirst}"
            )
            matchResult.match = true
            matchResult.searchType = ContactSearchResultTypeEnum.NICK_NAME
            return matchResult
        }
    }
    //再进行群昵称匹配
    if (!memberFullName.isNullOrEmpty()) {
        val nameMatch = memberFullName?.containsWordsChars(searchKey, ignoreCase) == true
                || memberFullName?.containsPinyin(searchKey, ignoreCase) == true
                || memberFullName?.containsPinyinFirst(searchKey, ignoreCase) == true
        if (nameMatch) {
            Logger.log(
                "searchViewName",
                "GroupUser:$memberFullName memberFullName:${memberFullName}"
            )
            matchResult.match = true
            matchResult.searchType = ContactSearchResultTypeEnum.NICK_NAME
        }
    }
    // With no match, the freshly constructed result is returned without any field set here.
    return matchResult
}

/**
 * A null receiver gives an empty GroupUser, not null, so callers always get an object.
 */
fun DBGroupUser?.toGroupUser(): GroupUser {
    if (this == null) {
        return GroupUser()
    }
    val groupUser = GroupUser()
    groupUser.groupId = groupId ?: ""
    groupUser.userId = userId ?: ""
    // Example: if `type` equals the SOCRATES code, `taskType` becomes TASK_BOT and `subTaskType`
    // becomes the SOCRATES code. Any unlisted type becomes TASK_CHAT_SINGLE and leaves
    // `subTaskType` untouched.
    when (type) {
        MentionUserTypeEnum.NPC.typeCode,
        -> {
            groupUser.taskType = TaskTypeEnum.TASK_BOT.taskTypeCode
            groupUser.subTaskType = MomanTypeEnum.MOMAN.typeCode
        }
        MentionUserTypeEnum.SOCRATES.typeCode,
        -> {
            groupUser.taskType = TaskTypeEnum.TASK_BOT.taskTypeCode
            groupUser.subTaskType = MomanTypeEnum.SOCRATES.typeCode
        }
        MentionUserTypeEnum.TANKA_PM.typeCode -> {
            groupUser.taskType = TaskTypeEnum.TASK_BOT.taskTypeCode
            groupUser.subTaskType = MomanTypeEnum.BOT_FAQ.typeCode
        }
        else -> {
            groupUser.taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
        }
    }
    groupUser.type = type
    groupUser.friendType = groupUser.type
    groupUser.role = role
    groupUser.about = about
    groupUser.memberAlias = memberAlias
    groupUser.memberFullName = memberFullName
    groupUser.alias = memberAlias
    // `name` falls back to "" while `memberFullName` above keeps a possible null.
    groupUser.name = memberFullName ?: ""
    groupUser.memberId = userId
    groupUser.headImgUrl = headImgUrl ?: ""
    groupUser.fullNamePy = fullNamePy
    groupUser.memberAliasPy = memberAliasPy
    groupUser.memberAliasPinyinWordJson = memberAliasPinyinWordJson
    groupUser.memberFullNamePinyinWordJson = memberFullNamePinyinWordJson
    groupUser.createTime = createTime
    groupUser.stickyFlag = stickyFlag

    // This is built after the mapping so it can read the final `type` and `subTaskType`.
    // `this@toGroupUser` is needed because inside `apply` the User's own `userId`, `fullName` and
    // `headImgUrl` shadow the row's fields.
    groupUser.userInfo = User().apply {
        friendType = groupUser.type
        subTaskType = groupUser.subTaskType
        userId = this@toGroupUser.userId ?: ""
        fullName = this@toGroupUser.memberFullName ?: ""
        headImgUrl = this@toGroupUser.headImgUrl ?: ""
        pinyin = groupUser.pinyin
    }

    return groupUser
}

/** The member's name in the group: its group alias, else its full name. */
fun DBGroupUser.getGroupShowName(): String? = memberAlias.orStr(memberFullName)
