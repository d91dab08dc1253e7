/*
 * Handles the reply to a memo upload. On success it removes the UPLOAD_MEMO_STATUS retry task and
 * notifies SparkFileHelper; on failure it clears the owning SyncUpLoadMemos request status and,
 * unless the error is non-retryable, registers an auto-retry.
 */
package com.dorridor.npc.im.sync

import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum
import com.dorridor.npc.util.file.SparkFileHelper

class SyncUpLoadMemosSyncDataCallback constructor(memos: SyncUpLoadMemos) : ApiCallback<JSONObjectRespBean>() {

    val memos = memos

    override fun onSuccess(data: JSONObjectRespBean) {
        // This removes the retry task that onFailed registers.
        SyncDataManager.INSTANCE.removeRetryTask(SyncRetryApiEnum.UPLOAD_MEMO_STATUS)
        SparkFileHelper.onSyncSuccess {
        }
    }

    override fun onFailed(e: Throwable) {
        memos.clearSyncRequestStatus()
        if (memos.isNoneRetry(e)) {
            Logger.d(memos.TAG, "syncData onFailed isNoneRetry")
            return
        }
        SyncDataManager.INSTANCE.checkAddAutoRetryTask(SyncRetryApiEnum.UPLOAD_MEMO_STATUS)
        Logger.d(memos.TAG, "syncData onFailed:" + e.message)
    }
}
