/*
 * Keeps chat drafts in the Realm database, looking them up by a composite key, by session id, by
 * local id or by a session id joined to a goal column id. Most operations open a Realm instance
 * through getRealmInstance and let use close it. Reads either detach results with copyFromRealm or
 * pull out one field. Updates fetch a detached copy, change it, and write it back with
 * insertOrUpdate inside performExecuteTransaction. Deletions copy the matched drafts before
 * deleting them, then hand those copies to CacheManager.clearDraftCache so the draft cache can be
 * cleared after the rows are gone.
 */
package com.dorridor.npc.db.util

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.db.entity.DBSegmentContent
import com.dorridor.npc.db.entity.base.IBaseCompositeKey
import com.dorridor.npc.db.entity.chat.ChatSendTypeEnum
import com.dorridor.npc.db.entity.chat.DBDraft
import com.dorridor.npc.db.entity.chat.DBDraftEmojiInfo
import com.dorridor.npc.db.entity.chat.DBDraftIntent
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.im.smart_reply.SmartReplyFlowHelper
import com.dorridor.npc.ui.mesetting.storage.CacheManager
import io.realm.RealmList
import org.json.JSONObject

object DBDraftManager {

    /**
     * 删除会话对应的草稿，需要时同步更新草稿缓存
     */
    fun clearChatSendType(
        sessionId: String?,
        emailId: String? = null,
        threadId: String? = null,
        isNeedClearCache: Boolean = true,
    ) {
        if (sessionId.isNullOrEmpty()) return

        // use is inline, so the bare return below exits clearChatSendType entirely while use still
        // closes the Realm.
        val newDBDraftList: List<DBDraft>? = getRealmInstance()?.use { realm ->
            val compositeKey = getCompositeKey(sessionId, emailId, threadId)
            // getCompositeKey returns null only for an empty sessionId, which was already rejected
            // above, so the key here is non-null.
            var dbDraftList =
                realm.query(DBDraft::class.java).equalTo("compositeKey", compositeKey).findAll()
            if (dbDraftList.isEmpty() == true) {
                return
            }
            // The matches are copied before the delete because managed results cannot be read once
            // they are deleted. When isNeedClearCache is false the value is null, so the cache
            // step below is skipped. apply returns its receiver, so the transaction runs in both
            // branches.
            if (isNeedClearCache) {
                realm.copyFromRealm(dbDraftList)
            } else {
                null
            }.apply {
                realm.performExecuteTransaction {
                    dbDraftList.deleteAllFromRealm()
                }
            }
        }

        if (!newDBDraftList.isNullOrEmpty()) {
            CacheManager.clearDraftCache(*newDBDraftList.toTypedArray())
        }
    }

    /**
     * 清空AI修改语音缓存
     */
    fun clearSmartReplyModifyCache(
        sessionId: String?,
        emailId: String? = null,
        threadId: String? = null,
    ) {
        if (sessionId.isNullOrEmpty()) return

        // Only a smart-reply draft that still holds a voice file path is reset. The modified copy
        // is then written back whole with insertOrUpdate.
        getDBDraft(
            sessionId,
            threadId = threadId,
            emailId = emailId
        )?.let { draft ->
            if (draft.chatSendType != ChatSendTypeEnum.SMART_REPLY.type
                || draft.filePath.isNullOrEmpty()
            ) {
                return
            }
            draft.updateTime = System.currentTimeMillis()
            draft.filePath = null
            draft.duration = 0
            draft.isModify = false
            getRealmInstance()?.use { realm ->
                realm.performExecuteTransaction {
                    it.insertOrUpdate(draft)
                }
            }
        }
    }

