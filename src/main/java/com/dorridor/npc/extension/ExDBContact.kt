/*
 * Extension functions on DBContact, plus one each on DBAiAssistant and User, that classify a
 * stored contact, build its display strings, match it against a search key, and convert between it
 * and other models. Most predicates read type codes such as taskType and subTaskType and return
 * false for a null receiver; several also refuse an invalid object. Display and search code reads
 * alias, name, groupTempName and their pinyin fields. User.toDBContact and setConfig are what fill
 * those pinyin fields, so search results depend on them having run first. DBManager is the shared
 * store used to look up department tags and sessions and to save converted contacts.
 */
package com.dorridor.npc.extension

import android.content.Context
import android.text.TextUtils
import analytics.Analytics
import app.archive.PendingInvitationData
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultSortEnum
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.api.bean.model.flags.FollowUpsFollowers
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupUser
import com.dorridor.npc.db.User
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactConfig
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.organization.OrganizationRoleTypeEnum
import com.dorridor.npc.enums.ContactDeleteFlagEnum
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.enums.msg.PlatformTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.im.constants.GroupInviteEnum
import com.dorridor.npc.ui.contacts.constant.ContactOnlineEnum
import com.dorridor.npc.ui.contacts.constant.ContactPrivacyEnum
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.PinyinUtil
import com.dorridor.npc.util.search.SearchUtil
import io.realm.RealmChangeListener
import io.realm.RealmList
import com.dorridor.npc.core.loge

/**
 * True only when the contact id equals the signed-in account's id from AccountManager; a null
 * receiver is never the current user.
 */
fun DBContact?.isMySelf(): Boolean {
    return this != null && contactId == AccountManager.instance.getUserId()
}

fun DBContact?.isEnterprise(): Boolean {
    return this != null && groupType == GroupTypeEnum.ENTERPRISE.typeCode
}

/**
 * Checks isValid() before reading taskType, so an invalid object never counts as a group.
 */
fun DBContact?.isGroup(): Boolean {
    if (this == null || !isValid()) {
        return false
    }
    return taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
}

fun DBContact?.isBlock(): Boolean {
    if (this == null) return false
    return this.blockFlag
}

/**
 * Friendship here means only that the boolean deleteFlag is clear, so a contact whose account was
 * removed (deleteFlagType) can still count as a friend.
 */
fun DBContact?.isFriend(): Boolean {
    if (this == null) return false
    return !this.deleteFlag
}

/**
 * Matches bot contacts whose subtype is MOMAN. SOCRATES counts as well unless isIncludeSocrates is
 * false, so isMoman(false) matches MOMAN alone.
 */
fun DBContact?.isMoman(isIncludeSocrates: Boolean = true): Boolean {
    if (this == null || !isValid()) return false
    return taskType == TaskTypeEnum.TASK_BOT.taskTypeCode && (subTaskType == MomanTypeEnum.MOMAN.typeCode || (isIncludeSocrates && subTaskType == MomanTypeEnum.SOCRATES.typeCode))
}

fun DBContact?.isUnregister(): Boolean {
    if (this == null || !isValid()) return false
    return isUnRegistered == 1
}

/**
 * Reads the integer deleteFlagType, not the boolean deleteFlag used by isFriend and isLeaveGroup.
 * The toast appears only when both the result and isToast are true.
 */
fun DBContact?.isDeleteAccount(isToast: Boolean = false): Boolean {
    if (this == null) return false
    val isDeleteAccount = deleteFlagType == ContactDeleteFlagEnum.DELETE_ACCOUNT.code
    if (isDeleteAccount && isToast) {
        showToast(R.string.not_in_organization_hint)
    }
    return isDeleteAccount
}

/**
 * Leaving a group is the group task type combined with the boolean deleteFlag. For a one-to-one
 * contact the same flag means "not a friend" (see isFriend).
 */
fun DBContact?.isLeaveGroup(isToast: Boolean = false): Boolean {
    if (this == null) return false
    val isLeaveGroup = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode == taskType && deleteFlag
    if (isLeaveGroup && isToast) {
        showToast(R.string.toast_no_in_this_group)
    }
    return isLeaveGroup
}

/**
 * A null or invalid contact always counts as outside the organization and shows the hint itself. A
 * valid one passes isToast on to isDeleteAccount, so at most one toast is shown.
 */
fun DBContact?.isNotInOrganization(isToast: Boolean = false): Boolean {
    return if (this == null || !isValid()) {
        if (isToast) {
            showToast(R.string.not_in_organization_hint)
        }
        true
    } else {
        isDeleteAccount(isToast)
    }
}

/**
 * Requires a valid group whose allowedFlag is exactly 1; any other value, including 0, denies
 * history.
 */
fun DBContact?.isAllowedSeeChatHistory(): Boolean {
    if (this == null || !isValid()) return false
    return isGroup() && allowedFlag == 1
}


fun DBContact?.isInviteFriend(): Boolean {
    return this?.inviteFlag == GroupInviteEnum.FRIENDS_ONLY.typeCode || this?.inviteFlag == GroupInviteEnum.FRIENDS_AND_MOMANS.typeCode
}


/**
 * Groups can fall back to groupTempName after alias and name; other contacts use only alias and
 * name. Null or invalid receivers, and an orStr result of null, all give "".
 */
fun DBContact?.getShowName(): String {
    if (this == null) {
        return ""
    }
    if (!isValid()) {
        return ""
    }
    return if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
        orStr(alias, name, groupTempName) ?: ""
    } else {
        orStr(alias, name) ?: ""
    }
}

