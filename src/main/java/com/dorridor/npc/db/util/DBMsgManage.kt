/*
 * Reads and writes DBMessage records in the local Realm database, looked up mostly by msgId and
 * sometimes by localId or sessionId. Every method gets the database through realmInstance inside
 * use, so the instance is closed when the block ends, including when a return inside the block
 * leaves the method. When realmInstance is null, the method falls through to its default: null,
 * false, 0 or no change. Readers hand out single field values, plain SimpleDBMessage objects or
 * copyFromRealm copies, so nothing returned stays tied to the closed instance. Most writers change
 * the managed record inside performExecuteTransaction, while updateLocalSendingMsgTime edits
 * detached copies and writes them back with insertOrUpdate.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.App
import com.dorridor.npc.api.bean.model.flags.FollowUpsFollowers
import com.dorridor.npc.api.bean.model.msg.SimpleDBMessage
import com.dorridor.npc.db.entity.AiTopic
import com.dorridor.npc.db.entity.DBExtendInfo
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo
import com.dorridor.npc.db.entity.FileInfo
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.realmInstance
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.im.ai_flow.entity.AiReplyEvent
import com.dorridor.npc.im.ai_flow.entity.StreamInfoDto

import io.realm.Sort

import org.json.JSONObject

/**
 * Holds no fields of its own: each call gets its own instance through realmInstance and closes it
 * before returning, so the methods need no particular call order.
 */
object DBMsgManage {