    /**
     * 创建智能回复气泡草稿
     */
    fun createSmartReply(
        context: Context,
        sessionId: String?,
        localId: String?,
        isEmailChannel: Boolean = false,
        emailId: String? = null,
        scenarioCode: Int = 0,
        columnGoalId: String? = null,
        threadId: String? = null,
        isExistVoice: Boolean = false,
        step: String? = null,
        scenario: Int? = null,
        smartVoteMsgId: String? = null,
    ) {
        if (sessionId.isNullOrEmpty()) return

        // Suffixes go onto the key in the same email-then-thread order that getCompositeKey uses,
        // so getDBDraft with the same ids can find this draft.
        DBDraft().apply {
            this.sessionId = sessionId
            this.chatSendType = ChatSendTypeEnum.SMART_REPLY.type
            this.localId = localId
            smartVoteLaunchMsgId = smartVoteMsgId
            emailId?.let {
                this.emailId = it
            }
            createTime = System.currentTimeMillis()
            updateTime = createTime
            setOrgId()
            setCompositeKeyById(sessionId)
            if (!emailId.isNullOrEmpty()) {
                compositeKey = "${compositeKey}_$emailId"
            }
            if (!threadId.isNullOrEmpty()) {
                compositeKey = "${compositeKey}_$threadId"
                this.threadId = threadId
            }
            // Both branches write the same "step" key, so a non-blank step replaces the voice
            // placeholder. For example, isExistVoice true with step "Thinking" gives
            // {"step":"Thinking"}. With neither set, the map stays empty.
            content = LinkedHashMap<String, String?>().apply {
                if (isExistVoice) {
                    put("step", "Recognizing your voice")
                }
                if (!step.isNullOrBlank()) {
                    put("step", step)
                }
            }.toJson()
            this.isEmailChannel = isEmailChannel
            this.columnGoalId = columnGoalId
            this.scenarioCode = scenarioCode
            // A null scenario is stored as 0.
            this.scenario = scenario ?: 0
            getRealmInstance()?.use {
                it.performExecuteTransaction {
                    it.insertOrUpdate(this@apply)
                }
            }
        }
    }

    /**
     * 删除草稿
     */
    fun deleteDraft(sessionId: String?, emailId: String? = null) {
        if (sessionId.isNullOrEmpty()) return

        var draftList: List<DBDraft>? = null
        // Matching is on the sessionId field, not the composite key. Without an emailId, this
        // deletes every draft of the session, including those for an email or a thread.
        getRealmInstance()?.use { realm ->
            val query = realm.query(DBDraft::class.java).equalTo("sessionId", sessionId)
            if (!emailId.isNullOrEmpty()) {
                query.equalTo("emailId", emailId)
            }
            val find = query.findAll()
            if (find.isEmpty()) {
                return
            }
            draftList = realm.copyFromRealm(find)
            realm.performExecuteTransaction {
                find.deleteAllFromRealm()
            }
        }
        draftList?.let {
            if (it.isNotEmpty()) {
                CacheManager.clearDraftCache(*it.toTypedArray())
            }
        }
    }

    fun deleteDraftByEmailIsNull(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return

        var draftList: List<DBDraft>? = null
        // Unlike deleteDraft, this removes only drafts of the session that have no emailId, so
        // drafts tied to an email are kept.
        getRealmInstance()?.use { realm ->
            val find =
                realm.query(DBDraft::class.java).equalTo("sessionId", sessionId).isNull("emailId")
                    .findAll()
            if (find.isEmpty()) {
                return
            }
            draftList = realm.copyFromRealm(find)
            realm.performExecuteTransaction {
                find.deleteAllFromRealm()
            }
        }
        draftList?.let {
            if (it.isNotEmpty()) {
                CacheManager.clearDraftCache(*it.toTypedArray())
            }
        }
    }

    /**
     * Deletes every draft whose localId is any of the given ids, then clears the cache for the
     * deleted copies.
     */
    fun deleteDraftByLocalId(vararg localIds: String) {
        if (localIds.isEmpty()) return

        var draftList: List<DBDraft>? = null
        getRealmInstance()?.use { realm ->
            val find =
                realm.query(DBDraft::class.java).`in`("localId", localIds)
                    .findAll()
            if (find.isEmpty()) {
                return
            }
            draftList = realm.copyFromRealm(find)
            realm.performExecuteTransaction {
                find.deleteAllFromRealm()
            }
        }
        draftList?.let {
            if (it.isNotEmpty()) {
                CacheManager.clearDraftCache(*it.toTypedArray())
            }
        }
    }