/**
 * Builds one path per department id by walking parent links from the department tag up to, but not
 * including, the root tag, and joins the paths with ", ".
 */
fun DBContact?.getDepartmentNames(): String {
    if (this == null) return ""
    if (!isValid()) {
        return ""
    }
    if (departmentIds.isNullOrEmpty()) return ""
    val stringBuilder = StringBuilder().apply {
        // The isNotEmpty() check below is on the StringBuilder receiver, so a separator is added
        // only after something has been appended; a department whose path is empty adds no leading
        // ", ".
        departmentIds?.forEach { id ->
            if (isNotEmpty()) {
                append(", ")
            }
            // Each ancestor's name is prepended with "-". For a chain Design -> Product -> root,
            // the first pass gives "Design" and the second gives "Product-Design"; the walk stops
            // at the root tag or when a parent id has no tag.
            var tag = DBManager.getContactTag(id)
            var tagName = ""
            please@ while (tag != null) {
                if (!tag.isRoot) {
                    if (tagName.isNotEmpty()) {
                        tag.name?.let { tagName = "$it-$tagName" }
                    } else {
                        tagName += tag.name
                    }
                    tag = DBManager.getContactTag(tag.parentId)
                } else {
                    break@please
                }
            }
            append(tagName)
        }
    }
    return stringBuilder.toString()
}

/**
 * isAssistant, isHelpBot and isSocrates all require the bot task type and differ only in the
 * MomanTypeEnum subtype they compare.
 */
fun DBContact?.isAssistant(): Boolean {
    return this != null && taskType == TaskTypeEnum.TASK_BOT.taskTypeCode && subTaskType == MomanTypeEnum.ASSISTANT.typeCode
}

fun DBContact?.isHelpBot(): Boolean {
    return this != null && taskType == TaskTypeEnum.TASK_BOT.taskTypeCode && subTaskType == MomanTypeEnum.BOT_FAQ.typeCode
}

fun DBContact?.isSocrates(): Boolean {
    return this != null && taskType == TaskTypeEnum.TASK_BOT.taskTypeCode && subTaskType == MomanTypeEnum.SOCRATES.typeCode
}

fun DBContact?.isThirdAi(): Boolean {
    if (this == null) {
        return false
    }
    return ChannelTypeEnum.isThirdAi(channelType)
}


/**
 * With a non-empty realName the result is "name (realName)", e.g. name "Lee" and realName "Lee
 * Min" give "Lee (Lee Min)"; otherwise it is just name, or "".
 */
fun DBContact?.getFullRealName(): String {
    if (this == null) {
        return ""
    }
    if (!isValid()) {
        return ""
    }
    return if (realName.isNullOrEmpty()) {
        name ?: ""
    } else name + " (" + realName + ")"
}

/**
 * Returns the department tag names in List.toString form, e.g. "[Sales, Support]", which search()
 * then scans as plain text. Null when DBManager returns no list.
 */
fun DBContact.getAllTagName(): String? {
    val contactTags = DBManager.getContactTags(departmentIds)
    val tagNamesStr= contactTags?.map { contactTag->
        contactTag.name
    }?.toString()
    if(tagNamesStr==null){
        return null
    }else{
        if (!contactTags.isNullOrEmpty()){
            loge("测试搜索的TagsStr",tagNamesStr)
        }
        return tagNamesStr
    }
}

/**
 * Boolean matcher that tries names first, then tag names, then contact details. When there is no
 * alias it checks name and name pinyin; with an alias it checks alias, name and both sets of
 * pinyin.
 */
fun DBContact.search(searchKey: String, ignoreCase: Boolean = true): Boolean {
    var isMatched = false
    val name = this.name
    if (TextUtils.isEmpty(alias)) {
        val pinyin = namePinyin
        val pinyinFirst = namePinyinFirst
        if ((name != null && containsWordsChars(name, searchKey, ignoreCase))
            || (pinyin != null && containsPinyin(pinyin, searchKey, ignoreCase, false, this.name))
            || (pinyinFirst != null && containsPinyinFirst(pinyinFirst, searchKey, ignoreCase, false, this.name))
        ) {
            isMatched = true
        }
    } else {
        val alias = this.alias
        val pinyin = this.pinyin
        val pinyinFirst = this.pinyinFirst
        val namePinyin = this.namePinyin
        val namePinyinFirst = this.namePinyinFirst
        if ((alias != null && containsWordsChars(alias, searchKey, ignoreCase))
            || (name != null && containsWordsChars(name, searchKey, ignoreCase))
            || (pinyin != null && containsPinyin(pinyin, searchKey, ignoreCase, false, this.alias))
            || (pinyinFirst != null && containsPinyinFirst(pinyinFirst, searchKey, ignoreCase, false, this.alias))
            || (namePinyin != null && containsPinyin(namePinyin, searchKey, ignoreCase, false, this.name))
            || namePinyinFirst != null && containsPinyinFirst(namePinyinFirst, searchKey, ignoreCase, false, this.name)
        ) {
            isMatched = true
        }
    }
    // A group not matched by name can still match on its temporary name.
    if (!isMatched && taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
        val groupTempName = this.groupTempName
        isMatched = groupTempName != null && containsWordsChars(groupTempName, searchKey, ignoreCase)
    }
    if (isMatched) {
        return true
    }
    // Department tag names are only looked up when no name field matched, which avoids a DBManager
    // query for direct hits.
    val tagNames =  getAllTagName()
    val tagsMatched = (tagNames != null && containsWordsChars(tagNames, searchKey, ignoreCase))
    if(tagsMatched){
        return true
    }
    // Groups are never matched by email or phone; only other contacts reach the final check.
    if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
        return false
    }
    val email = this.email
    val phone = this.phone
    return (email != null && containsWordsChars(email, searchKey, ignoreCase))
            || (phone != null && containsWordsChars(phone, searchKey, ignoreCase))
}

