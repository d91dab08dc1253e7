/*
 * Trims locally stored third-party chat history, skipping the DEEPSEEK and CHATGPT channels. A
 * single read pass picks a cutoff time for each session and gathers the local ids of messages
 * older than it. Sessions idle for over seven days with no flagged message are marked for removal
 * as a whole. After the scan it raises each trimmed session's stored download-top time to its
 * cutoff, clears the sync keys of removed sessions, deletes the rows in one transaction, and only
 * then removes the local files of file-type messages.
 */
package com.dorridor.npc.db.util

import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.thirdparty.DBThirdPartySession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import io.realm.Sort
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

private suspend fun CoroutineScope.checkClearThirdChatData(limitCount: Ref.IntRef) {
    getRealmInstance()?.use { realm ->
        val sessionList =
            realm.query(DBThirdPartySession::class.java)
                .notEqualTo("channelType", ChannelTypeEnum.DEEPSEEK.type)
                .notEqualTo("channelType", ChannelTypeEnum.CHATGPT.type)
                .findAll()
        if (sessionList.isEmpty()) return@use
        val lastDiff = TimeUnit.DAYS.toMillis(7)
        val deleteMsgIdList = arrayListOf<String>()
        //需要整个删除的会话
        val deleteCacheSessionIdList = arrayListOf<String>()
        val trimTailCategoryList = arrayListOf<Pair<String, Long>>()
        sessionList.forEach {
            // A session with unread messages is never trimmed.
            if (it.unreadCount > 0) {
                return@forEach
            }
            val lastMsgTime = it.newMsgCreateTime
            val curTime = currentTimeAfterAdjust()
            //最近一周内有消息的会话，消息数未超过上限时不清理
            if (lastMsgTime >= (curTime - lastDiff)) {
                // A recent session is trimmed only when it holds more than the limit, so 80
                // messages with a limit of 100 are all kept.
                val findMsgCount = realm.query(DBMessage::class.java)
                    .equalTo("sessionId", it.sessionId)
                    .count()
                if (findMsgCount <= limitCount.element) {
                    return@forEach
                }
            }
            // This is the time of the earliest flagged message, or 0 when there is none. Any flag
            // keeps the session from being removed whole.
            val flagTime =
                realm.query(DBMessage::class.java)
                    .equalTo("sessionId", it.sessionId)
                    .equalTo("isFlag", true)
                    .sort("createTime", Sort.ASCENDING)
                    .findFirst()?.createTime ?: 0L
            val hasNeedReview = flagTime > 0
            var trimOldTailTime = if (hasNeedReview) {
                // Sorting descending, keeping 50 and taking the oldest gives the 50th message
                // before the first flag. With 120 earlier messages, the 70 older ones fall below
                // this cutoff. With fewer than 50, nothing falls below it, and with none the flag
                // time itself is the cutoff.
                val trimTail =
                    realm.query(DBMessage::class.java).equalTo("sessionId", it.sessionId).lessThan("createTime",flagTime)
                    .sort("createTime", Sort.DESCENDING).limit(50).sort("createTime", Sort.ASCENDING)
                        .findFirst()
                trimTail?.createTime ?: flagTime
            } else {
                0L
            }
            //大于7天没看的，且不存在备份待审核消息，直接清理
            if ((lastMsgTime < (curTime - lastDiff) && !hasNeedReview)) {
                // A null session id skips the whole session.
                val cacahSessionId = it.sessionId ?: return@forEach
                deleteCacheSessionIdList.add(cacahSessionId)
                // This is one past the newest message time, so the lessThan query below matches
                // every message of the session.
                trimOldTailTime = it.newMsgCreateTime + 1
            }
            // This is the createTime of the limit-th newest message, or 0 for an empty session.
            // With 250 messages and a limit of 100, the 150 older ones fall below it, assuming
            // distinct times.
            val trimTail =
                realm.query(DBMessage::class.java)
                    .equalTo("sessionId", it.sessionId)
                    .sort("createTime", Sort.DESCENDING)
                    .limit(limitCount.element.toLong())
                    .sort("createTime", Sort.ASCENDING).findFirst()?.createTime ?: 0L
            // For flagged sessions the earlier cutoff wins, so flagged messages and their lead-in
            // stay; a whole-deleted session uses its own cutoff.
            val trimTime = if (trimOldTailTime > 0L) {
                if (hasNeedReview) minOf(trimTail, trimOldTailTime) else trimOldTailTime
            } else {
                trimTail
            }
            // A zero cutoff, as for an empty session, leaves the session untouched.
            if (trimTime <= 0) {
                return@forEach
            }
            val needClearMessageList =
                realm.query(DBMessage::class.java)
                    .equalTo("sessionId", it.sessionId)
                    .lessThan("createTime", trimTime)
                    .findAll()
            if (needClearMessageList.isNotEmpty()) {
                //移除这条数据
                if (it.sessionId != null) {
                    // The cutoff is kept with the id so the download-top time can be adjusted
                    // after the scan.
                    trimTailCategoryList.add(Pair(first = it.sessionId!!, second = trimTime))
                    deleteMsgIdList.addAll(needClearMessageList.map { msg -> msg.localId ?: "" })
                }
            }
        }
        if (deleteMsgIdList.isNotEmpty() || deleteCacheSessionIdList.isNotEmpty()) {
            trimTailCategoryList.forEach { trimTails ->
                val trimCategoryId = trimTails.first
                val trimCategoryMsgTime = trimTails.second
                // Sessions removed whole skip this step, because their sync keys are cleared
                // below.
                if (deleteCacheSessionIdList.contains(trimCategoryId)) {
                    return@forEach
                }
                val trimChannelTopMessageTime =
                    SyncMsgKeyManager.getDownloadTopMessageTime(trimCategoryId)
                // A stored top time at or below the cutoff points into trimmed history, so it is
                // raised to the cutoff. A value of 0 means nothing is stored and is left alone.
                if (trimChannelTopMessageTime > 0 && trimChannelTopMessageTime
                    <= trimCategoryMsgTime
                ) {
                    SyncMsgKeyManager.saveDownloadTopMessageTime(
                        trimCategoryId,
                        trimCategoryMsgTime
                    )
                }
            }

            val needClearMessage =
                if (deleteMsgIdList.isNotEmpty()) {
                    realm.query(DBMessage::class.java)
                        .`in`("localId", deleteMsgIdList.toTypedArray()).findAll()
                } else {
                    null
                }
            val needClearSession =
                if (deleteCacheSessionIdList.isNotEmpty()) {
                    realm.query(DBThirdPartySession::class.java)
                        .`in`("sessionId", deleteCacheSessionIdList.toTypedArray()).findAll()
                        .also {
                            // Sync keys are cleared here, before the rows are deleted in the
                            // transaction.
                            deleteCacheSessionIdList.forEach { psId ->
                                SyncMsgKeyManager.clearAllSyncKey(psId)
                            }
                        }
                } else {
                    null
                }
            // Paths are read before the transaction, because Realm objects deleted there can no
            // longer be read.
            val needDelFileList = needClearMessage?.filter {
                MessageTypeEnum.isAllFileType(it.type)
            }?.map { getLocalFilePathForMessage(it) }
            realm.performExecuteTransaction {
                if (needClearMessage?.isNotEmpty() == true) {
                    needClearMessage.deleteAllFromRealm()
                }
                if (needClearSession?.isNotEmpty() == true) {
                    needClearSession.deleteAllFromRealm()
                }
            }
            // Files are removed only after their rows are deleted.
            needDelFileList?.forEach { path ->
                RxFileTool.delAllFile(path)
            }
        }
    }
}

/** Waits delayMs, then trims the third-party chats to the newest 100 messages a session. */
internal suspend fun CoroutineScope.clearThirdChatDataTask(delayMs: Long) {
    kotlinx.coroutines.delay(delayMs)
    checkClearThirdChatData(Ref.IntRef().apply { element = 100 })
}
