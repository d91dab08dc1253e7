/*
 * Stores and reads emoji reactions for chat messages, the list of recently used emojis, and the
 * session preview shown when someone reacts. Each method gets its own Realm from getRealmInstance,
 * writes inside performExecuteTransaction, and closes the Realm with use;
 * getDBMsgCommentInfoResults is the one exception and leaves its Realm open. Reads that hand
 * objects back use copyFromRealm, so the objects are still usable after the Realm closes. Server
 * payloads arrive as JSONObject. syncMsgEmojiComment applies them in bulk to messages already
 * stored. updateMsgEmojiComment applies one reaction event: it checks whether the event is stale,
 * writes the message, then the session, tracks the event, and finally calls back on the UI thread.
 * updateSessionForEmoji changes only the session.
 */
package com.dorridor.npc.db.util

import analytics.Analytics
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMsgCommentInfo
import com.dorridor.npc.db.entity.DBMsgTips
import com.dorridor.npc.db.entity.DBRecentEmoji
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.MsgCommentInfos
import com.dorridor.npc.db.entity.MsgEmojiInfos
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort
import org.json.JSONException
import org.json.JSONObject

/**
 * 消息表情Manager
 */
object DBEmojiManager {

    /**
     * Log tag used by the sync and update paths; some error logs in updateMsgEmojiComment pass a
     * literal tag instead.
     */
    private const val TAG = "DBEmojiManager"

    fun addOrUpdateDBMsgCommentInfo(obj: JSONObject) {
        // The entity is built from the JSON before any Realm is opened. If getRealmInstance
        // returns null, nothing is written and no error is raised.
        val msgCommentInfo = DBMsgCommentInfo(obj)

        getRealmInstance()?.use {
            it.performExecuteTransaction { realm ->
                realm.insertOrUpdate(msgCommentInfo)
            }
        }
    }

    fun addOrUpdateRecentEmoji(emoji: String?) {

        // Null or empty emojis are ignored, so no blank entry can reach the recent list.
        if (emoji.isNullOrEmpty()) {
            return
        }

        val dbRecentEmoji = DBRecentEmoji().apply {
            this.emojiStr = emoji
            // updateTime is the field getCopyRecentEmojiList sorts on, so the emoji written last
            // appears first in that list.
            this.updateTime = currentTimeAfterAdjust()
            this.setOrgId()
        }
        getRealmInstance()?.use {
            it.performExecuteTransaction { realm ->
                realm.insertOrUpdate(dbRecentEmoji)
            }
        }
    }

    /**
     * 取消
     */
    fun cancelEmojiCommentById(msgId: String?, userId: String) {
        // Two separate passes with two separate Realms: this first one edits the DBMsgCommentInfo
        // record, and the second edits the DBMessage row. Either pass can change data while the
        // other finds nothing.
        getRealmInstance()?.use {
            // The lookups run outside the transaction; only the mutations below run inside it. The
            // record changes only if the user has a comment AND the summary has an entry with the
            // same emoji; if either is missing, even sum stays unchanged.
            query(it, DBMsgCommentInfo::class.java)
                    .equalTo("msgId", msgId)
                    .findFirst()?.let { dbMsgCommentInfo ->
                        dbMsgCommentInfo.commentInfos
                                .firstOrNull { it.userId == userId }
                                ?.let { commentInfos ->
                                    dbMsgCommentInfo.summary
                                            .firstOrNull { it.emoji == commentInfos.emoji }
                                            ?.let { emojiCount ->
                                                it.performExecuteTransaction { realm ->
                                                    dbMsgCommentInfo.sum -= 1
                                                    // Only the first comment by this userId is removed,
                                                    // because it was found with firstOrNull.
                                                    dbMsgCommentInfo.commentInfos.remove(commentInfos)
                                                    emojiCount.count -= 1
                                                    if (emojiCount.count <= 0) {
                                                        // A summary entry whose count drops to zero is
                                                        // removed instead of being kept at 0. For example,
                                                        // count 1 becomes 0 and the entry is deleted; count
                                                        // 3 becomes 2 and the entry stays.
                                                        dbMsgCommentInfo.summary.remove(emojiCount)
                                                    }
                                                    realm.insertOrUpdate(dbMsgCommentInfo)
                                                }
                                            }
                                }
                    }
        }
        getRealmInstance()?.use {
            // The second pass lowers sum and drops the user's comment on the message row. It does
            // not check the emoji or touch any summary, because it does not use one.
            query(it, DBMessage::class.java, false)
                    .equalTo("msgId", msgId)
                    .findFirst()
                    ?.let { dbMsg ->
                        dbMsg.commentInfos.firstOrNull { it.userId == userId }
                                ?.let { commentInfos ->
                                    it.performExecuteTransaction {
                                        dbMsg.sum -= 1
                                        dbMsg.commentInfos.remove(commentInfos)
                                    }
                                }
                    }
        }

    }