    fun getCompositeKey(
        sessionId: String?,
        emailId: String? = null,
        threadId: String? = null,
    ): String? {
        if (sessionId.isNullOrEmpty()) return null

        // The base key comes from the current org and the session id. A non-empty emailId and then
        // a non-empty threadId are each appended after an underscore. For example, base "K" with
        // email "e1" and thread "t1" gives "K_e1_t1". An empty emailId is skipped, so the result
        // is "K_t1".
        val compositeKey = IBaseCompositeKey.getCurrOrgCompositeKeyById(sessionId).let {
            emailId?.takeIf { it.isNotEmpty() }?.let { email ->
                "${it}_${email}"
            } ?: it
        }.let {
            threadId?.takeIf { it.isNotEmpty() }?.let { thread ->
                "${it}_${thread}"
            } ?: it
        }
        return compositeKey
    }

    /**
     * 获取会话草稿
     * @param isCopyFrom 是否将realm对象转成内存对象，默认true
     * @param emailId 邮件id
     * */
    fun getDBDraft(
        sessionId: String?,
        emailId: String? = null,
        isCopyFrom: Boolean = true,
        threadId: String? = null,
        localId: String? = null,
    ): DBDraft? {
        if (sessionId.isNullOrEmpty()) return null

        getRealmInstance()?.use { realm ->
            val compositeKey = getCompositeKey(sessionId, emailId ?: localId, threadId)
            val dbDraft = realm.query(DBDraft::class.java).equalTo("compositeKey", compositeKey).findFirst()
            return if (isCopyFrom) {
                dbDraft?.let { realm.copyFromRealm(it) }
            } else {
                dbDraft
            }
        }
        return null
    }

    /**
     * 根据目标
     * */
    fun getDBDraftByColumnGoal(
        sessionId: String?, goalColumnId: String? = null,
    ): DBDraft? {
        if (sessionId.isNullOrEmpty()) {
            return null
        }
        // The query matches on the sessionId field against the session id directly followed by the
        // goal column id. For example, "s1" and "g7" match a draft whose sessionId is "s1g7".
        getRealmInstance()?.use { realm ->
            realm.query(DBDraft::class.java).equalTo("sessionId", sessionId + goalColumnId)
                .findFirst()?.let {
                    return realm.copyFromRealm(it)
                }
        }
        return null
    }

    /**
     * 获取草稿草稿内容
     */
    fun getDBDraftByContent(sessionId: String?): String? {
        if (sessionId.isNullOrEmpty()) {
            return null
        }
        // Only the base key without email or thread suffixes is used, so drafts saved with an
        // emailId or threadId are not found here. The raw content string is returned unparsed.
        getRealmInstance()?.use { realm ->
            val compositeKey = IBaseCompositeKey.getCurrOrgCompositeKeyById(sessionId)
            realm.query(DBDraft::class.java).equalTo("compositeKey", compositeKey)
                .findFirst()?.let {
                    return it.content
                }
        }
        return null
    }

    /**
     *  通过邮件id获取草稿内容
     */
    fun getDBDraftByContentByEmail(sessionId: String?, emailId: String?): String? {
        if (sessionId.isNullOrEmpty() || emailId.isNullOrEmpty()) {
            return null
        }
        // The stored content is parsed as a JSON object, and only its "text" entry is returned. A
        // non-string "text" or a missing one gives null.
        getRealmInstance()?.use { realm ->
            realm.query(DBDraft::class.java).equalTo("sessionId", sessionId)
                .equalTo("emailId", emailId)
                .findFirst()?.let {
                    val draft: Map<String, Any?> = sGson.fromJson(
                        it.content,
                        object : TypeToken<Map<String, Any?>>() {}.type
                    )
                    return draft["text"] as? String
                }
        }
        return null
    }