/**
 * 搜索
 */
fun DBContact.searchV3(
    searchKey: String,
    isSearchAlias: Boolean=true,
    isSearchPhone: Boolean = true,
    matchSearchType: ContactSearchResultTypeEnum? = null,
    isHideEmailPhoneFlag: Boolean
): ContactSearchResult {
    // Runs a fixed sequence of stages and returns the first hit: alias, name, alias full pinyin,
    // alias initials, name full pinyin, name initials, then phone and email for non-groups.
    // matchSearchType limits the search to one stage's type. matchSearchIndex holds -1 for an
    // exact match ignoring case or spaces, otherwise the key's position in the field, so smaller
    // values mean earlier hits. A result with no hit is the freshly built ContactSearchResult left
    // unchanged.
    val matchSearch = ContactSearchResult()
    // Position used when the key passed the contains test but indexOf cannot find it at a single
    // offset; it sits far above any realistic index.
    val defaultSearchIndex = 100f
    val matchIndexIsInvalid = -1

    if (isSearchAlias) {
        //先匹配备注
        if (alias != null && alias!!.isNotEmpty() && (matchSearchType == null || matchSearchType == ContactSearchResultTypeEnum.ALIAS)) {//如果备注存在，匹配备注
            // Tries three forms: the raw alias, the alias without spaces, and both sides without
            // spaces. Alias "Jo Ann" matches "jo ann" in the first check, "joann" in the second
            // and "jo a nn" in the third.
            if (!SearchUtil.containsIgnoreCase(alias, searchKey)
                && !SearchUtil.containsIgnoreCase(alias?.replace(" ", ""), searchKey)
                && !SearchUtil.containsIgnoreCase(
                    alias?.replace(
                        " ",
                        ""
                    ), searchKey.replace(" ", "")
                )
            ) {
            } else {
                matchSearch.run {
                    match = true
                    searchType = ContactSearchResultTypeEnum.ALIAS
                    matchSearchContent = searchKey
                    searchResultSort = ContactSearchResultSortEnum.ALL_MATCH
                    if ((alias.equals(searchKey, true)) || MessageTextUtils.equalsIgnoreSpaces(
                            alias,
                            searchKey
                        )
                    ) {
                        matchSearchIndex = -1f
                    }else{
                        //忽略大小写
                        var alias2IndixOf = alias!!.indexOf(searchKey,0,true)
                        // A key with spaces that only matched the de-spaced alias is retried
                        // without its spaces. The offset found then comes from the original alias,
                        // so it is approximate.
                        if(alias2IndixOf==-1 && searchKey.contains(" ")){
                            alias2IndixOf = alias!!.indexOf(searchKey.replace(" ", ""),0,true)
                        }
                        matchSearchIndex = if (alias2IndixOf == -1) defaultSearchIndex else alias2IndixOf.toFloat()
                    }
                }
                return matchSearch
            }
        }

    }
    //昵称匹配逻辑
    if (name != null && name!!.isNotEmpty() && (matchSearchType == null || matchSearchType == ContactSearchResultTypeEnum.NICK_NAME || matchSearchType == ContactSearchResultTypeEnum.GROUP_NAME)) {
        if (!SearchUtil.containsIgnoreCase(name, searchKey)
            && !SearchUtil.containsIgnoreCase(name?.replace(" ", ""), searchKey)
            && !SearchUtil.containsIgnoreCase(
                name?.replace(
                    " ",
                    ""
                ), searchKey.replace(" ", "")
            )
        ) {
        } else {
            matchSearch.run {
                match = true
                matchSearchContent = searchKey
                searchType = if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) ContactSearchResultTypeEnum.GROUP_NAME else ContactSearchResultTypeEnum.NICK_NAME
                searchResultSort = ContactSearchResultSortEnum.ALL_MATCH
                if ((name.equals(searchKey, true)) || MessageTextUtils.equalsIgnoreSpaces(
                        name,
                        searchKey
                    )
                ) {
                    matchSearchIndex = -1f
                } else if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                    var name2IndixOf = name!!.indexOf(searchKey,0,true)
                    if(name2IndixOf==-1 && searchKey.contains(" ")){
                        name2IndixOf = name!!.indexOf(searchKey.replace(" ", ""),0,true)
                    }
                    matchSearchIndex = if (name2IndixOf == -1) defaultSearchIndex else name2IndixOf.toFloat()
                } else {
                    // For people, the index is the earliest hit in the first name (or
                    // preferredName) and the last name. A missing part falls back to 100 through
                    // the elvis; indexOf returns -1 when a present part does not contain the key.
                    val firstNameSearchIndex = orStr(preferredName, firstName)?.indexOf(searchKey,0,true) ?: defaultSearchIndex
                    val lastNameSearchIndex = lastName?.indexOf(searchKey,0,true) ?: defaultSearchIndex
                    // Only when both parts report -1 is the full name searched instead. If both
                    // parts are null they become 100, not -1, so the else branch gives min(100,
                    // 100) = 100.
                    matchSearchIndex = if(firstNameSearchIndex.toInt()==matchIndexIsInvalid && lastNameSearchIndex.toInt()== matchIndexIsInvalid){
                        var name2IndixOf = name!!.indexOf(searchKey,0,true)
                        if(name2IndixOf==-1 && searchKey.contains(" ")){
                            name2IndixOf = name!!.indexOf(searchKey.replace(" ", ""),0,true)
                        }
                        if (name2IndixOf == -1) defaultSearchIndex else name2IndixOf.toFloat()
                    }else{
                        // The 0.1 added to last-name hits breaks ties toward the first name. Anna
                        // Smith with key "s" gives min(100, 0.1) = 0.1; key "a" gives min(0, 100)
                        // = 0.
                        Math.min(
                            if(firstNameSearchIndex.toInt()==matchIndexIsInvalid) defaultSearchIndex else firstNameSearchIndex.toFloat(),
                            if(lastNameSearchIndex.toInt()==matchIndexIsInvalid) defaultSearchIndex else lastNameSearchIndex.toFloat()+0.1f
                        )
                    }
                }
            }
            return matchSearch

        }

    }

    // System contacts skip only the alias full-pinyin stage; the alias initials stage below still
    // applies to them.
    if (!TaskTypeEnum.isSystem(taskType)) {
        //备注全拼匹配
        if (alias != null && alias!!.isNotEmpty() && (pinyin?.isNotEmpty() == true) && !alias.equals(
                pinyin,
                true
            ) && (matchSearchType == null || matchSearchType == ContactSearchResultTypeEnum.ALIAS_PINYIN) && SearchUtil.fuzzyMatch(
                pinyin,
                searchKey
            )
        ) {
            // Reached only when alias and its pinyin differ ignoring case, so a Latin alias whose
            // pinyin equals itself is not matched twice.
            matchSearch.run {
                match = true
                matchSearchContent = searchKey
                searchType = ContactSearchResultTypeEnum.ALIAS_PINYIN
                searchResultSort = ContactSearchResultSortEnum.ALL_MATCH
                if (pinyin.equals(searchKey, true) || MessageTextUtils.equalsIgnoreSpaces(pinyin, searchKey)) {
                    matchSearchIndex = -1f
                } else {
                    // Pinyin may hold several "|"-separated readings. Each reading has its spaces
                    // removed and is searched, and the lowest hit is kept, capped at 100. For
                    // "zhang san|zhang shan" and key "san", the segments give 5 and -1, so the
                    // index is 5.
                    val aliasNum =
                        pinyin?.split("|")?.map { it.replace(" ", "") }?.map {
                            it.indexOf(
                                searchKey,
                                0,
                                true
                            )
                        }
                            ?.filter { it != -1 }?.minOfOrNull { it.toFloat() }
                            ?.coerceAtMost(defaultSearchIndex) ?: defaultSearchIndex
                    matchSearchIndex = if (aliasNum == -1f) defaultSearchIndex else aliasNum
                }
            }
            return matchSearch
        }
    }

    //备注拼音首字母匹配
    if (alias != null && alias!!.isNotEmpty() && !pinyinFirst.isNullOrEmpty() && (matchSearchType == null || matchSearchType == ContactSearchResultTypeEnum.ALIAS_PINYIN) && SearchUtil.containsIgnoreCase(
            pinyinFirst,
            searchKey
        )
    ) {
        // An initials hit still reports ALIAS_PINYIN, the same type as a full-pinyin hit; the
        // raised matchLevel is what tells them apart.
        matchSearch.run {
            match = true
            matchSearchContent = searchKey
            searchType =if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) ContactSearchResultTypeEnum.ALIAS_PINYIN else ContactSearchResultTypeEnum.ALIAS_PINYIN
            searchResultSort = ContactSearchResultSortEnum.ALL_MATCH
            // Only the two initials stages raise matchLevel; full-pinyin and plain-text hits leave
            // it untouched.
            matchLevel++
            if (pinyinFirst.equals(searchKey, true) || MessageTextUtils.equalsIgnoreSpaces(pinyinFirst, searchKey)) {
                matchSearchIndex = -1f
            } else {
                matchSearchIndex =
                    pinyinFirst!!.indexOf(searchKey,0,true).let { if(it==-1) defaultSearchIndex else it.toFloat() }
            }
        }
        return matchSearch
    }

    //全拼匹配
    if (name != null && name!!.isNotEmpty() && !namePinyin.isNullOrEmpty() && !namePinyin.equals(
            name,
            true
        ) && (matchSearchType == null || matchSearchType == ContactSearchResultTypeEnum.NICK_NAME_PINYIN) && SearchUtil.fuzzyMatch(
            namePinyin,
            searchKey
        )
    ) {
        // Mirrors the alias full-pinyin stage but uses namePinyin. It is skipped when namePinyin
        // equals the name ignoring case, because the plain name stage already covered that text.
        matchSearch.run {
            match = true
            matchSearchContent = searchKey
            searchType = if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) ContactSearchResultTypeEnum.NICK_NAME_PINYIN else ContactSearchResultTypeEnum.NICK_NAME_PINYIN
            searchResultSort = ContactSearchResultSortEnum.ALL_MATCH
            when {
                namePinyin.equals(searchKey, true) || MessageTextUtils.equalsIgnoreSpaces(
                    namePinyin,
                    searchKey
                ) -> matchSearchIndex = -1f

                else -> {
                    // Same segment search as for alias pinyin: the minimum non-negative offset
                    // across "|"-separated readings, capped at 100, or 100 when none is found.
                    val nameNum =
                        namePinyin?.split("|")?.map { it.replace(" ", "") }?.map {
                            it.indexOf(
                                searchKey,
                                0,
                                true
                            )
                        }
                            ?.filterNot { it == -1 }?.minOfOrNull { it.toFloat() }
                            ?.coerceAtMost(defaultSearchIndex)
                            ?: defaultSearchIndex
                    matchSearchIndex = if (nameNum == -1f) defaultSearchIndex else nameNum
                }
            }
        }
        return matchSearch
    }
    //全拼的首字母匹配
    if (name != null && name!!.isNotEmpty() && !namePinyinFirst.isNullOrEmpty() && (matchSearchType == null || matchSearchType == ContactSearchResultTypeEnum.NICK_NAME_PINYIN) && SearchUtil.containsIgnoreCase(
            namePinyinFirst,
            searchKey
        )
    ) {
        // Name initials use the same rule as alias initials: one containsIgnoreCase test, -1 for
        // an exact match, otherwise the offset.
        matchSearch.run {
            match = true
            matchSearchContent = searchKey
            searchType = if (taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) ContactSearchResultTypeEnum.NICK_NAME_PINYIN else ContactSearchResultTypeEnum.NICK_NAME_PINYIN
            searchResultSort = ContactSearchResultSortEnum.ALL_MATCH
            matchLevel++
            if (namePinyinFirst.equals(searchKey, true) || MessageTextUtils.equalsIgnoreSpaces(
                    namePinyinFirst,
                    searchKey
                )
            ) {
                matchSearchIndex = -1f
            } else {
                matchSearchIndex =
                    namePinyinFirst!!.indexOf(searchKey,0,true).let { if(it==-1) defaultSearchIndex else it.toFloat() }
            }

        }
        return matchSearch
    }

    // Groups end here with whatever the earlier stages produced; only people are searched by phone
    // and email.
    if (taskType != TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
        //电话匹配
        if (isSearchPhone && phone?.isNotEmpty() == true && phone?.isNotEmpty() == true && !isHideEmailPhoneFlag && (matchSearchType == null || matchSearchType == ContactSearchResultTypeEnum.PHONE) && SearchUtil.containsIgnoreCase(
                phone,
                searchKey
            )
        ) {
            // Requires isSearchPhone and a false isHideEmailPhoneFlag. This stage does not set
            // searchResultSort.
            matchSearch.run {
                match = true
                matchSearchContent = searchKey
                searchType = ContactSearchResultTypeEnum.PHONE
                when {
                    phone.equals(searchKey, true) || MessageTextUtils.equalsIgnoreSpaces(
                        phone,
                        searchKey
                    ) -> matchSearchIndex = -1f
                    else -> matchSearchIndex =
                        phone!!.indexOf(searchKey,0,true).let { if(it==-1) defaultSearchIndex else it.toFloat() }
                }
            }
            return matchSearch
        }
        //邮箱匹配
        if (email?.isNotEmpty() == true && !isHideEmailPhoneFlag && (matchSearchType == null || matchSearchType == ContactSearchResultTypeEnum.EMAIL) && SearchUtil.containsIgnoreCase(
                email,
                searchKey
            )
        ) {
            // An email hit is still searched for the case where the key looks like the name in
            // another order.
            matchSearch.run {
                match = true
                matchSearchContent = searchKey
                // 关键字的字符都出现在等长的昵称中时，按昵称匹配处理
                val searchKeyStr = searchKey.replace(" ", "")
                // If the de-spaced key and name have the same length and every key character
                // appears in the name, the hit becomes NICK_NAME without a matchSearchIndex. Name
                // "Ann Li" with key "linan" qualifies (5 characters, all present); counting
                // ignores how often a letter repeats.
                val nameStr = name?.replace(" ", "")
                if (nameStr == null || searchKeyStr.length != nameStr.length) {
                } else {
                    var matchCount = 0
                    searchKeyStr.forEach {
                        if (nameStr.contains(it, true)) {
                            ++matchCount
                        }
                    }
                    if (matchCount == searchKeyStr.length) {
                        matchSearch.searchType = ContactSearchResultTypeEnum.NICK_NAME
                        return matchSearch
                    }
                }
                // Ordinary email hit: -1 for an exact match, otherwise the offset of the key in
                // the email.
                searchType = ContactSearchResultTypeEnum.EMAIL
                when {
                    email.equals(searchKey, true) || MessageTextUtils.equalsIgnoreSpaces(
                        email,
                        searchKey
                    ) -> matchSearchIndex = -1f
                    else -> matchSearchIndex =
                        email!!.indexOf(searchKey,0,true).let { if(it==-1) defaultSearchIndex else it.toFloat() }
                }
            }

        }
    }
    // Email hits also reach this line, because the email stage has no early return of its own.
    return matchSearch
}