    /**
     * 获取最近使用表情 默认7个
     *
     * @param limitCount 限制大小
     */
    fun getCopyRecentEmojiList(limitCount: Int = 7): List<DBRecentEmoji>? {
        // Returns null when no Realm is available and an empty list when nothing is stored. The
        // copy is needed because use closes the Realm once the block returns.
        return getRealmInstance()?.use { realm ->
            val realmResults = query(realm, DBRecentEmoji::class.java)
                    .sort("updateTime", Sort.DESCENDING)
                    .limit(limitCount.toLong())
                    .findAll()

            realm.copyFromRealm(realmResults)
        }
    }

    /**
     * 获取消息点赞数据
     *
     * @param msgId 消息ID
     */
    fun getDBMsgCommentInfo(msgId: String?): DBMsgCommentInfo? {
        // A null or empty msgId skips opening a Realm at all.
        if (msgId.isNullOrEmpty()) {
            return null
        }

        // The return inside the block leaves the whole function, but use is inline, so the Realm
        // is still closed. That is why the found object is detached with copyFromRealm first.
        return getRealmInstance()?.use { realm ->
            return query(realm, DBMsgCommentInfo::class.java)
                    .equalTo("msgId", msgId)
                    .findFirst()?.let {
                        realm.copyFromRealm(it)
                    }
        }
    }

    /**
     * 获取消息点赞数据
     *
     * @param msgId 消息ID
     */
    fun getDBMsgCommentInfoResults(msgId: String?): RealmResults<DBMsgCommentInfo>? {
        // Unlike getDBMsgCommentInfo, this returns managed RealmResults, which are only valid
        // while that Realm stays open.
        if (msgId.isNullOrEmpty()) {
            return null
        }
        // The realm is left open, as callers observe these live results for changes.
        return getRealmInstance()?.let { realm ->
            return query(realm, DBMsgCommentInfo::class.java)
                    .equalTo("msgId", msgId)
                    .findAll()
        }
    }

    /**
     * 更新%表情
     */
    fun syncMsgEmojiComment(list: List<JSONObject>) {

        // An empty list returns early and opens no Realm.
        if (list.isEmpty()) {
            return
        }

        // Holds unmanaged DBMessage objects used only to carry parsed values; they are never
        // inserted themselves.
        val dbMessageList = mutableListOf<DBMessage>()

        list.forEach { data ->

            Logger.info(TAG, "syncMsgEmojiComment:$data")

            // Entries without a msgId are still parsed below but dropped at the msgId check, so
            // they never reach the database.
            val msgId: String? = data.checkValue("msgId") as String?
            val emojis = RealmList<String>().apply {
                val jsonArray = data.optJSONArray("emojis")
                jsonArray?.length()?.let { length ->
                    for (i in 0 until length) {
                        // Blank strings in the emojis array are skipped. For example, the array
                        // ["a", "", "b"] gives the list [a, b].
                        val emoji = jsonArray.optString(i)
                        if (emoji.isNullOrEmpty()) {
                            continue
                        }
                        add(emoji)
                    }

                }
            }

            val commentInfos = mutableListOf<MsgCommentInfos>().apply {
                val jsonArray = data.optJSONArray("commentInfos")
                jsonArray?.length()?.let { length ->
                    for (i in 0 until length) {
                        this@apply.add(MsgCommentInfos(jsonArray.optJSONObject(i)))
                    }
                }
            }

            val emojiInfos = mutableListOf<MsgEmojiInfos>().apply {
                val jsonArray = data.optJSONArray("emojiInfos")
                jsonArray?.length()?.let { length ->
                    for (i in 0 until length) {
                        this@apply.add(MsgEmojiInfos(jsonArray.optJSONObject(i)))
                    }
                }
            }

            if (!msgId.isNullOrEmpty()) {
                val dbMessage = DBMessage().apply {
                    this.msgId = msgId
                    this.myCommentEmoji = data.checkValue("myEmoji") as String?
                    this.sum = data.checkValue("sum", Int::class.java) ?: 0
                    this.emojiList = emojis
                    this.commentInfos = RealmList<MsgCommentInfos>()
                    this.commentInfos.addAll(commentInfos)
                    this.emojiInfos.addAll(emojiInfos)
                }
                // Duplicate msgIds are all kept here, but the write loop uses firstOrNull, so only
                // the first entry for a msgId is applied.
                dbMessageList.add(dbMessage)
            }

        }

        getRealmInstance()?.use {

            // One query with "in" fetches every target message. msgIds that are not stored locally
            // are skipped silently; this path never creates messages.
            val dbMessages = query(it, DBMessage::class.java, false)
                    .`in`("msgId", dbMessageList.map { it.msgId }.toTypedArray())
                    .findAll()

            // When no matching message exists, return@use leaves without opening a transaction.
            if (dbMessages.isNullOrEmpty()) {
                return@use
            }

            it.performExecuteTransaction {

                // Each stored message is matched back to its parsed entry by msgId.
                dbMessages.forEach { dbMessage ->

                    dbMessageList.firstOrNull { dbMessage.msgId == it.msgId }
                            ?.let { res ->
                                //更新表情数据
                                if (dbMessage.isValid) {
                                    dbMessage.myCommentEmoji = res.myCommentEmoji
                                    // The whole reaction state is replaced, not merged: sum,
                                    // myCommentEmoji, the emoji list and the comment list all come
                                    // from the payload.
                                    dbMessage.sum = res.sum

                                    //表情列表
                                    dbMessage.emojiList = res.emojiList
                                    //点赞列表
                                    dbMessage.commentInfos = RealmList<MsgCommentInfos>()
                                    dbMessage.commentInfos.addAll(res.commentInfos)

                                    // emojiInfos is cleared before the new entries are added, so
                                    // repeated syncs do not pile up entries.
                                    dbMessage.emojiInfos.clear()
                                    if (res.emojiInfos.isNotEmpty()) {
                                        dbMessage.emojiInfos.addAll(res.emojiInfos)
                                    }
                                }
                            }

                }
            }
        }
    }