    /**
     * 通过目标columnId获取草稿内容
     */
    fun getDBDraftByContentByGoal(sessionId: String?, goalColumnId: String?): String? {
        if (sessionId.isNullOrEmpty() || goalColumnId.isNullOrEmpty()) {
            return null
        }
        // The lookup uses the same joined session id and goal id form as getDBDraftByColumnGoal,
        // and reads "text" from the parsed content.
        getRealmInstance()?.use { realm ->
            realm.query(DBDraft::class.java).equalTo("sessionId", sessionId + goalColumnId)
                .findFirst()?.let {
                    val draft: Map<String, Any?> = sGson.fromJson(
                        it.content,
                        object : TypeToken<Map<String, Any?>>() {}.type
                    )
                    return draft["text"] as? String
                }
        }
        return null
    }

    /**
     * 获取草稿箱内容，根据内容本地id
     */
    fun getDBDraftByLocalId(localId: String?, isCopyFrom: Boolean = true): DBDraft? {
        if (localId.isNullOrEmpty()) {
            return null
        }
        // When isCopyFrom is true, the draft is detached from Realm. Otherwise the result of the
        // query is returned as it is.
        getRealmInstance()?.use { realm ->
            realm.query(DBDraft::class.java).equalTo("localId", localId)
                .findFirst()?.let {
                    return if (isCopyFrom) {
                        realm.copyFromRealm(it)
                    } else {
                        it
                    }
                }
        }
        return null
    }

    /**
     * 获取草稿箱内容，根据session
     */
    fun getDBDraftBySegmentContentList(
        sessionId: String?,
    ): List<DBSegmentContent>? {
        if (sessionId.isNullOrEmpty()) {
            return null
        }
        // The draft is found by its base composite key. The copied segment list has null entries
        // removed, and the result is null when the draft has no list.
        getRealmInstance()?.use { realm ->
            val compositeKey = getCompositeKey(sessionId)
            realm.query(DBDraft::class.java).equalTo("compositeKey", compositeKey)
                .findFirst()
                ?.let {
                    return realm.copyFromRealm(it).segmentContentList?.filterNotNull()
                }
        }
        return null
    }

    fun getDBDraftbyCreateTime(localId: String?): Long? {
        if (localId.isNullOrEmpty()) {
            return null
        }
        // Returns the createTime of the first draft with this localId, or null when none matches.
        getRealmInstance()?.use { realm ->
            realm.query(DBDraft::class.java).equalTo("localId", localId)
                .findFirst()?.let {
                    return it.createTime
                }
        }
        return null
    }

    /**
     * These are smart-reply drafts whose finished flag is false. When none exist the result is
     * null, not an empty list.
     */
    fun getUnfinishedSmartReply(): List<DBDraft>? {
        getRealmInstance()?.use { realm ->
            val results =
                realm.query(DBDraft::class.java).equalTo("chatSendType", ChatSendTypeEnum.SMART_REPLY.type)
                    .equalTo("finished", false).findAll()
            if (results.isEmpty()) {
                return null
            }
            return realm.copyFromRealm(results)
        }
        return null
    }

    fun isExistSmartVote(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false

        getRealmInstance()?.use {
            // scenario 16：智能投票
            return it.query(DBDraft::class.java).equalTo("sessionId", sessionId)
                .equalTo("scenario", 16).findFirst() != null
        }
        return false
    }