/**
 * 根据昵称搜索
 */
fun DBContact.searchV3ByName(
    searchKey: String,
    isHideEmailPhoneFlag: Boolean
): ContactSearchResult {
    // Same cascade with phone matching turned off; alias and email stages stay enabled.
    return searchV3(searchKey, isSearchPhone = false, isHideEmailPhoneFlag = isHideEmailPhoneFlag)
}

/**
 * 是否显示可联系人信息
 * 显示限制：
 * 1.全部用户对我可见
 * 2.仅我的联系人可见所有联系人
 */
fun DBContact?.isShowContactInfo(): Boolean {
    // Contact info is shown when privacy is EVERYBODY, or when it is MY_CONTACT and friendRelation
    // is exactly 1. Any other privacy code hides it.
    if (this == null) {
        return false
    }
    return contactsPrivacy == ContactPrivacyEnum.EVERYBODY.typeCode || (contactsPrivacy == ContactPrivacyEnum.MY_CONTACT.typeCode && friendRelation == 1)
}

/**
 * 群聊隐私检测
 */
fun DBContact?.checkGroupPrivacy(): Boolean {
    return true
}

/**
 * 是否被拉黑
 */
fun DBContact?.checkBlocked(): Boolean {
    return this != null && blockedFlag
}

/**
 * 是否存在管理员角色权限
 */
