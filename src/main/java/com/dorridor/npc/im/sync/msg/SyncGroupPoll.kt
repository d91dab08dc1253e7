/*
 * Fetches this session's poll records from the server in pages of up to 200 rows, starting from a
 * saved sync time. Each page is written to the local database on an IO coroutine. Back on the main
 * thread, one past the last row's updateTime becomes the next starting time. The request flag set
 * by startSyncRequest must be cleared before the recursive syncData call, or that call would
 * return at once. On an empty page, a short page, a time that did not advance, or a failure,
 * onComplete releases the flag and drops the session's task.
 */
package com.dorridor.npc.im.sync.msg

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.util.DBPollManager
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * description: 同步投票
 */
class SyncGroupPoll(val mSessionId: String, val mSessionType: Int) : BaseSync() {

    private val TAG = "SyncGroupPoll"

    /**
     * A page holding this many rows is taken to mean more rows may follow.
     */
    private val PAGE_SIZE = 200

    /**
     * This runs on every outcome: it clears the request flag and removes this session's poll task
     * from the task manager.
     */
    fun onComplete(isSuccess: Boolean) {
        clearSyncRequestStatus()
        SyncChatMsgTaskManager.INSTANCE.removeSyncGroupPollTask(mSessionId)
    }

    override fun syncData(pageNum: Int, updateTime: Long, isContinue: Boolean, extend: Map<String, Any>?) {
        if (isSyncRequesting()) return
        startSyncRequest()
        var syncTime = updateTime
        // A non-positive updateTime means this is the first page, so the run starts from the
        // stored poll time.
        if (syncTime <= 0) {
            syncTime = SyncMsgKeyManager.getSyncPollTime(mSessionId)
        }
        val params = mutableMapOf<String, Any>()
        params["dataId"] = mSessionId
        params["type"] = mSessionType
        params["dateTime"] = syncTime
        params["pageNum"] = 1
        params["pageSize"] = PAGE_SIZE

        Logger.log(TAG, "syncData $mSessionId")
        mSyncDataDisposable = ApiManager.INSTANCE.syncPollMsg(params, object : ApiCallback<JSONListRespBean>() {
            override fun onSuccess(it: JSONListRespBean) {
                val data = it.data?.content
                Logger.log(TAG, "syncData onSuccess $mSessionId ${data?.size}")
                if (data.isNullOrEmpty()) {
                    onComplete(true)
                    return
                }
                CoroutineScope(Dispatchers.IO).launch {
                    DBPollManager.syncPollMsg(data)
                    CoroutineScope(Dispatchers.Main).launch {
                        val maxUpdateTime = data.lastOrNull()?.run {
                            this.checkValue("updateTime", Long::class.java)
                        } ?: 0L

                        // Adding 1 moves the next request past the last row already stored. For
                        // example, a last row at 5000 with a syncTime of 4000 saves 5001. A
                        // missing time gives 1.
                        val newUpdateTime = maxUpdateTime + 1
                        if (newUpdateTime > syncTime) {
                            SyncMsgKeyManager.saveSyncPollTime(mSessionId, newUpdateTime)
                        }
                        clearSyncRequestStatus()
                        // A full page fetches again from newUpdateTime. A short page, or a time
                        // that did not advance, ends the run.
                        if (data.size >= PAGE_SIZE && newUpdateTime > syncTime) {
                            syncData(updateTime = newUpdateTime, isContinue = false, extend = extend)
                        } else {
                            onComplete(true)
                        }
                    }
                }
            }

            override fun onFailed(e: Throwable) {
                Logger.log(TAG, "syncData onFailed $mSessionId ${e.message}")
                onComplete(false)
            }
        }.apply { mIsShowToastMsg = false })
    }
}
