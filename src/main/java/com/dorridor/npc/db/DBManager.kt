/*
 * The per-account database: opens the Realm of the signed-in account (a temporary one before
 * sign-in), keeps the app's settings (MMKV, after App's one-time DBSetting migration) and offers
 * the reads and writes of sessions, messages, contacts, groups, tags, translations and memos.
 * Reads return copies unless isCopy is false; writes go through performExecuteTransaction.
 */
package com.dorridor.npc.db

import app.log.Logger
import com.dorridor.npc.db.entity.DBAudioTranslation
import com.dorridor.npc.db.entity.DBCommonConfig
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageExtStatus
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.DBSetting
import com.dorridor.npc.db.entity.DBSparkCalendarRelation
import com.dorridor.npc.db.entity.DBTranslation
import com.dorridor.npc.db.entity.interfaces.IMessage
import com.dorridor.npc.db.entity.memo.DBMemo
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.db.mmkv.MMKVManager
import com.dorridor.npc.db.optimizer.RealmApi35Optimizer
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.MentionInfo
import com.dorridor.npc.enums.GroupParticipantsTypeEnum
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.enums.MessageExtStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.config.CommonConfigEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AccountManager
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import io.realm.Sort
import org.json.JSONObject
import java.util.UUID

object DBManager {

    const val TAG = "DBManager"

    /** Schema version of the account databases (DBMigration upgrades older files). */
    private const val SCHEMA_VERSION = 1L

    // region database