fun DBContact?.isExistAdminRole(myRole: Int): Boolean {
    if (this == null) {
        return false
    }
    // The comparison of this contact's roleInTeam with the caller's role is done entirely by
    // OrganizationRoleTypeEnum.
    return OrganizationRoleTypeEnum.isExistAdminRole(roleInTeam, myRole)
}

/**
 * 置顶或取消置顶前判断用户是否拉黑我
 */
fun DBContact?.checkPin(isPin: Boolean): Boolean {
    // Pinning and unpinning each have their own toast text; both are refused when the contact
    // blocked me.
    if (this.checkBlocked()) {
        showToast(if (isPin) R.string.toast_blank_pin else R.string.toast_blank_unpin)
        return false
    }
    return true
}

/**
 * emoji 提交流程判断用户是否拉黑我
 */
fun DBContact?.checkEmojiComment(): Boolean {
    if (this.checkBlocked()) {
        showToast(R.string.toast_blank_emoji_comment)
        return false
    }
    return true
}

/**
 * 检查隐私权限
 */
fun DBContact?.checkPrivacy(isShowToast: Boolean = true): Boolean {
    // The group privacy check runs before the block check, so at most one toast is shown, and only
    // when isShowToast is true.
    if (!checkGroupPrivacy()) {
        if (isShowToast) {
            showToast(R.string.contacts_privacy_group_tips)
        }
        return false
    }
    if (checkBlocked()) {
        if (isShowToast) {
            showToast(R.string.toast_block_me)
        }
        return false
    }
    return true
}

