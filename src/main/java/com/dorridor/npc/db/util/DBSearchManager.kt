/*
 * Builds Realm queries for local search over group users and messages. Both message searches start
 * from a base filter: not recalled, not deleted, and sessionType other than TASK_COLUMN. They then
 * narrow by channel, session, sender and type, and add groups of case-insensitive keyword matches
 * built by queryKeywordList. Results are sorted newest first. searchDBMessage returns detached
 * copies, while searchFileMessage returns live RealmResults, optionally loaded asynchronously.
 * Each method that fetches data returns null when getRealmInstance yields no instance.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.search.SearchUtil
import io.realm.Case
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import kotlin.io.use

object DBSearchManager {

    /**
     * Returns every DBGroupUser as detached copies made by copyFromRealm, or null when no Realm
     * instance is available.
     */
    fun getAllDBGroupUser(): List<DBGroupUser>? = getRealmInstance()?.let {
        it.copyFromRealm(it.query(DBGroupUser::class.java).findAll())
    }


    /**
     * Extension on the query, so it can sit inside a fluent chain and returns the same query for
     * further chaining. Keywords inside the group are implicitly ANDed: with ["foo", "bar"] a
     * message matches only if the field contains both "foo" and "bar", ignoring case.
     */
    fun RealmQuery<DBMessage>.queryKeywordList(
        field: String,
        keywordList: List<String>
    ): RealmQuery<DBMessage> {
        // The group keeps the AND of keywords together, so a following or() combines the whole
        // keyword match with the next alternative instead of only the last contains.
        beginGroup()
        keywordList.forEach {
            contains(field, it, Case.INSENSITIVE)
        }
        endGroup()
        return this
    }

    /**
     * Searches chat messages by keyword, where the keyword is split by SearchUtil before matching.
     * When the split yields no words, only the filters and the optional sender list apply.
     * Otherwise a message matches if any of many type-specific fields contains all the words.
     * Newest results come first, capped by limitCount.
     */
    fun searchDBMessage(
        keyword: String,
        sessionId: String? = null,
        senderIds: List<String>? = null,
        limitCount: Long? = null,
        isFlagsSearch: Boolean = false,
        flagsContactId: String? = null,
        channelType: Int? = null
    ): List<DBMessage>? {
        // 关键字分词
        val keywordList = SearchUtil.instance.splitWords(keyword)
        return getRealmInstance()?.let {
            val query = it.query(DBMessage::class.java)
            // Excludes recalled, ask-me and deleted messages, notification-like types (NOTIFY,
            // REMINDER, DIGEST, CALENDAR) and messages with a null or empty sessionId.
            query.apply {
                equalTo("recalled", false)
                equalTo("isAskMeMsg", false)
                equalTo("deleted", false)
                notEqualTo("type", MessageTypeEnum.NOTIFY.typeCode)
                notEqualTo("type", MessageTypeEnum.REMINDER.typeCode)
                notEqualTo("type", MessageTypeEnum.DIGEST.typeCode)
                notEqualTo("type", MessageTypeEnum.CALENDAR.typeCode)
                isNotNull("sessionId").isNotEmpty("sessionId")
            }
            query.notEqualTo("sessionType", TaskTypeEnum.TASK_COLUMN.taskTypeCode)
            // With no channelType given, the search is restricted to the TANKA channel rather than
            // left open to all channels.
            if (channelType != null) {
                query.equalTo("channelType", channelType)
            } else {
                query.equalTo("channelType", ChannelTypeEnum.TANKA.type)
            }
            if (sessionId != null) {
                query.equalTo("sessionId", sessionId)
            }
            // A flag search keeps only flagged messages and ignores flagsContactId. The exclusion
            // of the flagsContactId session applies only when isFlagsSearch is false and the id is
            // non-empty.
            if (isFlagsSearch) {
                query.equalTo("isFlag", true)
            } else if (flagsContactId != null && flagsContactId.isNotEmpty()) {
                query.notEqualTo("sessionId", flagsContactId)
            }

            // Without keywords, senderIds is a required filter (AND). In the keyword branch below,
            // it is instead one more OR alternative.
            if (keywordList.isEmpty()) {
                if (!senderIds.isNullOrEmpty()) {
                    query.`in`("senderId", senderIds.toTypedArray())
                }
            } else {
                // Opens the outer group that holds every keyword alternative, so all the or()
                // branches stay ANDed with the filters above. It is closed at the end of this
                // branch. File, sticker, note, arena and meeting branches each pair a type check
                // with their own fields, so a field only counts for its message type.
                query.beginGroup()
                    .queryKeywordList("content", keywordList)
                    .or()
                    .queryKeywordList("locationInfo.locationName", keywordList)
                    .or()
                    .queryKeywordList("locationInfo.locationAddr", keywordList)
                    .or()
                    .queryKeywordList("voteVrf.quotedMsgContent", keywordList)
                    .or()
                    .queryKeywordList("thirdPartyEmail.title", keywordList)
                    .or()
                    .queryKeywordList("thirdPartyEmail.content", keywordList)
                    .or()
                    .beginGroup()
                    .equalTo("type", MessageTypeEnum.ATTACHMENT.typeCode)
                    .queryKeywordList("file.name", keywordList)
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("type", MessageTypeEnum.STICKY.typeCode)
                    .queryKeywordList("sticker.name", keywordList)
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("type", MessageTypeEnum.NOTE.typeCode)
                    .equalTo("extend.deleted", false) // 已删除的便签，不能被搜索到
                    .beginGroup()
                    .queryKeywordList("extend.title", keywordList)
                    .or()
                    .queryKeywordList("extend.subContent", keywordList)
                    .endGroup()
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("type", MessageTypeEnum.ARENA.typeCode)
                    .beginGroup()
                    .queryKeywordList("arena.title", keywordList)
                    .or()
                    .queryKeywordList("arena.summary", keywordList)
                    .endGroup()
                    .endGroup()
                    .or() // Zoom会议
                    .beginGroup()
                    .equalTo("type", MessageTypeEnum.ZOOM_MEETING.typeCode)
                    .beginGroup()
                    .queryKeywordList("meetingAlert.meetingName", keywordList)
                    .endGroup()
                    .endGroup()
                    .or() // Zoom会议纪要
                    .beginGroup()
                    .equalTo("type", MessageTypeEnum.ZOOM_SUMMERY.typeCode)
                    .beginGroup()
                    .queryKeywordList("meetingSummary.meetingTopic", keywordList)
                    .or()
                    .queryKeywordList("meetingSummary.summary", keywordList)
                    .endGroup()
                    .endGroup()
                    .or() // Zoom会议纪要审批
                    .beginGroup()
                    .equalTo("type", MessageTypeEnum.ZOOM_SUMMARY_APPROVE.typeCode)
                    .beginGroup()
                    .queryKeywordList("meetingSummary.meetingTopic", keywordList)
                    .or()
                    .queryKeywordList("meetingSummary.summary", keywordList)
                    .endGroup()
                    .endGroup()

                // Adds the sender list as an OR alternative inside the keyword group, so a message
                // from a listed sender matches even when no keyword matches.
                if (!senderIds.isNullOrEmpty()) {
                    query.or().`in`("senderId", senderIds.toTypedArray())
                }
                // The slot1Key system-info titles are searched either when the search is not
                // limited to a session and the channel is not a third-party AI, or when the
                // session is exactly slot1Key.
                if ((!ChannelTypeEnum.isThirdAi(channelType) && sessionId.isNullOrEmpty()) ||
                    sessionId == AccountManager.getInstance().slot1Key
                ) {
                    query.or().beginGroup()
                        .equalTo("sessionId", AccountManager.getInstance().slot1Key)
                        .queryKeywordList("systemInfo.title", keywordList)
                        .endGroup()
                }

                // Same rule as above, applied to the teamKey session and the titles and
                // descriptions of its team system-info children.
                if ((!ChannelTypeEnum.isThirdAi(channelType) && sessionId.isNullOrEmpty()) ||
                    sessionId == AccountManager.getInstance().teamKey
                ) {
                    query.or().beginGroup()
                        .equalTo("sessionId", AccountManager.getInstance().teamKey)
                        .queryKeywordList("tankaTeamSystemInfo.children.title", keywordList)
                        .or()
                        .queryKeywordList("tankaTeamSystemInfo.children.description", keywordList)
                        .endGroup()
                }

                // Closes the outer keyword group opened before the first alternative. Without it,
                // the or() branches would combine with the base filters.
                query.endGroup()
            }

            // Sorting before the limit makes limitCount keep the newest messages. For example, a
            // limit of 20 returns the 20 most recent matches.
            query.sort("createTime", Sort.DESCENDING)
            limitCount?.let {
                query.limit(it)
            }
            // Results are copied out with copyFromRealm, so callers get a plain list of detached
            // objects rather than live Realm results.
            val results = query.findAll()
            it.refresh()
            return@let it.copyFromRealm(results)
        }
    }


    /**
     * @param sessionIds 指定一个或多个会话，为空时搜索 TANKA、DeepSeek、ChatGPT 频道
     */
    fun searchFileMessage(
        keyword: String? = null,
        startTime: Long? = null,
        endTime: Long? = null,
        sessionIds: List<String>? = null,
        senderIds: List<String>? = null,
        saveFlag: Int = 0,
        isAsync: Boolean = false,
        vararg  types: Int = intArrayOf(MessageTypeEnum.ATTACHMENT.typeCode)
    ): RealmResults<DBMessage>? {

        // Returns live RealmResults tied to the Realm instance, not copies. With isAsync they are
        // filled later by findAllAsync.
        return getRealmInstance()?.let {
            val query = it.query(DBMessage::class.java)
            query.apply {
                equalTo("recalled", false)
                equalTo("deleted", false)
                notEqualTo("sessionType", TaskTypeEnum.TASK_COLUMN.taskTypeCode)
            }
            // The two literal session ids are not matched by sessionId. Each one found in the list
            // is turned into a channel-type match instead: the first maps to DEEPSEEK and the
            // second to CHATGPT.
            if (sessionIds?.isNotEmpty() == true) {
                // 当选择人聊,sessionId有值,过滤掉ChatGPT,DeepSeek
                val sessionIdList = ArrayList<String>()
                sessionIds.forEach { sessionId ->
                    if (sessionId != "67bfd60c6ca56f20152d4074" && sessionId != "67cfa8922c916f8cbd5fa6d3") {
                        sessionIdList.add(sessionId)
                    }
                }
                val channelTypeList = ArrayList<Int>()
                if (sessionIds.contains("67bfd60c6ca56f20152d4074")) {
                    channelTypeList.add(ChannelTypeEnum.DEEPSEEK.type)
                }
                if (sessionIds.contains("67cfa8922c916f8cbd5fa6d3")) {
                    channelTypeList.add(ChannelTypeEnum.CHATGPT.type)
                }
                // sessionId=排除ChatGPT和DeepSeek之和的聊天ID
                if (sessionIdList.isNotEmpty()) {
                    // With ordinary sessions selected, a message matches if its session is listed
                    // or, when either literal id was given, if its channel type is one of the
                    // mapped types.
                    query.beginGroup()
                    query.`in`("sessionId", sessionIdList.toTypedArray())
                    if (channelTypeList.isNotEmpty()) {
                        query.or().`in`("channelType", channelTypeList.toTypedArray())
                    }
                    query.endGroup()
                } else {
                    // Reached only when every selected id is one of the two literals, so
                    // channelTypeList then holds at least one type.
                    query.`in`("channelType", channelTypeList.toTypedArray())
                }
            } else {
                // With no sessions given, the search covers the TANKA, DEEPSEEK and CHATGPT
                // channels.
                query.beginGroup()
                    .equalTo("channelType", ChannelTypeEnum.TANKA.type)
                    .or()
                    .equalTo("channelType", ChannelTypeEnum.DEEPSEEK.type)
                    .or()
                    .equalTo("channelType", ChannelTypeEnum.CHATGPT.type)
                query.endGroup()
            }

            // Only saveFlag 1 adds a filter. The default 0 or any other value leaves saved state
            // unfiltered.
            if (saveFlag == 1) {
                query.equalTo("saveFlag", saveFlag)
            }

            // Joins the requested types with OR, skipping or() before the first. For example,
            // [ATTACHMENT, TXT] gives type == ATTACHMENT OR (type == TXT AND urlPreviewJSON is
            // non-null and non-empty).
            query.beginGroup()
            types.forEachIndexed { index, type ->
                if (index != 0) query.or()
                if (type == MessageTypeEnum.TXT.typeCode) {
                    query.apply {
                        beginGroup()
                        .equalTo("type", type)
                        .isNotNull("urlPreviewJSON")
                        .isNotEmpty("urlPreviewJSON")
                        .endGroup()
                    }
                } else {
                    query.equalTo("type", type)
                }
            }
            query.endGroup()

            // The time window is [startTime, endTime): the start is inclusive and the end is
            // exclusive, and either bound may be omitted.
            if (startTime != null) {
                query.greaterThanOrEqualTo("createTime", startTime)
            }
            if (endTime != null) {
                query.lessThan("createTime", endTime)
            }

            if (!senderIds.isNullOrEmpty()) {
                query.`in`("senderId", senderIds.toTypedArray())
            }

            // A blank or null keyword skips text matching. Otherwise each type is paired with its
            // own field: urlPreviewJSON for TXT and file.name for every other type. All split
            // words must appear in that field.
            if (!keyword.isNullOrBlank()) {
                val keywordList = SearchUtil.instance.splitWords(keyword)
                query.beginGroup()
                types.forEachIndexed { index, type ->
                    if (index != 0) query.or()
                    query.equalTo("type", type)
                    if (type == MessageTypeEnum.TXT.typeCode) {
                        query.queryKeywordList("urlPreviewJSON", keywordList)
                    } else {
                        query.queryKeywordList("file.name", keywordList)
                    }
                }
                query.endGroup()
            }
            // Results are newest first, with no limit applied, so the full match set is returned.
            query.sort("createTime", Sort.DESCENDING)

            if (isAsync) {
                query.findAllAsync()
            } else {
                query.findAll()
            }
        }
    }
}
