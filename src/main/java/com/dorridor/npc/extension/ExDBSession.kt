package com.dorridor.npc.extension

import android.content.Context
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultSortEnum
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.enums.msg.PlatformTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import com.dorridor.npc.util.search.SearchUtil
import org.json.JSONObject

fun DBSession?.geRecentUseTime() : Long {
    if (this == null)return 0
    return if (msgSortTime > msgCreateTime){
        msgSortTime
    }else{
        msgCreateTime
    }
}

fun DBSession.getChatInfoData() : ChatInfoData{
    return ChatInfoData(sessionId?:"",
        TaskTypeEnum.getTaskTypeEnum(sessionType),
        titleName = orStr(titleAlias,titleName),
        titleContactName = titleName,
        memberCount = memberCount,
        subTaskType = subTaskType,
        channelType = channelType,
    ).also {
        if (ChannelTypeEnum.isThirdChannel(channelType)) {
            if (!msgSessionId.isNullOrEmpty()
                && connectStatus == ConnectStatus.CONNECTED.status
                && (if (ChannelTypeEnum.isLocalSyncingStatus(channelType)) !GlobalStatusHelper.INSTANCE.isShowLoadingMessages(channelType) else syncStatus != 1)
                && !DBThirdPartChatManager.isBlockThirdSession(msgSessionId)){
                it.targetThirdSessionId = msgSessionId
                it.targetThirdSessionType = msgSessionType
            }
        }
        it.initSutTaskType()
    }
}

fun DBSession?.getZoomMeetingTitle(): String? {
    if (this == null)return null
    if (!this.isValid())return null
    try {
        if (this.msgType == MessageTypeEnum.ZOOM_MEETING.typeCode){
            if (msgPayload.isNullOrEmpty())return null
            return JSONObject(msgPayload).optJSONObject("meetingAlert").optString("meetingName")
        }else if (this.msgType == MessageTypeEnum.ZOOM_SUMMERY.typeCode || this.msgType == MessageTypeEnum.ZOOM_SUMMARY_APPROVE.typeCode){
            return JSONObject(msgPayload).optJSONObject("meetingSummary").optString("meetingTopic")
        }

    }catch (e: Exception){}

    return null
}

fun DBSession?.getShowName(isFilterSystemAccount: Boolean = false,
                           isShowFlagCount: Boolean = false,
                           context: Context): String?{
    if (this == null)return null
    if (!this.isValid())return null

    if (!isFilterSystemAccount && !this.isThirdAi){
        if (TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode == this.sessionType){
            val systemTypeEnum = SystemTypeEnum.getSystemTypeEnumByTypeCode(this.subTaskType)
            if (isShowFlagCount && systemTypeEnum == SystemTypeEnum.FLAGS){
                val flagCount = DBManager.getFlagCount()
                if (flagCount > 0) return context.getString(R.string.chat_flags_, flagCount.toString())
            }
            return if (systemTypeEnum == SystemTypeEnum.SYSTEM) orStr(titleAlias,titleName)
            else systemTypeEnum?.typeStr?.let { getResourceText(it, context) }
        }else if (TaskTypeEnum.TASK_PLATFORM.taskTypeCode == this.sessionType){
            val platformTypeEnum = PlatformTypeEnum.getPlatformTypeEnumByTypeCode(this.subTaskType)
            return platformTypeEnum?.let { context.getString(it.typeStr) }?:""
        }
    }
    return orStr(titleAlias,titleName)
}

fun DBSession?.getOutputTemplateName(): String? {
    if (this == null)return null
    if (this.isValid() && !this.msgPayload.isNullOrBlank()) {
        try {
            this.msgPayload?.let { JSONObject(it) }?.optJSONObject("output")?.let {
                return checkValue(it, "templateName", String::class.java)
            }
        } catch (e: Exception) {}
    }
    return null
}

val DBSession?.isAiAssistant: Boolean
    get() {
        if (this == null)return false
        return this.sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode && this.subTaskType == MomanTypeEnum.ASSISTANT.typeCode
    }

fun DBSession?.isMoman(isIncludeSocrates: Boolean = true): Boolean{
    return this?.sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode && (this?.subTaskType == MomanTypeEnum.MOMAN.typeCode || (isIncludeSocrates && this?.subTaskType == MomanTypeEnum.SOCRATES.typeCode))
}

val DBSession?.isTextMsg : Boolean get(){
    if (this == null)return false
    if (!this.isValid())return false
    return this.msgType == MessageTypeEnum.TXT.typeCode
}

@get:JvmName("isThirdChannelOf")
val DBSession?.isThirdChannel: Boolean
    get(){
        if (this == null)return false
        if (!this.isValid())return false
        return ChannelTypeEnum.isThirdChannel(channelType)
    }