    /**
     * 智能回复移除表情包
     */
    fun removeSmartReplyEmojiInfoByUrl(
        emojiId: String?,
        sessionId: String?,
        emailId: String? = null,
        threadId: String? = null,
        localId: String? = null,
    ) {
        if (sessionId.isNullOrEmpty() || emojiId.isNullOrEmpty()) return

        // The draft must be a smart reply, and its localId must equal the given one, where two
        // nulls count as equal. Otherwise nothing changes. Every emoji entry with the given
        // emojiId is removed before the copy is written back.
        getDBDraft(sessionId, threadId = threadId, emailId = emailId)?.apply {
            if (this.chatSendType != ChatSendTypeEnum.SMART_REPLY.type || localId != this.localId) {
                return
            }
            this.aiEmojiInfoList.removeIf { it.emojiId == emojiId }
            getRealmInstance()?.use { realm ->
                realm.performExecuteTransaction {
                    it.insertOrUpdate(this@apply)
                }
                return
            }
        }
    }

    /**
     * 保存草稿类型
     */
    fun saveChatSendType(
        sessionId: String?,
        sendType: ChatSendTypeEnum? = null,
        content: String? = null,
        path: String? = null,
        duration: Long? = null,
        replyId: String? = null,
        emailId: String? = null,
        threadId: String? = null,
        voiceRecordMode: Int? = null,
        emojiInfoList: List<DBDraftEmojiInfo>? = null,
    ) {
        if (sessionId.isNullOrEmpty()) return
        (getDBDraft(sessionId, emailId = emailId, threadId = threadId) ?: DBDraft().apply {
            this.sessionId = sessionId
        }).let {
            // The emoji list is always replaced, so passing null or an empty list clears it.
            it.aiEmojiInfoList.clear()
            if (!emojiInfoList.isNullOrEmpty()) {
                it.aiEmojiInfoList.addAll(emojiInfoList)
            }
            // A null sendType, content, path, duration or voiceRecordMode leaves that field as it
            // was.
            sendType?.let { send ->
                it.chatSendType = send.type
            }
            content?.let { cont ->
                it.content = cont
            }
            path?.let { p ->
                it.filePath = p
            }
            duration?.let { d ->
                it.duration = d
            }
            voiceRecordMode?.let { mode ->
                it.voiceRecordMode = mode
            }
            // msgId and createTime are overwritten on every save, so a null replyId clears any
            // earlier reply target. createTime is reset to the time of this save.
            it.msgId = replyId
            it.createTime = System.currentTimeMillis()
            it.updateTime = it.createTime
            it.setOrgId()
            // The composite key is rebuilt from the ids, with email then thread suffixes, matching
            // getCompositeKey.
            it.setCompositeKeyById(sessionId)
            if (!emailId.isNullOrEmpty()) {
                it.compositeKey = "${it.compositeKey}_$emailId"
                it.emailId = emailId
            }
            if (!threadId.isNullOrEmpty()) {
                it.compositeKey = "${it.compositeKey}_$threadId"
                it.threadId = threadId
            }
            getRealmInstance()?.use { realm ->
                realm.performExecuteTransaction { transactionRealm ->
                    transactionRealm.insertOrUpdate(it)
                }
            }
        }
    }

    /**
     * 智能回复数据同步
     */
    fun syncSmartReply(list: List<JSONObject?>) {
        if (list.isEmpty()) return

        // Null entries are dropped before the list is passed to SmartReplyFlowHelper. A list
        // holding only nulls still passes this check and is forwarded empty.
        SmartReplyFlowHelper.INSTANCE.syncSmartReply(list.filterNotNull())
    }

    /**
     * 更新目标智能回复
     */
    fun updateColumnGoalSmartReply(
        sessionId: String?,
        content: String? = null,
        localId: String? = null,
        finished: Boolean? = null,
        goalColumnId: String? = null,
    ) {
        if (sessionId.isNullOrEmpty()) return

        // The same smart-reply and localId guard applies as in updateSmartReply. Only content and
        // finished can change, and updateTime is left as it was.
        getDBDraftByColumnGoal(sessionId, goalColumnId)?.apply {
            if (this.chatSendType != ChatSendTypeEnum.SMART_REPLY.type || localId != this.localId) {
                return
            }
            content?.let {
                this.content = it
            }
            finished?.let {
                this.finished = it
            }
            getRealmInstance()?.use { realm ->
                realm.performExecuteTransaction {
                    it.insertOrUpdate(this@apply)
                }
            }
        }
    }