/**
 * Copies the server-side per-contact settings onto this object; a null receiver is a no-op.
 * Integer flags become booleans by comparing with 1, so any other value reads as false.
 */
fun DBContact?.setConfig(config: DBContactConfig) {
    this ?: return
    blockFlag = config.blockFlag == 1
    muteFlag = config.muteFlag == 1
    stickyFlag = config.stickyFlag == 1
    translateFlag = config.translateFlag == 1
    audioTranscribeFlag = config.audioTranscribeFlag == 1
    favoriteFlag = config.favoriteFlag
    favoriteTime = config.favoriteTime
    alias = config.alias
    pinyin = config.aliasPinyin
    pinyinFirst = config.aliasPinyinFirst
    pinyinWordJson = config.aliasPinyinWordJson
    // When there is an alias, the sort key comes precomputed from the config. Without one it is
    // recomputed from name, so clearing an alias re-sorts the contact by name.
    pinyinSort = if (!alias.isNullOrEmpty()) {
        config.aliaPinyinSort
    } else {
        PinyinUtil.getPinyinSort(name, false)
    }
}

fun DBContact?.getAiAssistantName(context: Context): String {
    this ?: return ""
    // Falls back to the localized default assistant name only when orStr yields null for alias and
    // name.
    return orStr(alias, name) ?: context.getString(R.string.ai_assistant_name)
}

/** The assistant's own name, or the default assistant name when it has none. */
fun DBAiAssistant?.getAiAssistantName(context: Context): String {
    this ?: return ""
    // takeUnless treats an empty userName like a missing one, so both show the default name.
    return userName.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.ai_assistant_name)
}

/**
 * Maps a User into a DBContact. When oldDBContact is given it is mutated in place rather than
 * copied, and the result is saved through DBManager unless isInsertDb is false.
 */