    /**
     * Content of the newest non-deleted message the user sent in the assistant session, whose id
     * comes from DBContactsManage.getDBAssistantId(). The descending createTime sort makes
     * findFirst pick the latest one, and null means no such message.
     */
    fun getAiAssistantLastMsgByMe(): String? {
        // The return inside use leaves the whole method, and use still closes the instance on the
        // way out; the null return below is reached only when realmInstance is null.
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(
                DBMessage::sessionId.name,
                DBContactsManage.getDBAssistantId()
            )
                .equalTo(DBMessage::sendByMe.name, true)
                .equalTo(DBMessage::deleted.name, false)
                .sort(DBMessage::createTime.name, Sort.DESCENDING)
                .findFirst()?.content
        }
        return null
    }

    /**
     * Most of the msgId readers that follow share this pattern: a null or empty id returns the
     * default at once; otherwise the first record with that msgId supplies one field, and a
     * missing record gives null.
     */
    fun getDBMessageByChannelType(msgId: String?): Int? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()
                ?.channelType
        }
        return null
    }

    fun getDBMessageByContent(msgId: String?): String? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.content
        }
        return null
    }

    fun getDBMessageByCreateTime(msgId: String?): Long? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.createTime
        }
        return null
    }

    /**
     * Maps a msgId to the localId of the same record; the readers keyed on localId further down go
     * the other way.
     */
    fun getDBMessageByLocalId(msgId: String?): String? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.localId
        }
        return null
    }

    fun getDBMessageByOrganizationId(msgId: String?): String? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.organizationId
        }
        return null
    }

    /**
     * Unlike the plain readers, a missing message does not return early: outputResult is then
     * null, and that null template name still goes through orStr together with the OUTPUT_RESULT
     * view string read from App.appContext resources.
     */
    fun getDBMessageByOutputTemplateName(msgId: String?): String? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            val message = db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId).findFirst()
            val outputResult = message?.outputResult
            return outputResult?.templateName.orStr(
                App.appContext.getString(
                    MessageTypeEnum.OUTPUT_RESULT.viewStr
                )
            )
        }
        return null
    }

    /**
     * A null or empty id, a missing record and an unavailable Realm all give false, so callers
     * cannot tell a missing message from an unplayed one.
     */
    fun getDBMessageByPlayed(msgId: String?): Boolean {
        if (msgId.isNullOrEmpty()) return false
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.played ?: false
        }
        return false
    }

    fun getDBMessageByReadStatus(msgId: String?): Int? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.readStatus
        }
        return null
    }

    /**
     * The nullable result keeps three states: true, false, and null when the id is empty or no
     * record matches.
     */
    fun getDBMessageBySendByMe(msgId: String?): Boolean? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.sendByMe
        }
        return null
    }

    fun getDBMessageBySessionId(msgId: String?): String? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.sessionId
        }
        return null
    }

    fun getDBMessageBySessionType(msgId: String?): Int? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.sessionType
        }
        return null
    }

    /**
     * Copies the stored fields into a SimpleDBMessage so the result can still be read after the
     * instance is closed; momanReplyStatusGenerate is null when the message has no uiStatusInfo.
     */
    fun getDBMessageBySimpleMessage(msgId: String?): SimpleDBMessage? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            val dbMessage = db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId).findFirst()
            dbMessage?.let { message ->
                return SimpleDBMessage(
                    msgId = message.msgId,
                    localId = message.localId,
                    updateTime = message.updateTime,
                    content = message.content,
                    momanReplyStatusGenerate = message.uiStatusInfo?.momanReplyStatusGenerate
                )
            }
        }
        return null
    }

    /**
     * Batch lookup by localId rather than msgId. It returns null, not an empty list, for a null or
     * empty input and also when none of the ids match. The output follows the query's result
     * order, not the input order, and momanReplyStatusGenerate is not filled in, unlike the
     * single-message version.
     */
    fun getDBMessageBySimpleMessages(localIdList: List<String>?): List<SimpleDBMessage>? {
        if (localIdList.isNullOrEmpty().not()) {
            realmInstance?.use { db ->
                db.query(DBMessage::class.java, false).`in`(DBMessage::localId.name, localIdList!!.toTypedArray()).findAll()?.takeIf { !it.isEmpty() }?.let { list ->
                    return list.map {
                        return@map SimpleDBMessage(
                            msgId = it.msgId,
                            localId = it.localId,
                            updateTime = it.updateTime,
                            content = it.content
                        )
                    }
                }
            }
        }
        return null
    }

    fun getDBMessageByStatus(msgId: String?): Int? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.status
        }
        return null
    }

    /**
     * Same status field as getDBMessageByStatus, but the record is found by localId.
     */
    fun getDBMessageByStatusToLocalId(localId: String?): Int? {
        if (localId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::localId.name, localId)
                ?.findFirst()?.status
        }
        return null
    }

    fun getDBMessageByThemeId(msgId: String?): Int? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            val dbMessage = db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()

            return dbMessage?.themeId
        }
        return null
    }

    /**
     * Thinking content of the first message in the session, cut to [maxLen] characters when [maxLen] is not 0.
     */
    fun getDBMessageByThinkingContent(sessionId: String?, maxLen: Int = 0): String? {
        if (sessionId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::sessionId.name, sessionId).findFirst()?.let {
                when {
                    // Example: maxLen 5 with thinking content "abcdefgh" (length 8) returns
                    // "abcde". With maxLen 0, or content of 5 characters or fewer, the text comes
                    // back whole, and null thinking content gives null. maxLen must not be
                    // negative, because take rejects a negative count.
                    maxLen != 0 && (it.thinkingContent?.length ?: 0) > maxLen -> {
                        it.thinkingContent?.take(maxLen)
                    }

                    else -> {
                        it.thinkingContent
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns a copyFromRealm copy of uiStatusInfo, not the managed object, because the instance
     * closes when use ends and a managed object could then no longer be read. Changes to the copy
     * are not saved.
     */
    fun getDBMessageByUiStatusInfo(msgId: String?): DBMsgUiStatusInfo? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId)
                    ?.findFirst()
                    ?.uiStatusInfo
                    ?.let { db.copyFromRealm(it) }
        }
        return null
    }

    fun getDBMessageByUpdateTime(msgId: String?): Long? {
        if (msgId.isNullOrEmpty())
            return null

        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId).findFirst()?.updateTime
        }
        return null
    }

    /**
     * Returns the attached file's size as [width, height]; for example, a 640 by 480 file gives
     * intArrayOf(640, 480). The result is null when the message or its file is missing.
     */
    fun getDBMessageByWH(msgId: String?): IntArray? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            val dbMessage = db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId).findFirst()
            dbMessage?.file?.let {
                return intArrayOf(it.width, it.height)
            }
        }
        return null
    }

    /**
     * Keyed on localId despite the naming pattern; returns that record's createTime.
     */
    fun getDBMessageLocalIdByCreateTime(localId: String?): Long? {
        if (localId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::localId.name, localId)
                ?.findFirst()?.createTime
        }
        return null
    }

    fun getDBMessageLocalIdBySessionId(localId: String?): String? {
        if (localId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::localId.name, localId)
                ?.findFirst()?.sessionId
        }
        return null
    }


    /**
     * Type of the newest non-deleted message in the session, skipping any type listed in
     * MessageTypeEnum.unsupportedShowChatATypes. Here not() negates only the in condition that
     * follows it. Returns 0 for an empty session id, for no match or when no Realm instance is
     * available.
     */
    fun getLastDBMessageByType(sessionId: String?): Int {
        if (sessionId.isNullOrEmpty()) return 0
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::sessionId.name, sessionId)
                .equalTo(DBMessage::deleted.name, false)
                .not()
                .`in`(DBMessage::type.name, MessageTypeEnum.unsupportedShowChatATypes)
                .sort(DBMessage::createTime.name, io.realm.Sort.DESCENDING)
                .findFirst()?.type ?: 0
        }
        return 0
    }

    /**
     * Sorted by updateTime rather than createTime and with no type filter, so any non-deleted
     * message in the session counts, including types the other last-message readers skip; 0L when
     * nothing matches.
     */
    fun getLastMessageByUpdateTime(sessionId: String?): Long {
        if (sessionId.isNullOrEmpty()) return 0L
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::sessionId.name, sessionId)
                ?.equalTo(DBMessage::deleted.name, false)
                ?.sort(DBMessage::updateTime.name, io.realm.Sort.DESCENDING)
                ?.findFirst()?.updateTime ?: 0L
        }
        return 0L
    }

    /**
     * The three getLatestMessageBy readers use the same filter and so describe the same record:
     * not deleted, isAskMeMsg false, notifyType other than MSG_PIECE_PROMPT, type outside
     * unsupportedShowChatATypes, and newest by createTime. A change to one filter has to be
     * repeated in all three to keep them in step.
     */
    fun getLatestMessageByContent(sessionId: String?): String? {
        if (sessionId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::sessionId.name, sessionId)
                    ?.equalTo(DBMessage::deleted.name, false)?.equalTo("isAskMeMsg", false)
                    ?.notEqualTo(DBMessage::notifyType.name, NotifyTypeEnum.MSG_PIECE_PROMPT.typeCode)
                    ?.not()
                    ?.`in`(DBMessage::type.name, MessageTypeEnum.unsupportedShowChatATypes)
                    ?.sort(DBMessage::createTime.name, io.realm.Sort.DESCENDING)
                    ?.findFirst()?.content
        }
        return null
    }

    fun getLatestMessageByCreateTime(sessionId: String?): Long? {
        if (sessionId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::sessionId.name, sessionId)
                ?.equalTo(DBMessage::deleted.name, false)?.equalTo("isAskMeMsg", false)
                ?.notEqualTo(DBMessage::notifyType.name, NotifyTypeEnum.MSG_PIECE_PROMPT.typeCode)
                ?.not()
                ?.`in`(DBMessage::type.name, MessageTypeEnum.unsupportedShowChatATypes)
                ?.sort(DBMessage::createTime.name, io.realm.Sort.DESCENDING)
                ?.findFirst()?.createTime
        }
        return null
    }

    /**
     * Returns false when no record passes the shared filter, the same as when the newest message
     * was not sent by the user.
     */
    fun getLatestMessageBySendByMe(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::sessionId.name, sessionId)
                ?.equalTo(DBMessage::deleted.name, false)?.equalTo("isAskMeMsg", false)
                ?.notEqualTo(DBMessage::notifyType.name, NotifyTypeEnum.MSG_PIECE_PROMPT.typeCode)
                ?.not()
                ?.`in`(DBMessage::type.name, MessageTypeEnum.unsupportedShowChatATypes)
                ?.sort(DBMessage::createTime.name, io.realm.Sort.DESCENDING)
                ?.findFirst()?.sendByMe ?: false
        }
        return false
    }


    /**
     * Detached copies of the user's messages whose status is WAIT_FOR_RESEND or SENDING, oldest
     * createTime first. beginGroup and endGroup keep the or between the two statuses from binding
     * to the sendByMe condition.
     */
    fun getResendMessages(): List<DBMessage>? {
        realmInstance?.use { db ->
            return db.copyFromRealm(
                db.query(DBMessage::class.java, false)
                    .equalTo(DBMessage::sendByMe.name, true)
                    .beginGroup()
                    .equalTo(
                        DBMessage::status.name, MessageSendStatusEnum.WAIT_FOR_RESEND.statusCode
                    )
                    .or()
                    .equalTo(
                        DBMessage::status.name, MessageSendStatusEnum.SENDING.statusCode
                    )
                    .endGroup()
                    .sort(DBMessage::createTime.name, Sort.ASCENDING).findAll()
            )
        }
        return null
    }

    fun getSessionTypeByLocalId(localId: String?): Int? {
        if (localId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java).equalTo(DBMessage::localId.name, localId)
                ?.findFirst()?.sessionType
        }
        return null
    }

    /**
     * Narrower than getResendMessages: only WAIT_FOR_RESEND, without SENDING. The records also
     * come back as detached copies, oldest first.
     */
    fun getWaitForSendMessages(): List<DBMessage>? {
        realmInstance?.use { db ->
            val items: MutableList<DBMessage> = db.copyFromRealm(
                db.query(DBMessage::class.java, false).equalTo(DBMessage::sendByMe.name, true)
                    .equalTo(
                        DBMessage::status.name, MessageSendStatusEnum.WAIT_FOR_RESEND.statusCode
                    )
                    .sort(DBMessage::createTime.name, Sort.ASCENDING).findAll()

            )
            return items
        }
        return null
    }

    /**
     * Reads the topic from meetingSummary, while getZoomMeetingTitle reads meetingName from
     * meetingAlert; each returns null when its part is absent.
     */
    fun getZoomMeetingSummeryTitle(msgId: String?): String? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.meetingSummary?.meetingTopic
        }
        return null
    }

    fun getZoomMeetingTitle(msgId: String?): String? {
        if (msgId.isNullOrEmpty()) return null
        realmInstance?.use { db ->
            return db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.meetingAlert?.meetingName
        }
        return null
    }

    /**
     * Writes only when isFlag differs from the stored value, so a call that repeats the current
     * isFlag does nothing, even if it carries a new flagStyleType, flagMsgId or followupStatus.
     * When it does write, each optional argument is applied only if given, and extendInfo is
     * created on demand.
     */
    fun updateIsFlag(
        msgId: String?,
        isFlag: Boolean,
        flagMsgId: String? = null,
        flagStyleType: Int? = null,
        followupStatus: Int? = null
    ) {
        if (msgId.isNullOrEmpty()) return
        realmInstance?.use { db ->
            db.query(DBMessage::class.java).equalTo(DBMessage::msgId.name, msgId)
                ?.findFirst()?.also { message ->
                    if (isFlag != message.isFlag) {
                        // The transaction is opened only after the comparison, so an unchanged
                        // message costs no write.
                        db.performExecuteTransaction {
                            message.isFlag = isFlag
                            if (flagStyleType != null) {
                                message.flagStyleType = flagStyleType
                            }
                            if (!(flagMsgId.isNullOrEmpty() || flagMsgId.isEmpty())) {
                                // A missing extendInfo is created holding just this field; an
                                // existing one keeps its other fields and only flagMsgId is
                                // replaced.
                                if (message.extendInfo == null) {
                                    val dbExtendInfo = DBExtendInfo()
                                    dbExtendInfo.flagMsgId = flagMsgId
                                    message.extendInfo = dbExtendInfo
                                } else {
                                    message.extendInfo?.flagMsgId = flagMsgId
                                }
                            }
                            if (null != followupStatus) {
                                // If the flagMsgId branch above has just created extendInfo, this
                                // takes the else branch and adds followupStatus to that same
                                // object.
                                if (message.extendInfo == null) {
                                    val dbExtendInfo = DBExtendInfo()
                                    dbExtendInfo.followupStatus = followupStatus
                                    message.extendInfo = dbExtendInfo
                                } else {
                                    message.extendInfo?.followupStatus = followupStatus
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Gives the session's other in-progress messages consecutive times starting at createTime. A
     * null or empty sessionId, or a createTime of zero or less, does nothing.
     */
    fun updateLocalSendingMsgTime(sessionId: String?, localId: String?, createTime: Long) {
        if (sessionId.isNullOrEmpty() || createTime <= 0) return
        realmInstance?.use { db ->
            val items = db.query(DBMessage::class.java).equalTo(DBMessage::sessionId.name, sessionId)
                    ?.notEqualTo(DBMessage::localId.name, localId)
                    ?.`in`(DBMessage::status.name, MessageSendStatusEnum.sendingStatus)
                    ?.sort(DBMessage::createTime.name, Sort.ASCENDING)?.findAll()
            items?.takeIf { it.isEmpty().not() }?.let { realmObjects ->
                val copyItems = db.copyFromRealm(realmObjects)
                copyItems?.forEachIndexed { index, item ->
                    item.createTime = createTime + index
                    // updateTime is raised to at least the new createTime; for example, 900
                    // becomes 1001 for the second item, while a later updateTime is kept.
                    if (item.updateTime < item.createTime) {
                        item.updateTime = item.createTime
                    }
                }
                db.performExecuteTransaction {
                    // All adjusted copies are written back together in a single transaction.
                    it.insertOrUpdate(copyItems)
                }
            }
        }
    }

    /**
     * Only a message that already has a meetingAlert is changed; otherwise no transaction is
     * opened and the status is dropped.
     */
    fun updateMeetingStatue(msgId: String?, status: Int) {
        if (msgId.isNullOrEmpty()) return
        realmInstance?.use { db ->
            db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId)?.findFirst()
                ?.also { message ->
                    if (message.meetingAlert != null) {
                        db.performExecuteTransaction {
                            message.meetingAlert?.meetingStatus = status
                        }
                    }
                }
        }
    }

    /**
     * The transaction is opened for any found message, but the write does nothing when
     * uiStatusInfo is null, since nothing creates it here.
     */
    fun updateMsgByAiReplyStatus(msgId: String?, status: Int) {
        if (msgId.isNullOrEmpty()) return
        realmInstance?.use { db ->
            db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId)?.findFirst()
                ?.also { message ->
                    db.performExecuteTransaction {
                        message.uiStatusInfo?.npcReplyStatus = status
                    }
                }
        }
    }

    fun updateMsgByFollowContent(msgId: String?, content: String?, followers: List<FollowUpsFollowers>? = null) {
        if (msgId.isNullOrEmpty()) return
        realmInstance?.use { db ->
            val dbMessage = db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId)?.findFirst()
            dbMessage?.also { message ->
                db.performExecuteTransaction {
                    // content is written even when null, which clears the follow-up text. Nothing
                    // changes when the message has no followup.
                    message.followup?.content = content
                    // mentionsJSON is replaced, with the Gson JSON of followers, only for a
                    // non-empty list, so passing null or empty keeps the old mentions.
                    if (!followers.isNullOrEmpty()) {
                        message.mentionsJSON = sGson.toJson(followers)
                    }
                }
            }
        }
    }

    /**
     * Sets followup.operateStatus; a message without followup is left unchanged.
     */
    fun updateMsgByFollowStatus(msgId: String?, status: Int) {
        if (msgId.isNullOrEmpty()) return
        realmInstance?.use { db ->
            db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId)?.findFirst()?.also { message ->
                db.performExecuteTransaction {
                    message.followup?.operateStatus = status
                }
            }
        }
    }

    fun updateMsgByOrgJoinApplyStatus(msgId: String?, status: Int) {
        if (msgId.isNullOrEmpty()) return
        realmInstance?.use { db ->
            db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId)?.findFirst()
                ?.also { message ->
                    db.performExecuteTransaction {
                        message.orgJoinApply?.status = status
                    }
                }
        }
    }

    /**
     * Replaces the message's topic list by clearing the old entries first, so a null or empty
     * topicList leaves it empty. For example, [a, b] replaced with [c] leaves only [c].
     */
    fun updateMsgByTopicList(msgId: String?, topicList: List<AiTopic>?) {
        if (msgId.isNullOrEmpty()) return
        realmInstance?.use { db ->
            db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId)?.findFirst()
                ?.also { message ->
                    db.performExecuteTransaction {
                        message.topicList?.clear()
                        if (!topicList.isNullOrEmpty()) {
                            message.topicList?.addAll(topicList)
                        }
                    }
                }
        }
    }

    /**
     * Fills in a FileInfo only when the message has none. A message that already has a file keeps
     * its stored width and height, so this cannot resize an existing entry.
     */
    fun updateMsgByWidthHeight(msgId: String?, width: Int, height: Int) {
        if (msgId.isNullOrEmpty()) return
        realmInstance?.use { db ->
            var items = db.query(DBMessage::class.java, false).equalTo(DBMessage::msgId.name, msgId)?.findFirst()
            items?.also { dbMessage ->
                db.performExecuteTransaction {
                    if (dbMessage.file == null) {
                        val fileInfo = FileInfo()
                        fileInfo.width = width
                        fileInfo.height = height
                        dbMessage.file = fileInfo
                    }
                }
            }
        }
    }

    /**
     * Batch version of updateMsgByTopicList: every matched message gets the same topicList, all in
     * one transaction. Ids that match nothing are ignored, and no transaction is opened when none
     * match.
     */
    fun updateMsgsByTopicList(msgIds: List<String>?, topicList: List<AiTopic>?) {
        if (msgIds.isNullOrEmpty()) return

        realmInstance?.use { db ->
            db.query(DBMessage::class.java, false).`in`(DBMessage::msgId.name, msgIds!!.toTypedArray())?.findAll()
                ?.takeIf { it.isNotEmpty() }?.also { results ->
                    db.performExecuteTransaction {
                        results.forEach { dbMessage ->
                            dbMessage.topicList?.clear()
                            if (!topicList.isNullOrEmpty()) {
                                dbMessage.topicList?.addAll(topicList)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Replaces one entry in the message's streamDtoJSON with the event in dataObj, matched by uid.
     * optString returns an empty string for a missing uid, so a dataObj without uid is ignored.
     */
    fun updateWorkspace(localId: String?, dataObj: JSONObject?) {
        if (localId.isNullOrEmpty() || dataObj == null) return
        var uid = dataObj.optString("uid")
        if (uid.isNullOrEmpty()) return
        realmInstance?.use { db ->
            var items =
                db.query(DBMessage::class.java, false).equalTo(DBMessage::localId.name, localId)?.findFirst()
            items?.also { dbMessage ->
                val streamDtoJSON = dbMessage.streamDtoJSON
                if (streamDtoJSON.isNullOrEmpty().not()) {
                    val streamInfoDto = sGson.fromJson<StreamInfoDto>(
                        dbMessage.streamDtoJSON,
                        StreamInfoDto::class.java
                    )
                    // When several entries share the uid, indexOfLast picks the latest one. With
                    // no match nothing is written, and the event is not appended.
                    val idx = streamInfoDto.streamInfos.indexOfLast { it.uid == uid }
                    if (idx >= 0) {
                        // The whole dataObj is parsed as an AiReplyEvent and stored in place of
                        // the old entry, so fields absent from dataObj are not carried over from
                        // it.
                        val event = sGson.fromJson(dataObj.toString(), AiReplyEvent::class.java)
                        streamInfoDto.streamInfos[idx] = event
                        // Decoding and editing happen on the parsed object outside the
                        // transaction; only the re-serialised JSON string is written inside it.
                        db.performExecuteTransaction { dbMessage.streamDtoJSON = sGson.toJson(streamInfoDto) }
                    }
                }
            }
        }
    }

    /**
     * List version of updateIsFlag. Unlike the single-message form, it does not compare against
     * the stored isFlag, so every matched message is written, all in one transaction, and ids with
     * no record are skipped.
     */
    fun updateIsFlag(
        msgIds: List<String>?,
        isFlag: Boolean,
        flagMsgId: String? = null,
        flagStyleType: Int? = null,
        followupStatus: Int? = null
    ) {
        if (msgIds.isNullOrEmpty()) return
        realmInstance?.use { db ->
            db.query(DBMessage::class.java)
                .`in`(DBMessage::msgId.name, msgIds!!.toTypedArray())?.findAll()?.also { results ->
                    db.performExecuteTransaction {
                        results.forEach {
                            it.isFlag = isFlag
                            if (flagStyleType != null) {
                                it.flagStyleType = flagStyleType
                            }

                            if (!(flagMsgId.isNullOrEmpty() || flagMsgId.isEmpty())) {
                                if (it.extendInfo == null) {
                                    val dbExtendInfo = DBExtendInfo()
                                    dbExtendInfo.flagMsgId = flagMsgId
                                    it.extendInfo = dbExtendInfo
                                } else {
                                    it.extendInfo?.flagMsgId = flagMsgId
                                }
                            }

                            if (null != followupStatus) {
                                if (it.extendInfo == null) {
                                    val dbExtendInfo = DBExtendInfo()
                                    dbExtendInfo.followupStatus = followupStatus
                                    it.extendInfo = dbExtendInfo
                                } else {
                                    it.extendInfo?.followupStatus = followupStatus
                                }
                            }
                        }
                    }
                }
        }
    }

}