    /** A default database before any account is known, so that early reads do not fail. */
    fun initDefaultDatabaseTemporary() {
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder().name("temporary.realm").schemaVersion(SCHEMA_VERSION)
                .allowWritesOnUiThread(true).deleteRealmIfMigrationNeeded().build()
        )
    }

    /** Opens the signed-in account's database as the default one; without an account it keeps the temporary one. */
    fun initDatabase() {
        val accountId = AccountManager.getInstance().accountId
        if (accountId.isEmpty()) return
        val builder = RealmConfiguration.Builder().name("$accountId.realm").schemaVersion(SCHEMA_VERSION)
            .migration(DBMigration()).allowWritesOnUiThread(true)
        Realm.setDefaultConfiguration(RealmApi35Optimizer.createOptimizedConfiguration(builder))
        Logger.info(TAG, "initDatabase $accountId")
    }

    /** Drops the settings that belong to one sign-in, so the next one syncs from the start. */
    fun logoutRemoveKey() {
        listOf("CHAT_A_UPDATE_NUM", "GROUP_SYNC_MEMBER_PAGE_NUMBER", "contact_is_first_sync_complete")
            .forEach { removeSetting(it) }
    }

    // endregion

    // region settings

    fun getSetting(key: String, default: String = ""): String =
        MMKVManager.getInstance().getString(key, default) ?: default

    fun addOrUpdateSetting(key: String, value: Any?) {
        MMKVManager.getInstance().putString(key, value?.toString())
    }

    fun removeSetting(key: String) {
        MMKVManager.getInstance().remove(key)
    }

    /** Live rows of a setting kept in Realm (the memory cells listen to them). */
    fun getDBSetting(key: String): RealmResults<DBSetting>? =
        getRealmInstance()?.query(DBSetting::class.java, false)?.equalTo("key", key)?.findAll()

    fun getDBSettingValue(key: String, default: String): String = getRealmInstance()?.use {
        it.query(DBSetting::class.java, false).equalTo("key", key).findFirst()?.value
    } ?: default

    fun updateMemoryDBSetting(key: String, value: String?) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.insertOrUpdate(DBSetting(key, value)) }
        }
    }

    /** Set once the user has been asked to set up verification (the vote guide shows until then). */
    val dbSettingAskForVerification: String
        get() = getSetting("SETTING_ASK_FOR_VERIFICATION")

    @JvmName("dbSettingAskForVerificationValue")
    fun getDbSettingAskForVerification(): String = dbSettingAskForVerification

    fun getCommonConfig(config: CommonConfigEnum): DBCommonConfig? = getRealmInstance()?.use {
        it.query(DBCommonConfig::class.java, false).equalTo("name", config.typeName)
            .equalTo("version", config.version).findFirst()?.let { c -> it.copyFromRealm(c) }
    }

    // endregion

    // region sessions

    fun getDBSession(sessionId: String?, isCopy: Boolean = true, orgId: String? = currentOrgId()): DBSession? {
        if (sessionId.isNullOrEmpty()) return null
        val realm = getRealmInstance() ?: return null
        val session = realm.query(DBSession::class.java, orgId = orgId).equalTo("sessionId", sessionId).findFirst()
        return if (isCopy) realm.use { session?.let { realm.copyFromRealm(it) } } else session
    }

    fun addOrUpdateDBSession(session: DBSession?) {
        session ?: return
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(session) } }
    }

    /** Saves the sessions of a sync page; the callback gets the saved sessions and how many failed. */
    fun addOrUpdateSessions(
        sessions: List<JSONObject>,
        orgId: String? = currentOrgId(),
        callback: ((MutableList<DBSession>, Int) -> Unit)? = null
    ) {
        val saved = mutableListOf<DBSession>()
        var failCount = 0
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { r ->
                sessions.forEach { json ->
                    try {
                        val session = DBSession(json)
                        // a session of no team is the current team's, and keyed under it (two such would share one key)
                        if (session.organizationId.isNullOrEmpty()) {
                            session.setOrgId(orgId ?: currentOrgId())
                            session.setCompositeKeyById(session.sessionId)
                        }
                        r.insertOrUpdate(session)
                        saved.add(session)
                    } catch (e: Exception) {
                        failCount++
                        Logger.error(TAG, "addOrUpdateSessions ${e.message}")
                    }
                }
            }
        }
        callback?.invoke(saved, failCount)
    }

    fun getDBSessionsByChannelType(channelType: Int): DBSession? = getRealmInstance()?.use {
        it.query(DBSession::class.java).equalTo("channelType", channelType).findFirst()?.let { s -> it.copyFromRealm(s) }
    }

    fun getDBSessionBySystem(sessionType: Int, subTaskType: Int): DBSession? = getRealmInstance()?.use {
        it.query(DBSession::class.java).equalTo("sessionType", sessionType).equalTo("subTaskType", subTaskType)
            .findFirst()?.let { s -> it.copyFromRealm(s) }
    }

    /** Sessions whose messages are synced: those not deleted and not quit. */
    fun getDBSessionsBySyncMsg(): List<DBSession>? = getRealmInstance()?.use {
        it.copyFromRealm(it.query(DBSession::class.java).equalTo("deleteFlag", 0).equalTo("quitGroup", false).findAll())
    }

    /** The newest unread session, skipping the kinds the caller filters out. */
    fun getDBSessionByFirstUnread(
        excludeSupportAgent: List<String> = emptyList(),
        isFilterEmail: Boolean = false,
        filterChannelTypeList: List<Int?>? = null,
        isFilterAiAssistant: Boolean = false
    ): DBSession? = getRealmInstance()?.use { realm ->
        val query = realm.query(DBSession::class.java).beginGroup().greaterThan("unReadCount", 0).or()
            .equalTo("isMarkUnread", true).endGroup().notEqualTo("mute", true).notEqualTo("isArchived", true)
        if (isFilterEmail) query.notEqualTo("subTaskType", SystemTypeEnum.UNREAD_EMAILS.typeCode)
        filterChannelTypeList?.forEach { query.notEqualTo("channelType", it) }
        query.sort("msgSortTime", Sort.DESCENDING).findAll().firstOrNull {
            it.sessionId !in excludeSupportAgent &&
                (!isFilterAiAssistant || it.sessionId != AccountManager.getInstance().accountId)
        }?.let { realm.copyFromRealm(it) }
    }

    fun getDBSessionByMsgSortTime(sessionId: String?): Long? = getDBSession(sessionId)?.msgSortTime

    fun getSessionSortTime(sessionId: String?): Long = getDBSession(sessionId)?.msgSortTime ?: 0L

    /** Recent sessions, newest first: single chats, groups and, on request, the other kinds. */
    fun getRecentChats(
        isTaskReverse: Boolean = false,
        isLimit: Boolean = false,
        isContainBot: Boolean = false,
        isContainOrganization: Boolean = false,
        isContainPlatform: Boolean = false,
        orgId: String? = currentOrgId()
    ): List<DBSession>? = getRealmInstance()?.use { realm ->
        val types = mutableListOf(TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
        if (isContainBot) types.add(TaskTypeEnum.TASK_BOT.taskTypeCode)
        if (isContainOrganization) types.add(TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode)
        if (isContainPlatform) types.add(TaskTypeEnum.TASK_PLATFORM.taskTypeCode)
        val list = realm.copyFromRealm(
            realm.query(DBSession::class.java, orgId = orgId ?: currentOrgId()).`in`("sessionType", types.toTypedArray())
                .equalTo("quitGroup", false).sort("msgSortTime", if (isTaskReverse) Sort.DESCENDING else Sort.ASCENDING)
                .findAll()
        )
        if (isLimit) list.take(20) else list
    }

    fun getNotInMyContactSessionsBySearch(vararg sessionTypes: Int): List<DBSession>? =
        getNotInMyContactSessionsBySearch(sessionTypes.toList())

    fun getNotInMyContactSessionsBySearch(sessionTypes: List<Int>): List<DBSession>? = getRealmInstance()?.use { realm ->
        realm.copyFromRealm(
            realm.query(DBSession::class.java).`in`("sessionType", sessionTypes.toTypedArray()).equalTo("quitGroup", false)
                .sort("msgSortTime", Sort.DESCENDING).findAll()
        )
    }

    private fun updateSession(sessionId: String?, block: (DBSession) -> Unit) {
        if (sessionId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBSession::class.java).equalTo("sessionId", sessionId).findAll().forEach(block)
            }
        }
    }

    /** A draft's time sorts its session; 0 (the draft cleared) sorts it by its last message again. */
    fun updateSortTimeForSession(sessionId: String?, sortTime: Long) = updateSession(sessionId) { it.msgSortTime = if (sortTime > 0) sortTime else it.msgCreateTime }

    fun updateQuitGroupForSession(sessionId: String?, quitGroup: Boolean) = updateSession(sessionId) { it.quitGroup = quitGroup }

    fun updateDBSessionByMute(sessionId: String?, mute: Boolean) = updateSession(sessionId) { it.mute = mute }

    fun updateDBSessionBySticky(sessionId: String?, sticky: Boolean) = updateSession(sessionId) { it.sticky = sticky }

    fun updateDBSessionByTitleAlias(sessionId: String?, alias: String?) = updateSession(sessionId) { it.titleAlias = alias }

    fun updateGroupInviteCountBySessionId(sessionId: String?, count: Int) = updateSession(sessionId) { it.groupInviteCount = count }

    fun markUnreadForSessionId(sessionId: String?) = updateSession(sessionId) { it.isMarkUnread = true }

    fun clearDBSessionEmoji(sessionId: String?) = updateSession(sessionId) { it.emoji = null }

    fun updateDBSessionByConnectStatus(channelType: Int, connectStatus: Int) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBSession::class.java).equalTo("channelType", channelType).findAll().forEach { s -> s.connectStatus = connectStatus }
            }
        }
    }

    /** Copies a contact's name and avatar into its session. */
    fun updateDBSessionByContactInfo(contact: DBContact?, orgId: String? = currentOrgId()) {
        contact ?: return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBSession::class.java, orgId = orgId).equalTo("sessionId", contact.contactId).findAll().forEach { s ->
                    s.titleName = contact.name
                    s.titleImgUrl = contact.avatarThumbnail ?: contact.avatar
                }
            }
        }
    }

    /**
     * Points the session at its newest message and moves its unread and mention counts by the
     * deltas; msg, when given, is the new latest message.
     */
    fun updateToLatestMessageForSession(
        sessionId: String?,
        sessionType: Int,
        unreadCountDelta: Int = 0,
        mentionCountDelta: Int = 0,
        msg: DBMessage? = null,
        tag: String? = null,
        backUnit: (() -> Unit)? = null
    ) {
        if (sessionId.isNullOrEmpty()) return
        Logger.d(TAG, "updateToLatestMessageForSession $sessionId $tag")
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { r ->
                val session = r.query(DBSession::class.java).equalTo("sessionId", sessionId).findFirst() ?: return@performExecuteTransaction
                val latest = msg ?: r.query(DBMessage::class.java, false).equalTo("sessionId", sessionId)
                    .sort("createTime", Sort.DESCENDING).findFirst()
                if (latest != null) session.updateWithMessage(latest) else session.clearMessage()
                if (session.sessionType == 0) session.sessionType = sessionType
                session.unReadCount = maxOf(0, session.unReadCount + unreadCountDelta)
                session.mentionCount = maxOf(0, session.mentionCount + mentionCountDelta)
            }
        }
        backUnit?.invoke()
    }

    /** Re-points the session when its shown message is gone. */
    fun checkLastMsgBySessionId(sessionId: String?) {
        val session = getDBSession(sessionId) ?: return
        if (session.msgLocalId != null && getMessageByLocalId(session.msgLocalId) == null) {
            updateToLatestMessageForSession(sessionId, session.sessionType, tag = "checkLastMsgBySessionId")
        }
    }

    /** Shows the given message in its session when it is newer than the one shown. */
    fun checkDBSessionLastMsg(sessionId: String?, message: DBMessage?) {
        val session = getDBSession(sessionId) ?: return
        if (message != null && session.msgUpdateTime < maxOf(message.updateTime, message.createTime)) {
            updateToLatestMessageForSession(sessionId, session.sessionType, msg = message, tag = "checkDBSessionLastMsg")
        }
    }

    fun deleteSessionById(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.query(DBSession::class.java).equalTo("sessionId", sessionId).findAll().deleteAllFromRealm() }
        }
    }

    fun deleteSessionAndMessageBySessionId(sessionId: String?) {
        deleteAllMessagesOnlyForSession(sessionId)
        deleteSessionById(sessionId)
    }

    // endregion

    // region messages

    fun getMessageByMsgId(msgId: String?, isCopy: Boolean = true): DBMessage? {
        if (msgId.isNullOrEmpty()) return null
        val realm = getRealmInstance() ?: return null
        val msg = realm.query(DBMessage::class.java, false).equalTo("msgId", msgId).findFirst()
        return if (isCopy) realm.use { msg?.let { realm.copyFromRealm(it) } } else msg
    }

    fun getMessageByLocalId(localId: String?, isCopy: Boolean = true): DBMessage? {
        if (localId.isNullOrEmpty()) return null
        val realm = getRealmInstance() ?: return null
        val msg = realm.query(DBMessage::class.java, false).equalTo("localId", localId).findFirst()
        return if (isCopy) realm.use { msg?.let { realm.copyFromRealm(it) } } else msg
    }

    fun getDbMessagesByIdList(msgIds: List<String>?): List<DBMessage>? {
        if (msgIds.isNullOrEmpty()) return null
        return getRealmInstance()?.query(DBMessage::class.java, false)?.`in`("msgId", msgIds.toTypedArray())?.findAll()
    }

    fun getDbMessagesByIdListCopy(msgIds: List<String>?): List<DBMessage>? {
        if (msgIds.isNullOrEmpty()) return null
        return getRealmInstance()?.use { it.copyFromRealm(it.query(DBMessage::class.java, false).`in`("msgId", msgIds.toTypedArray()).findAll()) }
    }

    fun latestMessage(sessionId: String?): DBMessage? = getRealmInstance()?.use {
        it.query(DBMessage::class.java, false).equalTo("sessionId", sessionId).sort("createTime", Sort.DESCENDING)
            .findFirst()?.let { m -> it.copyFromRealm(m) }
    }

    fun firstMessage(sessionId: String?): DBMessage? = getRealmInstance()?.use {
        it.query(DBMessage::class.java, false).equalTo("sessionId", sessionId).sort("createTime", Sort.ASCENDING)
            .findFirst()?.let { m -> it.copyFromRealm(m) }
    }

    fun getDBMessageByLast(sessionId: String?): DBMessage? = latestMessage(sessionId)

    fun getPinnedMessages(sessionId: String?): List<DBMessage>? = getRealmInstance()?.use {
        it.copyFromRealm(it.query(DBMessage::class.java, false).equalTo("sessionId", sessionId).equalTo("pinned", true)
            .sort("createTime", Sort.ASCENDING).findAll())
    }

    /** Number of flagged messages (the Flags session shows it). */
    fun getFlagCount(): Int = getRealmInstance()?.use {
        it.query(DBMessage::class.java).equalTo("isFlag", true).equalTo("deleted", false).findAll().size
    } ?: 0

    fun getDBMessageByIsPauseDownload(localId: String?): Int = getMessageByLocalId(localId)?.isPauseDownload ?: 0

    fun addOrUpdateMessage(message: DBMessage?) {
        message ?: return
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(message) } }
    }

    fun addOrUpdateMessage(messages: List<DBMessage>?) {
        if (messages.isNullOrEmpty()) return
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(messages) } }
    }

    /** Saves messages given as server JSON; returns how many were new. */
    fun addOrUpdateMessages(msgs: List<JSONObject>?, channelType: Int? = null): Int {
        if (msgs.isNullOrEmpty()) return 0
        var added = 0
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { r ->
                msgs.forEach { json ->
                    val msg = DBMessage(json)
                    if (channelType != null && msg.channelType == 0) msg.channelType = channelType
                    val old = msg.msgId?.let { id -> r.query(DBMessage::class.java, false).equalTo("msgId", id).findFirst() }
                    if (old != null) msg.localId = old.localId else added++
                    if (msg.localId.isNullOrEmpty()) msg.localId = UUID.randomUUID().toString()
                    r.insertOrUpdate(msg)
                }
            }
        }
        return added
    }

    /**
     * A message pushed over the socket: stored, and shown in its session when it is newer than the session's last
     * (or is that one, changed), another's new message counting one more unread unless its chat is open. A session
     * the list lacks comes from the server (ApiRequestUtil.getRecent), with the message and its count.
     */
    fun addOrUpdateMessageBySocket(json: JSONObject) {
        addOrUpdateMessages(listOf(json))
        val msg = getMessageByMsgId(json.optString("msgId")) ?: return
        val sessionId = msg.sessionId ?: return
        val session = getDBSession(sessionId) ?: return com.dorridor.npc.util.ApiRequestUtil.getRecent(sessionId, msg.sessionType)
        val isNewer = msg.createTime > session.msgCreateTime
        if (!isNewer && msg.msgId != session.msgId) return
        val unread = if (isNewer && !msg.sendByMe && !com.dorridor.npc.im.module.ChatMsgModule.INSTANCE.isChatDetailForegroundSession(sessionId)) 1 else 0
        updateToLatestMessageForSession(sessionId, msg.sessionType, unread, msg = msg, tag = "socket")
    }

    private fun updateMessage(field: String, value: String?, block: (DBMessage) -> Unit) {
        if (value.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.query(DBMessage::class.java, false).equalTo(field, value).findAll().forEach(block) }
        }
    }

    fun playMessage(message: IMessage?) = updateMessage("localId", message?.localId) { it.played = true }

    fun updateMessageSendStatus(localId: String?, status: Int) = updateMessage("localId", localId) { it.status = status }

    fun updateMessageByPauseDownload(localId: String?, isPauseDownload: Int) =
        updateMessage("localId", localId) { it.isPauseDownload = isPauseDownload }

    fun updateMessageByThemeId(msgId: String?, themeId: Int) = updateMessage("msgId", msgId) { it.themeId = themeId }

    fun updateMessagesByThemeId(msgIds: List<String>?, themeId: Int) = msgIds?.forEach { updateMessageByThemeId(it, themeId) }

    fun updateMessageByFlagMsgId(msgId: String?, isFlag: Boolean, flagStyleType: Int) = updateMessage("msgId", msgId) {
        it.isFlag = isFlag
        it.flagStyleType = flagStyleType
    }

    /** Marks the messages that a memory (spark) holds as added to or removed from it. */
    fun updateMessageAddOrRemoveFromMemoryBySparkId(sparkId: String?, isAdd: Boolean) {
        if (sparkId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBMessage::class.java, false).findAll().filter { m -> m.extend?.id == sparkId }
                    .forEach { m -> m.saveFlag = if (isAdd) 1 else 0 }
            }
        }
    }

    /** Sets fields of messages by name, e.g. map = {"recalled": true}: one message by msgId, several by msgIds. */
    fun updateMessages(msgId: String? = null, map: Map<String, Any?>? = null, msgIds: List<String>? = null, updateContent: Map<String, Any?>? = null) {
        val fields = updateContent ?: map ?: return
        (msgIds ?: listOfNotNull(msgId)).forEach { id ->
            updateMessage("msgId", id) { msg -> fields.forEach { (name, value) -> setField(msg, name, value) } }
        }
    }

    /** Sets the field of that name (declared by the object's class or a superclass). */
    private fun setField(target: Any, name: String, value: Any?) {
        var clazz: Class<*>? = target.javaClass
        while (clazz != null) {
            val field = clazz.declaredFields.firstOrNull { it.name == name }
            if (field != null) {
                field.isAccessible = true
                field.set(target, value)
                return
            }
            clazz = clazz.superclass
        }
        Logger.warn(TAG, "no message field $name")
    }

    fun deleteMessageByMsgId(sessionId: String?, vararg msgIds: String?) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBMessage::class.java, false).`in`("msgId", msgIds.filterNotNull().toTypedArray()).findAll().deleteAllFromRealm()
            }
        }
        checkLastMsgBySessionId(sessionId)
    }

    fun deleteMessageByLocalId(sessionId: String?, vararg localIds: String?) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBMessage::class.java, false).`in`("localId", localIds.filterNotNull().toTypedArray()).findAll().deleteAllFromRealm()
            }
        }
        checkLastMsgBySessionId(sessionId)
    }

    fun deleteMessages(vararg msgIds: String?) = deleteMessageByMsgId(null, *msgIds)

    /** Deletes the session's messages and clears the session's shown message. */
    fun deleteAllMessagesForSession(sessionId: String?) {
        deleteAllMessagesOnlyForSession(sessionId)
        updateSession(sessionId) { it.clearMessage() }
    }

    /** Deletes the session's messages (those up to timestamp when it is given). */
    fun deleteAllMessagesOnlyForSession(sessionId: String?, timestamp: Long = Long.MAX_VALUE) {
        if (sessionId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBMessage::class.java, false).equalTo("sessionId", sessionId).lessThanOrEqualTo("createTime", timestamp)
                    .findAll().deleteAllFromRealm()
            }
        }
    }

    /** Name of a message's sender: the contact's name, else the name carried by the message. */
    fun getUserName(message: IMessage?): String? {
        message ?: return null
        return getDbContactName(message.senderId ?: "") ?: message.senderName
    }

    fun getSessionId(message: IMessage?): String? = message?.sessionId

    /** The room of a mention: the group it was made in, or the person who made it in a single chat. */
    fun getSessionId(mention: MentionInfo): String? =
        if (mention.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) mention.receiverId else mention.createBy

    // message download failures

    fun saveMsgDownFailed(key: String?, sessionId: String?) {
        if (key.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(DBMessageExtStatus(key, sessionId, MessageExtStatusEnum.DOWNLOAD_FAILED.code))
            }
        }
    }

    fun isExistMsgDownFailed(msg: IMessage?): Boolean =
        isExistMsgDownFailed(msg?.localId) || isExistMsgDownFailed(msg?.msgId)

    fun isExistMsgDownFailed(key: String?): Boolean {
        if (key.isNullOrEmpty()) return false
        return getRealmInstance()?.use {
            it.query(DBMessageExtStatus::class.java, false).equalTo("key", key)
                .equalTo("status", MessageExtStatusEnum.DOWNLOAD_FAILED.code).count() > 0
        } ?: false
    }

    fun deleteMessageExtStatus(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.query(DBMessageExtStatus::class.java, false).equalTo("sessionId", sessionId).findAll().deleteAllFromRealm() }
        }
    }

    // endregion

    // region translations

    fun getTranslation(msgId: String?): DBTranslation? {
        if (msgId.isNullOrEmpty()) return null
        return getRealmInstance()?.use { it.query(DBTranslation::class.java, false).equalTo("msgId", msgId).findFirst()?.let { t -> it.copyFromRealm(t) } }
    }

    /** The message's translation into targetLang. */
    fun getTranslation(msgId: String?, targetLang: String?): DBTranslation? {
        if (msgId.isNullOrEmpty()) return null
        return getRealmInstance()?.use {
            it.query(DBTranslation::class.java, false).equalTo("msgId", msgId).equalTo("targetLang", targetLang)
                .findFirst()?.let { t -> it.copyFromRealm(t) }
        }
    }

    fun getTranslationBySource(source: String?, targetLang: String?): DBTranslation? {
        if (source.isNullOrEmpty()) return null
        return getRealmInstance()?.use {
            it.query(DBTranslation::class.java, false).equalTo("source", source).equalTo("targetLang", targetLang)
                .findFirst()?.let { t -> it.copyFromRealm(t) }
        }
    }

    /**
     * Saves a translation: of a message (msgId) or of a typed text (text). isFreeTranslate marks an
     * automatic (free) one, as the translate route's callers pass it (mode 0); a manual one always shows.
     * The callback gets the saved row; the returned value is its id.
     */
    fun saveTranslation(
        msgId: String? = null,
        translation: String?,
        sourceLang: String?,
        targetLang: String?,
        isFreeTranslate: Boolean = false,
        originTranslatedTargetLang: String? = null,
        text: String? = null,
        sessionId: String? = null,
        callback: ((DBTranslation) -> Unit)? = null
    ): String {
        val row = (getTranslation(msgId) ?: DBTranslation()).apply {
            if (transId.isNullOrEmpty()) transId = msgId ?: UUID.randomUUID().toString()
            this.msgId = msgId
            this.sessionId = sessionId ?: this.sessionId
            this.translation = translation
            this.sourceLang = sourceLang
            this.targetLang = targetLang
            this.source = text ?: this.source
            this.isAutoTrans = isFreeTranslate
            this.manualLang = originTranslatedTargetLang
            this.updateTime = System.currentTimeMillis()
            setOrgId()
        }
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(row) } }
        callback?.invoke(row)
        return row.transId ?: ""
    }

    fun deleteTranslationByMsgId(msgId: String?) {
        if (msgId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.query(DBTranslation::class.java, false).equalTo("msgId", msgId).findAll().deleteAllFromRealm() }
        }
    }

    fun getAudioTranslation(localId: String?, isCopy: Boolean = true): DBAudioTranslation? =
        getAudioTranslationBy("localId", localId, isCopy)

    fun getAudioTranslationById(id: String?, isCopy: Boolean = true): DBAudioTranslation? =
        getAudioTranslationBy("localId", id, isCopy) ?: getAudioTranslationBy("msgId", id, isCopy)

    private fun getAudioTranslationBy(field: String, value: String?, isCopy: Boolean): DBAudioTranslation? {
        if (value.isNullOrEmpty()) return null
        val realm = getRealmInstance() ?: return null
        val row = realm.query(DBAudioTranslation::class.java, false).equalTo(field, value).findFirst()
        return if (isCopy) realm.use { row?.let { realm.copyFromRealm(it) } } else row
    }

    /** Saves the transcript of a voice message; replaceFrom is where the new text replaces the old. */
    fun saveAudioTranslation(
        localId: String?,
        msgId: String?,
        content: String?,
        status: Int,
        replaceFrom: Int? = null,
        timestamp: Long? = null,
        callback: ((DBAudioTranslation) -> Unit)? = null
    ) {
        if (localId.isNullOrEmpty()) return
        val row = (getAudioTranslation(localId) ?: DBAudioTranslation().also { it.localId = localId }).apply {
            val old = this.content.orEmpty()
            this.content = if (replaceFrom != null && replaceFrom in 0..old.length) old.substring(0, replaceFrom) + content.orEmpty() else content
            this.msgId = msgId ?: this.msgId
            this.status = status
            this.timestamp = timestamp ?: System.currentTimeMillis()
            setOrgId()
        }
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(row) } }
        callback?.invoke(row)
    }

    // endregion

    // region contacts

    fun getDBContactById(
        contactId: String?,
        isCopy: Boolean = true,
        needRequest: Boolean = true,
        organizationId: String? = currentOrgId(),
        isFromServer: Boolean = needRequest,
        isRefresh: Boolean = needRequest,
        needQuery: Boolean = needRequest,
        queryRemote: Boolean = needRequest,
        checkValid: Boolean = false
    ): DBContact? {
        if (contactId.isNullOrEmpty()) return null
        val realm = getRealmInstance() ?: return null
        val query = realm.query(DBContact::class.java, orgId = organizationId).equalTo("contactId", contactId)
        if (checkValid) query.equalTo("deleteFlag", false)
        val contact = query.findFirst()
        if (contact == null && needRequest && isFromServer && isRefresh && needQuery && queryRemote) Logger.d(TAG, "no local contact $contactId")
        return if (isCopy) realm.use { contact?.let { realm.copyFromRealm(it) } } else contact
    }

    fun getDBContactById(session: DBSession?, isCopy: Boolean = true): DBContact? = getDBContactById(session?.sessionId, isCopy)

    fun getDBContactListByIdList(
        idList: List<String?>?,
        needCombineData: Boolean = false,
        maxCount: Int = Int.MAX_VALUE,
        searchContent: String? = null,
        isSearchVague: Boolean = false
    ): MutableList<DBContact>? {
        val ids = idList?.filterNotNull()
        if (ids.isNullOrEmpty()) return null
        return getRealmInstance()?.use { realm ->
            var list = realm.copyFromRealm(realm.query(DBContact::class.java).`in`("contactId", ids.toTypedArray()).findAll())
            if (needCombineData) list = ids.mapNotNull { id -> list.firstOrNull { it.contactId == id } }
            if (!searchContent.isNullOrEmpty()) list = list.filter {
                val name = it.name.orEmpty()
                if (isSearchVague) name.contains(searchContent, true) else name.startsWith(searchContent, true)
            }
            list.take(maxCount).toMutableList()
        }
    }

    fun getDBContactBySystem(systemType: SystemTypeEnum): DBContact? = getRealmInstance()?.use {
        it.query(DBContact::class.java).equalTo("taskType", TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode)
            .equalTo("subTaskType", systemType.typeCode).findFirst()?.let { c -> it.copyFromRealm(c) }
    }

    /** The signed-in user's own contact row. */
    fun getContactByLoginContactId(): DBContact? = getDBContactById(AccountManager.getInstance().accountId, needRequest = false)

    fun getDbContactName(contactId: String?): String? = getDBContactById(contactId, needRequest = false)?.name

    /** "name" of the contact, or "name · group" when the session is a group. */
    fun getDbContactNameAndGroup(sessionId: String?, contactId: String?): String? {
        val name = getDbContactName(contactId)
        val group = getGroupName(sessionId)
        return if (group.isNullOrEmpty()) name else "$name · $group"
    }

    fun addOrUpdateDBContact(contact: DBContact?) {
        contact ?: return
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(contact) } }
    }

    fun addOrUpdateDBContact(contacts: List<DBContact>?) {
        if (contacts.isNullOrEmpty()) return
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(contacts) } }
    }

    /** Marks the contacts deleted (the rows stay for history). */
    fun deleteDBContact(contactIds: List<String>?) {
        if (contactIds.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBContact::class.java).`in`("contactId", contactIds.toTypedArray()).findAll().forEach { c -> c.deleteFlag = true }
            }
        }
    }

    /** Removes the contact row itself. */
    fun deleteContactByReal(contactId: String?) {
        if (contactId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.query(DBContact::class.java).equalTo("contactId", contactId).findAll().deleteAllFromRealm() }
        }
    }

    /** Sets one field of a contact by name, e.g. updateContactByKey(id, "favoriteFlag", 1). */
    fun updateContactByKey(contactId: String?, key: String, value: Any?) {
        if (contactId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBContact::class.java).equalTo("contactId", contactId).findAll().forEach { c -> setField(c, key, value) }
            }
        }
    }

    fun updateDBContactByLastOnlineTime(contactId: String?, time: Long) {
        if (contactId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBContact::class.java).equalTo("contactId", contactId).findAll().forEach { c -> c.lastOnlineTime = time }
            }
        }
    }

    /** Keeps the signed-in user's avatar in their own contact and group member rows. */
    fun changeMyHeaderUrl(headImgUrl: String?, userId: String?) {
        if (userId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBContact::class.java).equalTo("contactId", userId).findAll().forEach { c -> c.avatarThumbnail = headImgUrl }
                it.query(DBGroupUser::class.java).equalTo("userId", userId).findAll().forEach { u -> u.headImgUrl = headImgUrl }
            }
        }
    }

    /** Saves the signed-in user's profile (server JSON) as their contact row. */
    fun saveMyUserInfo(obj: JSONObject?) {
        obj ?: return
        addOrUpdateDBContact(DBContact(obj))
    }

    /** Saves a contacts sync page; the callback gets the saved contacts. */
    fun syncContacts(list: List<JSONObject>, isFullSync: Boolean = false, callback: ((List<DBContact>) -> Unit)? = null) {
        val contacts = list.map { DBContact(it) }
        addOrUpdateDBContact(contacts)
        Logger.d(TAG, "syncContacts size:${contacts.size} full:$isFullSync")
        callback?.invoke(contacts)
    }

    // tags

    fun getContactTag(tagId: String?): DBContactTag? = getRealmInstance()?.use {
        it.query(DBContactTag::class.java).equalTo("tagId", tagId).findFirst()?.let { t -> it.copyFromRealm(t) }
    }

    fun getContactTags(tagIds: List<String>? = null): List<DBContactTag>? = getRealmInstance()?.use {
        val query = it.query(DBContactTag::class.java)
        if (tagIds != null) query.`in`("tagId", tagIds.toTypedArray())
        it.copyFromRealm(query.sort("orderNew", Sort.ASCENDING).findAll())
    }

    fun addOrUpdateContactTag(tag: DBContactTag?) {
        tag ?: return
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(tag) } }
    }

    fun deleteContactTag(tagId: String?) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.query(DBContactTag::class.java).equalTo("tagId", tagId).findAll().deleteAllFromRealm() }
        }
    }

    // endregion

    // region groups

    fun getDBGroupById(groupId: String?, orgId: String? = currentOrgId(), isCopy: Boolean = true, checkValid: Boolean = true): DBGroup? {
        if (groupId.isNullOrEmpty()) return null
        val realm = getRealmInstance() ?: return null
        val query = realm.query(DBGroup::class.java, orgId = orgId).equalTo("groupId", groupId)
        if (checkValid) query.equalTo("deleteFlag", false)
        val group = query.findFirst()
        return if (isCopy) realm.use { group?.let { realm.copyFromRealm(it) } } else group
    }

    fun addOrUpdateDBGroup(group: DBGroup?) {
        group ?: return
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(group) } }
    }

    fun getGroupName(groupId: String?): String? = getDBGroupById(groupId, checkValid = false)?.getShowGroupName()

    fun getDBGroupUserList(groupId: String?, dbGroupUserIds: List<String>? = null): List<DBGroupUser>? {
        if (groupId.isNullOrEmpty()) return null
        return getRealmInstance()?.use {
            val query = it.query(DBGroupUser::class.java, false).equalTo("groupId", groupId)
            if (dbGroupUserIds != null) query.`in`("dbGroupUserId", dbGroupUserIds.toTypedArray())
            it.copyFromRealm(query.sort("createTime", Sort.ASCENDING).findAll())
        }
    }

    fun getGroupUserList(groupId: String?): List<DBGroupUser>? = getDBGroupUserList(groupId)

    fun getDBGroupUserRealmResults(groupId: String?): RealmResults<DBGroupUser>? =
        getRealmInstance()?.query(DBGroupUser::class.java, false)?.equalTo("groupId", groupId)?.findAll()

    fun getDBGroupUserAllList(isCopy: Boolean = true, orgId: String? = currentOrgId()): List<DBGroupUser>? {
        val realm = getRealmInstance() ?: return null
        val list = realm.query(DBGroupUser::class.java, true, orgId, false).findAll()
        return if (isCopy) realm.use { realm.copyFromRealm(list) } else list
    }

    fun getDBGroupUserById(dbGroupUserId: String?, orgId: String? = currentOrgId(), isCopy: Boolean = true): DBGroupUser? {
        if (dbGroupUserId.isNullOrEmpty()) return null
        val realm = getRealmInstance() ?: return null
        val user = realm.query(DBGroupUser::class.java, false).equalTo("dbGroupUserId", dbGroupUserId).findFirst()
        return if (isCopy) realm.use { user?.let { realm.copyFromRealm(it) } } else user
    }

    fun getDBGroupUserById(dbGroupUserId: String?, isCopy: Boolean): DBGroupUser? = getDBGroupUserById(dbGroupUserId, currentOrgId(), isCopy)

    fun getDBGroupUser(groupId: String?, role: GroupRoleTypeEnum): List<DBGroupUser>? =
        getDBGroupUserList(groupId)?.filter { it.role == role.typeCode }

    fun getDBGroupUserCount(groupId: String?, orgId: String? = currentOrgId()): Int = getRealmInstance()?.use {
        it.query(DBGroupUser::class.java, false).equalTo("groupId", groupId).count().toInt()
    } ?: 0

    fun isTempParticipantDBGroupUser(groupId: String?, userId: String?): Boolean =
        getDBGroupUserById("$groupId$userId")?.let { it.participantsType != GroupParticipantsTypeEnum.REGULAR.participantsType } ?: false

    fun addOrUpdateDBGroupUserList(list: List<DBGroupUser>?) {
        if (list.isNullOrEmpty()) return
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(list) } }
    }

    /** Replaces a group's member rows with the given ones; the callback gets the saved list. */
    fun addOrUpdateDBGroupUserList(
        groupId: String?,
        list: List<DBGroupUser>,
        orgId: String? = currentOrgId(),
        callback: ((List<DBGroupUser>) -> Unit)? = null
    ) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBGroupUser::class.java, false).equalTo("groupId", groupId)
                    .not().`in`("userId", list.mapNotNull { u -> u.userId }.toTypedArray()).findAll().deleteAllFromRealm()
                list.forEach { u -> if (u.organizationId.isNullOrEmpty()) u.setOrgId(orgId) }
                it.insertOrUpdate(list)
            }
        }
        callback?.invoke(list)
    }

    fun removeDBGroupUserList(dbGroupUserIds: List<String>?) {
        if (dbGroupUserIds.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBGroupUser::class.java, false).`in`("dbGroupUserId", dbGroupUserIds.toTypedArray())
                    .findAll().deleteAllFromRealm()
            }
        }
    }

    fun removeDBGroupUserList(groupId: String?, userIds: List<String>?) {
        if (groupId.isNullOrEmpty() || userIds.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBGroupUser::class.java, false).equalTo("groupId", groupId).`in`("userId", userIds.toTypedArray())
                    .findAll().deleteAllFromRealm()
            }
        }
    }

    private fun updateGroupUsers(groupId: String?, userIds: List<String>?, block: (DBGroupUser) -> Unit) {
        if (groupId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                val query = it.query(DBGroupUser::class.java, false).equalTo("groupId", groupId)
                if (userIds != null) query.`in`("userId", userIds.toTypedArray())
                query.findAll().forEach(block)
            }
        }
    }

    fun updateDBGroupUserByRole(groupId: String?, userId: String?, role: Int) =
        updateGroupUsers(groupId, listOfNotNull(userId)) { it.role = role }

    fun updateDBGroupUsersByRole(groupId: String?, contacts: List<DBContact>?, role: Int) =
        updateGroupUsers(groupId, contacts?.mapNotNull { it.contactId } ?: emptyList()) { it.role = role }

    fun updateGroupTempMemberToRegular(groupId: String?, userIds: List<String>?) =
        updateGroupUsers(groupId, userIds) { it.participantsType = GroupParticipantsTypeEnum.REGULAR.participantsType }

    fun changeGroupStickyFlag(dbGroupUserId: String?, stickyFlag: Int) {
        if (dbGroupUserId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBGroupUser::class.java, false).equalTo("dbGroupUserId", dbGroupUserId).findAll().forEach { u -> u.stickyFlag = stickyFlag }
            }
        }
    }

    // endregion

    // region memos and calendar

    fun addOrUpdateDBMemo(memo: DBMemo?) {
        memo ?: return
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(memo) } }
    }

    fun addOrUpdateDBMemoList(memos: List<DBMemo>?) {
        if (memos.isNullOrEmpty()) return
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(memos) } }
    }

    /** Replaces the stored memo tags with the server's list ("labels" JSON). */
    fun syncMemoTags(labels: List<JSONObject>, callback: (() -> Unit)? = null) {
        val tags = labels.map { DBMemoTag(it) }
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBMemoTag::class.java).findAll().deleteAllFromRealm()
                it.insertOrUpdate(tags)
            }
        }
        callback?.invoke()
    }

    fun getMemosSystemTags(): List<DBMemoTag>? = getMemoTags(true)

    fun getMemosCustomTags(): List<DBMemoTag>? = getMemoTags(false)

    private fun getMemoTags(system: Boolean): List<DBMemoTag>? = getRealmInstance()?.use {
        it.copyFromRealm(it.query(DBMemoTag::class.java).equalTo("isSystem", system).sort("sort", Sort.ASCENDING).findAll())
    }

    fun getSparkCalendarRelation(sparkId: String): DBSparkCalendarRelation? = getRealmInstance()?.use {
        it.query(DBSparkCalendarRelation::class.java, false).equalTo("sparkId", sparkId).findFirst()?.let { r -> it.copyFromRealm(r) }
    }

    fun addOrUpdateSparkCalendarRelation(relations: List<DBSparkCalendarRelation>) {
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(relations) } }
    }

    /** Deletes the relation; the callback gets the calendar event id it held. */
    fun deleteSparkCalendarRelation(sparkId: String, callback: ((Long) -> Unit)? = null) {
        val relation = getSparkCalendarRelation(sparkId) ?: return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.query(DBSparkCalendarRelation::class.java, false).equalTo("sparkId", sparkId).findAll().deleteAllFromRealm() }
        }
        callback?.invoke(relation.eventId)
    }

    // endregion

    private fun currentOrgId(): String? = OrganizationManager.getInstance().getCurrentOrgId()
}