fun User.toDBContact(oldDBContact: DBContact? = null, isInsertDb: Boolean = true): DBContact {
    val contact = oldDBContact ?: DBContact()
    contact.organizationId = this.orgId
    contact.tankaId = this.tankaId
    contact.name = this.fullName
    contact.contactId = this.userId
    // The composite key is derived from contactId, so it must be set after contactId.
    contact.setCompositeKeyById(contact.contactId)
    contact.avatar = this.headImgUrl
    contact.avatarThumbnail = this.headImgThumbnailUrl
    contact.headImgGif = this.headImgGif
    // Missing privacy settings default to MY_CONTACT for contact info and calls and to EVERYBODY
    // for groups.
    contact.contactsPrivacy = this.userPrivacySetting?.contactsPrivacy ?: ContactPrivacyEnum.MY_CONTACT.typeCode
    contact.callsPrivacy = this.userPrivacySetting?.callsPrivacy ?: ContactPrivacyEnum.MY_CONTACT.typeCode
    contact.groupPrivacy = this.userPrivacySetting?.groupPrivacy ?: ContactPrivacyEnum.EVERYBODY.typeCode
    contact.firstName = this.firstName
    contact.contactSituation = this.contactSituation
    contact.lastName = this.lastName
    contact.realName = this.realName
    contact.email = this.email
    contact.phone = this.cellphone
    contact.position = this.position
    contact.about = this.about
    // Without friendInfo the contact is treated as a one-to-one chat with subtype, channel and
    // flags all zero or false.
    contact.taskType = this.friendInfo?.taskType ?: TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
    contact.subTaskType = this.friendInfo?.subTaskType ?: 0
    contact.systemType = this.friendInfo?.subTaskType ?: 0
    contact.channelType = this.friendInfo?.channelType ?: 0
    if (contact.taskType != TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
        contact.isNameFlag = true
    }
    contact.friendRelation = this.friendRelation
    contact.isUnRegistered = this.isUnRegistered
    contact.sourceType = this.friendInfo?.friendRequestType ?: 0
    contact.rank = this.friendInfo?.rank ?: 0
    // The alias comes from friendInfo.alias, or friendAlias when alias is unset, as orStr chooses
    // between them.
    contact.alias = orStr(this.friendInfo?.alias, this.friendInfo?.friendAlias)
    contact.muteFlag = this.friendInfo?.muteFlag == 1
    contact.stickyFlag = this.friendInfo?.stickyFlag == 1
    contact.blockFlag = this.friendInfo?.blockFlag == 1
    contact.blockedFlag = this.friendInfo?.blockedFlag == 1
    // Two different deletion fields are filled here: the user's integer deleteFlag becomes
    // deleteFlagType (read by isDeleteAccount), and friendInfo's flag becomes the boolean
    // deleteFlag (read by isFriend and isLeaveGroup).
    contact.deleteFlagType = this.deleteFlag
    contact.deleteFlag = this.friendInfo?.deleteFlag == 1
    contact.translateFlag = this.friendInfo?.translateFlag == 1
    contact.audioTranscribeFlag = this.friendInfo?.audioTranscribeFlag == 1
    contact.favoriteFlag = this.friendInfo?.favoriteFlag ?: 0
    contact.favoriteTime = this.friendInfo?.favoriteTime ?: 0L
    contact.clientHideFlag = this.friendInfo?.clientHideFlag ?: 0
    contact.lineManagerId = this.lineManagerId
    contact.advisorInfo = this.advisorInfo
    // The sort key follows the displayed name, alias first, so contacts with an alias sort by it.
    contact.pinyinSort = PinyinUtil.getPinyinSort(orStr(contact.alias, contact.name), false)
    // Alias pinyin is rebuilt only for a non-empty alias. With no alias, a reused oldDBContact
    // keeps its previous pinyin, pinyinFirst and pinyinWordJson.
    if (!contact.alias.isNullOrEmpty()) {
        contact.pinyin = PinyinUtil.getPinyin(contact.alias)
        contact.pinyinFirst = PinyinUtil.getPinyinFirst(contact.alias)
        contact.pinyinWordJson = PinyinUtil.getPinyinWordJson(contact.alias)
    }
    if (!contact.name.isNullOrEmpty()) {
        // When name equals alias the alias pinyin just built is reused instead of converting the
        // same text again.
        if (contact.name == contact.alias) {
            contact.namePinyin = contact.pinyin
            contact.namePinyinFirst = contact.pinyinFirst
            contact.namePinyinWordJson = contact.pinyinWordJson
        } else {
            contact.namePinyin = PinyinUtil.getPinyin(contact.name)
            contact.namePinyinFirst = PinyinUtil.getPinyinFirst(contact.name)
            contact.namePinyinWordJson = PinyinUtil.getPinyinWordJson(contact.name)
        }
    }
    contact.title = this.title
    contact.bakFriendId = this.friendInfo?.bakFriendId
    // The department list is always replaced with a new list. The user's own ids take priority
    // over friendInfo's, and the list is left empty when both are null.
    contact.departmentIds = RealmList()
    val departmentIdList = this.departmentIds ?: this.friendInfo?.departmentIds
    if (departmentIdList != null) {
        contact.departmentIds?.addAll(departmentIdList)
    }
    // recentUseTime is taken from an existing session with the same id; without one, the value
    // already on the contact is kept.
    val session = DBManager.getDBSession(contact.contactId)
    if (session != null) {
        contact.recentUseTime = session.geRecentUseTime()
    }
    // Bots are forced online; other contacts keep whatever onlineStatus they already had.
    if (contact.taskType == TaskTypeEnum.TASK_BOT.taskTypeCode) {
        contact.onlineStatus = ContactOnlineEnum.ONLINE.typeCode
    }
    // Labels are replaced only when the user carries some, so an empty or null list leaves a
    // reused contact's labels untouched.
    if (!this.labels.isNullOrEmpty()) {
        contact.labels = RealmList()
        contact.labels?.addAll(this.labels!!)
    }
    if (isInsertDb) {
        DBManager.addOrUpdateDBContact(contact)
    }
    return contact
}

/**
 * Builds a new session from the contact. taskType becomes sessionType and contactId becomes
 * sessionId, and the composite key is set from that id.
 */
fun DBContact?.toDBSession(): DBSession? {
    this ?: return null
    return DBSession().apply {
        this.organizationId = this@toDBSession.organizationId
        this.sessionType = this@toDBSession.taskType
        this.subTaskType = this@toDBSession.subTaskType
        this.sessionId = this@toDBSession.contactId
        this.setCompositeKeyById(this.sessionId)
        this.titleAlias = this@toDBSession.alias
        this.titleName = this@toDBSession.name
        // The session image prefers the thumbnail and falls back to the full avatar.
        this.titleImgUrl = orStr(this@toDBSession.avatarThumbnail, this@toDBSession.avatar)
        this.titleImgList = this@toDBSession.groupImgList
        this.memberCount = this@toDBSession.memberCount
        this.sticky = this@toDBSession.stickyFlag
        this.mute = this@toDBSession.muteFlag

        this.namePinyin = this@toDBSession.namePinyin
        this.namePinyinFirst = this@toDBSession.namePinyinFirst
        this.namePinyinWordJson = this@toDBSession.namePinyinWordJson

        // The contact's alias pinyin fields (pinyin, pinyinFirst, pinyinWordJson) map onto the
        // session's aliasPinyin fields, alongside the name pinyin above.
        this.aliasPinyin = this@toDBSession.pinyin
        this.aliasPinyinFirst = this@toDBSession.pinyinFirst
        this.aliasPinyinWordJson = this@toDBSession.pinyinWordJson

        this.channelType = this@toDBSession.channelType
    }
}