    /**
     * 消息表情点赞
     */
    fun updateMsgEmojiComment(obj: JSONObject, timestamp: Long, back: (DBMessage?) -> Unit = {}) {

        //DB表情数据
        val msgId: String = obj.checkValue("msgId") as String?
                ?: return
        // relatedId comes from relatedId or roomId combined through orStr; without a result the
        // event is dropped, just like a missing msgId.
        val relatedId: String = (obj.checkValue("relatedId") as String?)
                .orStr(obj.checkValue("roomId") as String?)
                ?: return

        // The stored copy of the message decides which of three paths runs: unknown message, stale
        // event, or apply.
        val dbMessageOld = DBManager.getMessageByMsgId(msgId)
        Logger.info(TAG, "updateMsgEmojiComment msgId:$msgId,sessionId:$relatedId,localMsg:$dbMessageOld obj:$obj")

        // If the message is not stored locally, nothing is written. A chat sync task and a session
        // sync are queued on the UI thread instead, and back gets null.
        if (dbMessageOld == null) {

            runUIThread {
                SyncChatMsgTaskManager.INSTANCE.addTask(relatedId)
                SyncDataManager.INSTANCE.syncChatSession(true)
                //返回
                back(null)
            }
            return
        }

        // A stale-event check. With local updateTime 1000, a timestamp of 900 or 1000 is stale and
        // back gets the stored message unchanged. A timestamp of 0 or less turns the check off, so
        // the event is always applied.
        if (timestamp > 0 && dbMessageOld.updateTime >= timestamp) {
            runUIThread {
                SyncChatMsgTaskManager.INSTANCE.addTask(relatedId)
                SyncDataManager.INSTANCE.syncChatSession(true)
                //返回
                back(dbMessageOld)
            }
            return
        }

        val operatorId: String? = obj.checkValue("operatorId") as String? //操作人ID
        val emoji: String? = obj.checkValue("changedEmoji") as String? //消息Emoji
        val operatorName: String? = obj.checkValue("operatorName") as String?
        val content: String? = obj.checkValue("content") as String?
        val msgType: Int = obj.checkValue("msgType", Int::class.java)
                ?: 0

        //表情数据列表
        val emojis = RealmList<String>().apply {
            // The same blank-skipping emoji parse as in syncMsgEmojiComment.
            val jsonArray = obj.optJSONArray("emojis")
            jsonArray?.length()?.let { length ->
                for (i in 0 until length) {
                    val emoji = jsonArray.optString(i)
                    if (emoji.isNullOrEmpty()) {
                        continue
                    }
                    add(emoji)
                }

            }
        }

        //点赞列表
        val commentInfos = mutableListOf<MsgCommentInfos>().apply {
            val jsonArray = obj.optJSONArray("commentInfos")
            jsonArray?.length()?.let { length ->
                for (i in 0 until length) {
                    this@apply.add(MsgCommentInfos(jsonArray.optJSONObject(i)))
                }
            }
        }

        //动画表情数据
        val emojiInfos = mutableListOf<MsgEmojiInfos>().apply {
            val jsonArray = obj.optJSONArray("emojiInfos")
            jsonArray?.length()?.let { length ->
                for (i in 0 until length) {
                    this@apply.add(MsgEmojiInfos(jsonArray.optJSONObject(i)))
                }
            }
        }

        // The message is looked up again in a fresh Realm, because dbMessageOld came from
        // DBManager and is not used for writing.
        getRealmInstance()?.use {

            query(it, DBMessage::class.java, false)
                    .equalTo("msgId", msgId)
                    .findFirst()?.let { dbMessage ->
                        it.performExecuteTransaction { realm ->
                            if (timestamp > 0) {
                                // updateTime moves only when the event carries a positive
                                // timestamp.
                                dbMessage.updateTime = timestamp
                            }
                            // The total is read from "count", not from "sum" as in
                            // syncMsgEmojiComment. A missing value becomes 0.
                            dbMessage.sum = obj.checkValue("count", Int::class.java) ?: 0
                            // myCommentEmoji changes only when the current user made the reaction;
                            // reactions by others leave the user's own choice alone.
                            if (AccountManager.instance.isCurrentUser(operatorId)) {
                                dbMessage.myCommentEmoji = emoji
                            }
                            // Each list is cleared and then refilled, so the payload fully
                            // replaces the previous reaction state.
                            dbMessage.emojiList.clear()
                            dbMessage.emojiList.addAll(emojis)
                            //点赞列表
                            dbMessage.commentInfos.clear()
                            if (commentInfos.isNotEmpty()) {
                                dbMessage.commentInfos.addAll(commentInfos)
                            }

                            dbMessage.emojiInfos.clear()
                            if (emojiInfos.isNotEmpty()) {
                                dbMessage.emojiInfos.addAll(emojiInfos)
                            }

                            // A positive total with no comment entries is an inconsistent payload.
                            // It is logged and reported to Analytics, but still saved.
                            if (dbMessage.sum > 0 && dbMessage.commentInfos.isEmpty()) {
                                val errorInfo = "updateMsgEmojiComment commentInfos is null :$obj"
                                Logger.error("updateMsgEmojiComment", errorInfo)
                                Analytics.reportError(dbMessage.sessionId, dbMessage.sessionType, errorInfo)
                            }

                            realm.insertOrUpdate(dbMessage)

                        }
                    }
        }

        //更新会话table
        getRealmInstance()?.use {
            // The session update runs in a third Realm, after the message write has closed its
            // own.
            query(it, DBSession::class.java)
                    .equalTo("sessionId", relatedId)
                    .findFirst()?.let { dbSession ->
                        //如果本地会话没有退出群聊/没有被踢出群聊，且会话更新时间小于通知推送，这允许更新

                        if (!dbSession.quitGroup && dbSession.syncTime <= timestamp) {
                            it.performExecuteTransaction {

                                dbSession.clearMessage()
                                // An empty changedEmoji means the reaction was removed, so the
                                // preview goes back to the latest message in the session.
                                if (emoji.isNullOrEmpty()) {
                                    //没表情，就更新为消息列表的最后一条消息
                                    val latestDbMessage = DBManager.latestMessage(relatedId)
                                    dbSession.emoji = null
                                    //更新会话
                                    dbSession.updateWithMessage(latestDbMessage)
                                } else {
                                    //有表情，则为表情通知
                                    val notifyInfo: Map<String, Any?> = mutableMapOf<String, Any?>().apply {
                                        // These keys make up the JSON stored in msgTipJSON and
                                        // read back through DBMsgTips. content holds the emoji,
                                        // and source holds the payload's content.
                                        this["operatorId"] = operatorId
                                        this["operatorName"] = operatorName
                                        this["msgType"] = msgType
                                        this["content"] = emoji
                                        this["source"] = content
                                    }

                                    dbSession.msgType = MessageTypeEnum.NOTIFY.typeCode
                                    dbSession.msgNotifyType = NotifyTypeEnum.EMOJI_COMMENT.typeCode
                                    // msgUpdateTime takes the event timestamp, which is 0 when
                                    // none was given.
                                    dbSession.msgUpdateTime = timestamp

                                    try {
                                        // A serialization failure is only logged. The transaction
                                        // goes on, and msgTipJSON keeps whatever value it had
                                        // before this assignment.
                                        dbSession.msgTipJSON = notifyInfo.toJson()
                                    } catch (e: Exception) {
                                        Logger.error("updateMsgEmojiComment", "toJson error:$notifyInfo")
                                    }

                                    // An empty or null JSON string gives a null msgTipBean instead
                                    // of parsing.
                                    dbSession.msgTipBean = dbSession.msgTipJSON?.let { json ->
                                        if (json.isNotEmpty()) {
                                            DBMsgTips(JSONObject(json))
                                        } else {
                                            null
                                        }
                                    }

                                    if (dbSession.msgNotifyType == NotifyTypeEnum.EMOJI_COMMENT.typeCode) {
                                        // The session's emoji marker is set only when the current
                                        // user sent the message shown in the session and someone
                                        // else made the reaction.
                                        if (AccountManager.instance.isCurrentUser(dbSession.senderId)) {
                                            if (dbSession.msgTipBean?.operatorId != null && !AccountManager.instance.isCurrentUser(dbSession.msgTipBean?.operatorId)) {
                                                dbSession.emoji = dbSession.msgTipBean?.content
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    }
        }

        // Tracking payload. isAnimEmoji is added only when the changed emoji is in
        // AppConfig.reactionEmojis and is also in the message's new emoji list.
        val map = mutableMapOf<String, Any?>().apply {
            this["msgId"] = msgId
        }

        if (AppConfig.reactionEmojis.contains(emoji) && emojis.contains(emoji)) {
            map["isAnimEmoji"] = true
            EventTracker.track(ActionEvent.EventCode.CODE_EMOJI_ANIM, msgId)
        }

        EventTracker.track(ActionEvent.EventCode.CODE_CHAT_MEDIA_UNION_CHANGE, map)

        // A final re-read reflects the writes above. Its updateTime is raised to the event
        // timestamp if it is lower; this changes only the returned object, and no transaction runs
        // here.
        val dbMessage = DBManager.getMessageByMsgId(msgId, true)?.apply {
            if (this.updateTime < timestamp) {
                this.updateTime = timestamp
            }
        }

        // back always runs on the UI thread. It gets null if the re-read finds nothing.
        runUIThread {
            //返回
            back(dbMessage)
        }
    }

    /**
     * 更新会话表情信息
     */
    @Throws(JSONException::class)
    fun updateSessionForEmoji(obj: JSONObject) {
        // relatedId and operatorId are required; without either, the method returns without
        // writing. Unlike updateMsgEmojiComment, there is no fallback to roomId.
        val relatedId: String = obj.checkValue("relatedId") as String? ?: return
        val operatorId: String = obj.checkValue("operatorId") as String? ?: return
        val emoji: String? = obj.checkValue("changedEmoji") as String?
        val operatorName: String? = obj.checkValue("operatorName") as String?
        val content: String? = obj.checkValue("content") as String?
        val msgType: Int = obj.checkValue("msgType", Int::class.java)
                ?: 0

        // An empty emoji hands the session off to DBManager to be rebuilt from its latest message.
        // taskType defaults to single chat when the payload has none.
        if (emoji.isNullOrEmpty()) {
            val taskType: Int = obj.checkValue("taskType", Int::class.java)
                    ?: TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
            DBManager.updateToLatestMessageForSession(relatedId, taskType, 0, 0, tag = "updateSessionForEmoji")
            return
        }


        // If the session is not found, nothing happens. The fields are set on the object returned
        // by DBManager.getDBSession before any transaction is opened.
        val dbSession = DBManager.getDBSession(relatedId)
                ?.apply {
                    this.clearMessage()
                    val notifyInfo: Map<String, Any?> = mutableMapOf<String, Any?>().apply {
                        this["operatorId"] = operatorId
                        this["operatorName"] = operatorName
                        this["msgType"] = msgType
                        this["content"] = emoji
                        this["source"] = content
                    }
                    this.msgType = MessageTypeEnum.NOTIFY.typeCode
                    this.msgNotifyType = NotifyTypeEnum.EMOJI_COMMENT.typeCode
                    // Unlike updateMsgEmojiComment, toJson is not wrapped in try/catch here. The
                    // JSONObject parse below can throw the JSONException this method declares.
                    this.msgTipJSON = notifyInfo.toJson()
                    this.msgTipBean = this.msgTipJSON?.let { json ->
                        if (json.isNotEmpty()) {
                            DBMsgTips(JSONObject(json))
                        } else {
                            null
                        }
                    }
                }

        dbSession?.apply {
            // The changed session is saved with insertOrUpdate. This path does not check quitGroup
            // or syncTime and does not set msgUpdateTime.
            getRealmInstance()?.use {
                it.performExecuteTransaction { realm ->
                    realm.insertOrUpdate(this)
                }
            }

        }
    }

}