val DBSession?.isThirdAi: Boolean
    get(){
        if (this == null)return false
        if (!this.isValid())return false
        return ChannelTypeEnum.isThirdAi(this.channelType)
    }

val DBSession?.isBroadcastMessage: Boolean
    get(){
        if (this == null)return false
        return this.sessionType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode && this.subTaskType == SystemTypeEnum.BROADCAST_MESSAGES.typeCode
    }

val DBSession?.isUnreadEmail: Boolean
    get(){
        if (this == null)return false
        return this.sessionType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode && this.subTaskType == SystemTypeEnum.UNREAD_EMAILS.typeCode
    }

val DBSession?.isFlag: Boolean
    get(){
        if (this == null)return false
        if (!this.isValid())return false
        return this.sessionType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode && this.subTaskType == SystemTypeEnum.FLAGS.typeCode
    }

val DBSession?.isExistUnRead: Boolean
    get(){
        if (this == null)return false
        if (!this.isValid())return false
        return this.mentionCount != 0 || this.unReadCount != 0 || this.isMarkUnread
    }

val DBSession?.isDeepSeek: Boolean
    get(){
        if (this == null)return false
        if (!this.isValid())return false
        return ChannelTypeEnum.isDeepSeek(this.channelType)
    }

val DBSession?.isChatGpt: Boolean
    get(){
        if (this == null)return false
        if (!this.isValid())return false
        return ChannelTypeEnum.isChatGpt(this.channelType)
    }

fun DBSession.search(searchKey: String, ignoreCase: Boolean = true): Boolean {
    return when (sessionType) {
        TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
            titleAlias?.containsWordsChars(searchKey, ignoreCase) == true
                    || titleName?.containsWordsChars(searchKey, ignoreCase) == true
                    || titleAlias?.containsPinyin(searchKey, ignoreCase, true) == true
                    || titleAlias?.containsPinyinFirst(searchKey, ignoreCase, true) == true
                    || titleName?.containsPinyin(searchKey, ignoreCase, true) == true
                    || titleName?.containsPinyinFirst(searchKey, ignoreCase, true) == true
        }
        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode -> {
            titleAlias?.containsWordsChars(searchKey, ignoreCase) == true
                    || titleName?.containsWordsChars(searchKey, ignoreCase) == true
                    || titleAlias?.containsPinyin(searchKey, ignoreCase, true) == true
                    || titleAlias?.containsPinyinFirst(searchKey, ignoreCase, true) == true
                    || titleName?.containsPinyin(searchKey, ignoreCase, true) == true
                    || titleName?.containsPinyinFirst(searchKey, ignoreCase, true) == true
        }
        else -> {
            titleAlias?.containsAllChars(searchKey, ignoreCase, false) == true
                    || titleName?.containsAllChars(searchKey, ignoreCase, false) == true
        }
    }
}

fun DBSession.searchV3ByName(searchKey: String, isSearchAlias: Boolean=true) : ContactSearchResult{
    val result = ContactSearchResult()

    if (isSearchAlias && !titleAlias.isNullOrEmpty()){
        // match the alias as is, or with its spaces removed
        if (SearchUtil.matchText(titleAlias, searchKey) || SearchUtil.matchText(titleAlias?.replace(" ", ""), searchKey)){
            result.match = true
            result.searchType = ContactSearchResultTypeEnum.ALIAS
            result.matchSearchContent = searchKey
            result.searchResultSort = ContactSearchResultSortEnum.ALL_MATCH
            val index = titleAlias?.indexOf(searchKey, 0, true)?:-1
            result.matchSearchIndex = if (index != -1){
                index.toFloat()
            }else{
                100f
            }
            return result
        }
    }

    if (SearchUtil.matchText(titleName, searchKey)){
        result.match = true
        result.matchSearchContent = searchKey
        result.searchType = if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode){
            ContactSearchResultTypeEnum.GROUP_NAME
        }else{
            ContactSearchResultTypeEnum.NICK_NAME
        }
        result.searchResultSort = ContactSearchResultSortEnum.ALL_MATCH
        val index = titleName?.indexOf(searchKey, 0, true)?:-1
        result.matchSearchIndex = if (index != -1){
            index.toFloat()
        }else{
            100f
        }
        return result
    }

    if (!titleAlias.isNullOrEmpty() && SearchUtil.matchPinyin(aliasPinyin, searchKey)){
        result.match = true
        result.searchType = ContactSearchResultTypeEnum.ALIAS_PINYIN
        result.searchResultSort = ContactSearchResultSortEnum.ALL_MATCH
        val index = aliasPinyin?.indexOf(searchKey, 0, true)?:-1
        result.matchSearchIndex = if (index != -1){
            index.toFloat()
        }else{
            100f
        }
        return result
    }

    if (!titleName.isNullOrEmpty() && SearchUtil.matchPinyin(namePinyin, searchKey)){
        result.match = true
        result.searchType = if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode){
            ContactSearchResultTypeEnum.GROUP_NAME
        }else{
            ContactSearchResultTypeEnum.NICK_NAME_PINYIN
        }
        result.searchResultSort = ContactSearchResultSortEnum.ALL_MATCH
        val index = namePinyin?.indexOf(searchKey, 0, true)?:-1
        result.matchSearchIndex = if (index != -1){
            index.toFloat()
        }else{
            100f
        }
    }

    return result
}

