/*
 * Fetches this session's emoji comment records from the server in pages of up to 200 rows,
 * starting from a saved sync time. Each page is written to the local database on an IO coroutine.
 * Back on the main thread, the last row's updateTime is saved as the new sync time. BaseSync's
 * request flag blocks overlapping runs, so it is cleared before syncData calls itself for the next
 * page. A full page whose time moved forward is followed by another fetch; otherwise, on an empty
 * page or on failure, onComplete ends the run.
 */
package com.dorridor.npc.im.sync.msg

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.util.DBEmojiManager
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * description: 同步表情
 */
class SyncEmojiCommon(val mSessionId: String, val mSessionType: Int) : BaseSync() {

    private val TAG = "SyncEmojiCommon"

    /**
     * A page holding this many rows is taken to mean more rows may follow.
     */
    private val PAGE_SIZE = 200

    /**
     * This runs on every outcome: it clears the request flag and removes this session's task from
     * the task manager.
     */
    fun onComplete(isSuccess: Boolean) {
        clearSyncRequestStatus()
        SyncChatMsgTaskManager.INSTANCE.removeSyncEmojiCommonTask(mSessionId)
    }

    override fun syncData(pageNum: Int, updateTime: Long, isContinue: Boolean, extend: Map<String, Any>?) {
        if (isSyncRequesting()) return
        startSyncRequest()
        Logger.log(TAG, "syncData $mSessionId")
        var syncTime = updateTime
        // A non-positive updateTime marks the first page, so the run resumes from the time stored
        // by the previous run.
        if (syncTime <= 0) {
            syncTime = SyncMsgKeyManager.getSyncEmojiCommentTime(mSessionId)
        }

        val params = mutableMapOf<String, Any>()
        params["dataId"] = mSessionId
        params["type"] = mSessionType
        params["dateTime"] = syncTime
        // Paging moves forward by dateTime rather than by page number, so this is always 1.
        params["pageNum"] = 1
        params["pageSize"] = PAGE_SIZE

        mSyncDataDisposable = ApiManager.INSTANCE.syncMsgComment(params, object : ApiCallback<JSONListRespBean>() {
            override fun onSuccess(it: JSONListRespBean) {
                val data = it.data?.content
                Logger.log(TAG, "syncData $mSessionId onSuccess:${data?.size}")
                if (data.isNullOrEmpty()) {
                    // 数据为空，直接结束同步
                    onComplete(true)
                    return
                }
                CoroutineScope(Dispatchers.IO).launch {
                    DBEmojiManager.syncMsgEmojiComment(data)
                    CoroutineScope(Dispatchers.Main).launch {
                        // If the last row's updateTime is missing, this falls back to 0, which
                        // skips saving the time and ends paging.
                        val maxUpdateTime = data.lastOrNull()?.run {
                            this.checkValue("updateTime", Long::class.java)
                        } ?: 0L
                        if (maxUpdateTime > 0) {
                            SyncMsgKeyManager.saveSyncEmojiCommentTime(mSessionId, maxUpdateTime)
                        }
                        clearSyncRequestStatus()
                        // For example, 200 rows ending at 5000 with a syncTime of 4000 fetch again
                        // from 5000, while 150 rows end the run. The time check stops a full page
                        // of identical times from looping.
                        if (data.size >= PAGE_SIZE && maxUpdateTime > syncTime) {
                            syncData(updateTime = maxUpdateTime, isContinue = false, extend = extend)
                        } else {
                            onComplete(true)
                        }
                    }
                }
            }

            override fun onFailed(e: Throwable) {
                Logger.log(TAG, "syncData onFailed $mSessionId ")
                onComplete(false)
            }
        }.apply { mIsShowToastMsg = false })
    }
}