    /**
     * A null draft is ignored. Otherwise the draft is upserted as given.
     */
    fun updateDBDraft(dbDraft: DBDraft?) {
        dbDraft?.let {
            getRealmInstance()?.use { realm ->
                realm.performExecuteTransaction { transactionRealm ->
                    transactionRealm.insertOrUpdate(it)
                }
            }
        }
    }

    // 更新 Draft 的 segmentContentList 字段，依据是 sessionId 对应的 Draft
    fun updateDBDraftBySegmentIndexes(
        relatedId: String?,
        segmentContentList: List<DBSegmentContent>?,
    ) {
        if (relatedId.isNullOrEmpty()) return
        // This works on the managed draft, so the change must happen inside the transaction. The
        // first draft whose sessionId equals relatedId gets a new list, which stays empty when
        // segmentContentList is null or empty.
        getRealmInstance()?.use { realm ->
            val dbDraft =
                realm.query(DBDraft::class.java).equalTo("sessionId", relatedId).findFirst() ?: return

            realm.performExecuteTransaction {
                dbDraft.segmentContentList = RealmList<DBSegmentContent?>()
                if (!segmentContentList.isNullOrEmpty()) {
                    dbDraft.segmentContentList?.addAll(segmentContentList)
                }
            }
        }
    }

    /**
     * 更新草稿信息
     */
    fun updateSmartReply(
        sessionId: String?,
        content: String? = null,
        localId: String? = null,
        finished: Boolean? = null,
        emailId: String? = null,
        threadId: String? = null,
        emojiInfoList: List<DBDraftEmojiInfo>? = null,
        draftIntent: DBDraftIntent? = null,
    ) {
        if (sessionId.isNullOrEmpty()) return

        // The draft must be a smart reply, and its localId must match the given one. A null
        // content, finished or draftIntent keeps the stored value.
        getDBDraft(sessionId, threadId = threadId, emailId = emailId)?.apply {
            if (this.chatSendType != ChatSendTypeEnum.SMART_REPLY.type || localId != this.localId) {
                return
            }
            content?.let {
                this.content = it
            }
            finished?.let {
                this.finished = it
            }
            draftIntent?.let {
                this.draftIntent = it
            }
            // The emoji list is replaced on every update, so a null emojiInfoList clears it.
            // updateTime is bumped.
            aiEmojiInfoList.clear()
            if (!emojiInfoList.isNullOrEmpty()) {
                aiEmojiInfoList.addAll(emojiInfoList)
            }
            updateTime = System.currentTimeMillis()
            getRealmInstance()?.use { realm ->
                realm.performExecuteTransaction {
                    it.insertOrUpdate(this@apply)
                }
                return
            }
        }
    }

    /**
     * 更新AI修改语音缓存
     */
    fun updateSmartReplyModifyCache(
        sessionId: String?,
        path: String?=null,
        duration: Long?=null,
        emailId: String? = null,
        threadId: String? = null,
        isModify: Boolean = true
    ) {
        if (sessionId.isNullOrEmpty()) return

        // Only smart-reply drafts are changed. A null path or duration keeps the stored value.
        getDBDraft(sessionId, threadId = threadId, emailId = emailId)?.let { draft ->
            if (draft.chatSendType != ChatSendTypeEnum.SMART_REPLY.type) {
                return
            }
            draft.updateTime = System.currentTimeMillis()
            path?.let { p -> draft.filePath = p }
            duration?.let { d -> draft.duration = d }
            // isModify is stored as true only when the flag is true and a non-empty path was
            // passed. For example, the default isModify true with a null path stores false, even
            // though the old filePath is kept.
            draft.isModify = isModify && !path.isNullOrEmpty()
            getRealmInstance()?.use { realm ->
                realm.performExecuteTransaction {
                    it.insertOrUpdate(draft)
                }
            }
        }
    }
}