val DBSession.isUnsupportedSession get(): Boolean{
    if (ChannelTypeEnum.isUnsupportedChannel(this.channelType)){
        return true
    }else if(!TaskTypeEnum.isExist(this.sessionType)){
        return true
    }else if (TaskTypeEnum.isSystem(this.sessionType) && !SystemTypeEnum.isExist(this.subTaskType)){
        return true
    }
    return false
}

val DBSession?.isAppAuthNonePermission: Boolean
    get() {
        if (this == null)return false
        return appAuthStatus == 2
    }

val DBSession?.isAuthHeader: Boolean
    get() {
        if (this == null)return false
        return !ChannelTypeEnum.isThirdAi(this.channelType) && ChannelTypeEnum.isThirdChannel(this.channelType)
    }


val DBSession?.isNotInMyContact: Boolean
    get() {
        if (this == null)return false
        return DBManager.getDBContactById(this.sessionId, false)?.let { it.deleteFlag == true } ?: true
    }

fun DBSession?.toDBContact(): DBContact?{
    if (this == null)return null
    return DBContact().apply {
        organizationId = this@toDBContact.organizationId
        contactId = this@toDBContact.sessionId
        setCompositeKeyById(this@toDBContact.sessionId)
        taskType = this@toDBContact.sessionType
        subTaskType = this@toDBContact.subTaskType
        alias = this@toDBContact.titleAlias
        name = this@toDBContact.titleName
        pinyin = this@toDBContact.aliasPinyin
        namePinyin = this@toDBContact.namePinyin
        pinyinFirst = this@toDBContact.aliasPinyinFirst
        pinyinWordJson = this@toDBContact.aliasPinyinWordJson
        namePinyinWordJson = this@toDBContact.namePinyinWordJson
        avatar = this@toDBContact.titleImgUrl
        avatarThumbnail = this@toDBContact.titleImgUrl
        groupImgList = this@toDBContact.titleImgList
        muteFlag = this@toDBContact.mute
        stickyFlag = this@toDBContact.sticky
        memberCount = this@toDBContact.memberCount
        updateTime = this@toDBContact.updateTime
        recentUseTime = this@toDBContact.geRecentUseTime()
        sortLevelDistance = this@toDBContact.sortLevelDistance
        searchContentList = ArrayList<String>().apply {
            this@toDBContact.searchContentList?.let {
                addAll(it)
            }
        }
        isUnRegistered = 0
        if (this@toDBContact.deleteFlag == 1){
            deleteFlag = true
        }else{
            deleteFlag = false
        }
        channelType = this@toDBContact.channelType
    }
}

fun DBSession?.getViewContent(context: Context, isFilterMsg: Boolean = false): String? {
    if (this == null) {
        return null
    }
    if (!isFilterMsg) {
        DBManager.getMessageByLocalId(this.msgLocalId)?.let {
            return it.getViewContent(context)
        }
    }
    if (this.msgType == MessageTypeEnum.BUSINESS_CARD.typeCode) {
        return orStr(this.msgCardName, MessageTypeEnum.getMessageTypeViewName(context, this.msgType))
    } else if (this.msgType == MessageTypeEnum.ARENA.typeCode) {
        val jsonObj = if (this.msgPayload.isNullOrBlank()) {
            null
        } else {
            JSONObject(this.msgPayload!!)
        }
        return orStr(jsonObj?.optJSONObject("arena")?.optString("title"), {
            context.getString(MessageTypeEnum.ARENA.viewStr)
        })
    } else if (this.msgType == MessageTypeEnum.OUTPUT_RESULT.typeCode) {
        val jsonObj = if (this.msgPayload.isNullOrBlank()) {
            null
        } else {
            JSONObject(this.msgPayload!!)
        }
        val jsonOutputObj = jsonObj?.optJSONObject("output")
        val fileName = jsonOutputObj?.optString("attachmentFileName")
        return fileName ?: ""
    }
    return MessageTypeEnum.getMessageTypeViewName(context, this.msgType)
}

fun DBSession?.getShowTitleName(): String? {
    if (this == null) {
        return null
    }
    if (!this.isValid()) {
        return null
    }
    return orStr(titleAlias, this.titleName)
}

/** 是否是三方渠道会话 */
fun DBSession?.isThirdChannel(): Boolean = this != null && ChannelTypeEnum.isThirdChannel(channelType)