/**
 * Converts to a group member. Null strings become "" and boolean flags become 1 or 0.
 */
fun DBContact?.toGroupUser(): GroupUser? {
    this ?: return null
    return GroupUser().apply {
        this.userId = this@toGroupUser.contactId ?: ""
        this.taskType = this@toGroupUser.taskType
        this.subTaskType = this@toGroupUser.subTaskType

        this.alias = this@toGroupUser.alias
        this.fullName = this@toGroupUser.name ?: ""
        this.headImgThumbnailUrl = this@toGroupUser.avatarThumbnail ?: ""
        this.headImgUrl = this@toGroupUser.avatars ?: ""
        this.fullNamePy = this@toGroupUser.namePinyinFirst
        this.pinyin = this@toGroupUser.namePinyin
        this.memberFullNamePinyinWordJson = this@toGroupUser.namePinyinWordJson
        this.deleteFlag = if (this@toGroupUser.deleteFlag) 1 else 0
        this.muteFlag = if (this@toGroupUser.muteFlag) 1 else 0
    }
}

/**
 * Copies identity, role, contact details and team ids into a new invitation record; a null
 * receiver gives null.
 */
fun DBContact?.toPendingInvitationData(): PendingInvitationData? {
    this ?: return null
    return PendingInvitationData().apply {
        this.inviteeEmployeeId = this@toPendingInvitationData.contactId
        this.firstName = this@toPendingInvitationData.firstName
        this.lastName = this@toPendingInvitationData.lastName
        this.preferredName = this@toPendingInvitationData.preferredName
        this.role = this@toPendingInvitationData.roleInTeam
        this.email = this@toPendingInvitationData.email
        this.phoneNumber = this@toPendingInvitationData.phone
        this.teamIds = this@toPendingInvitationData.departmentIds
        this.title = this@toPendingInvitationData.title
    }
}

/**
 * Only id and name are carried over, with a null name stored as "".
 */
fun DBContact.toFollowUpsFollowers(): FollowUpsFollowers {
    val followUpsFollowers = FollowUpsFollowers()
    followUpsFollowers.id = this.contactId
    followUpsFollowers.name = this.name ?: ""
    return followUpsFollowers
}

/**
 * isFullImg chooses whether the full avatar or the thumbnail is preferred; each falls back to the
 * other, and finally to "".
 */
fun DBContact?.getShowHead(isFullImg: Boolean = false): String {
    this ?: return ""
    if (!isValid()) {
        return ""
    }
    return if (isFullImg) {
        orStr(avatar, avatarThumbnail)
    } else {
        orStr(avatarThumbnail, avatar)
    }.orEmpty()
}

/**
 * A failure to register the listener is logged and reported to Analytics with the contact id and
 * task type instead of being thrown, so callers continue without updates.
 */
fun DBContact.addMyChangeListener(listener: RealmChangeListener<DBContact>) {
    try {
        this.addChangeListener(listener)
    } catch (e: Exception) {
        Logger.d("addMyChangeListener", "DBContact.addMyChangeListener:" + e.message)
        Analytics.trackError(contactId, taskType, "DBGroup.addMyChangeListener:" + e.message)
    }
}


/**
 * 获取显示名称
 */
fun DBContact?.getShowGroupName(
    isFilterSystemAccount: Boolean = false,
    context: Context? = null
): String? {
    // Chooses a display name for a conversation. Organization system accounts and platform
    // accounts get fixed or localized names; everything else falls through to alias, name,
    // groupTempName. Null or invalid receivers give null.
    this ?: return null
    if (!isValid()) {
        return null
    }

    // isFilterSystemAccount skips both special cases, so system and platform contacts then show
    // their stored alias or name.
    if (!isFilterSystemAccount) {
        if (taskType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode && SystemTypeEnum.isExist(subTaskType)) {
            val systemType = SystemTypeEnum.getSystemTypeEnumByTypeCode(subTaskType)
            // Third-party AI channels are recognized by contactId here and get their name from
            // ChannelTypeEnum. context falls back to the application context when none is passed.
            if (ChannelTypeEnum.isThirdAi(contactId)) {
                return ChannelTypeEnum.getShowName(context ?: App.getContext(), contactId)
            } else {
                // The plain SYSTEM type uses stored names. Other system types use a localized
                // string resource, and an unknown code gives null.
                return when (systemType) {
                    SystemTypeEnum.SYSTEM -> {
                        orStr(alias, name, groupTempName)
                    }

                    null -> null
                    else -> {
                        (context ?: App.getContext()).getString(systemType.typeStr)
                    }
                }
            }
        } else {
            // Platform accounts with a known subtype show the localized platform name; an unknown
            // code returns null.
            if (taskType == TaskTypeEnum.TASK_PLATFORM.taskTypeCode && PlatformTypeEnum.isExist(
                    subTaskType
                )
            ) {
                val platformType = PlatformTypeEnum.getPlatformTypeEnumByTypeCode(subTaskType)
                return when (platformType) {
                    null -> null
                    else -> {
                        (context ?: App.getContext()).getString(platformType.typeStr)
                    }
                }
            }
        }
    }

    // Default for everything not handled above: the first of alias, name and groupTempName that
    // orStr selects.
    return orStr(alias, name, groupTempName)

}
