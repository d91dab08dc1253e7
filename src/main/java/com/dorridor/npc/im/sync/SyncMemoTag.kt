/*
 * Fetches the full set of memo labels in a single request and hands them to the database layer for
 * syncing. syncData uses the shared in-flight guard from the base class and clears it on both
 * success and failure. Depending on the outcome, it either removes the retry task or queues an
 * automatic retry. Label parsing runs on an IO coroutine so the main thread is not blocked.
 */
package com.dorridor.npc.im.sync

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class SyncMemoTag : BaseSync() {

    private val TAG = "SyncMemoTag"

    /**
     * pageNum, updateTime and extend are ignored; each run fetches every label.
     */
    override fun syncData(pageNum: Int, updateTime: Long, isContinue: Boolean, extend: Map<String, Any>?) {
        if (isSyncRequesting()) {
            Logger.b(TAG, "syncAllData 正在同步数据中...拦截多余请求")
            return
        }
        startSyncRequest()
        ApiManager.INSTANCE.getAllMemoTags(object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                clearSyncRequestStatus()
                // Errors classed as non-retryable end here without queuing a retry.
                if (isNoneRetry(e)) {
                    Logger.d(TAG, "syncData onFailed isNoneRetry")
                    return
                }
                SyncDataManager.INSTANCE.checkAddAutoRetryTask(SyncRetryApiEnum.SYNC_MEMO_TAG_STATUS)
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                clearSyncRequestStatus()
                SyncDataManager.INSTANCE.removeRetryTask(SyncRetryApiEnum.SYNC_MEMO_TAG_STATUS)
                CoroutineScope(Dispatchers.IO).launch {
                    // A missing labels array does nothing; an empty one is still handed to the
                    // database so local tags removed on the server are cleared.
                    t.data?.optJSONArray("labels")?.let {
                        val memoTags = ArrayList<JSONObject>()
                        val len = it.length()
                        for (index in 0 until len) {
                            val json = it.getJSONObject(index)
                            memoTags.add(json)
                        }

                        if (memoTags.isEmpty()) {
                            Logger.b(TAG, "memo tags syncData is Empty")
                            clearSyncRequestStatus()
                            DBManager.syncMemoTags(memoTags) {
                            }
                        } else {
                            DBManager.syncMemoTags(memoTags) {
                            }
                        }
                    }
                }
            }
        }.apply {
            mIsShowToastMsg = false
        })
    }
}
