/*
 * Handles a failed queued upload. Once the retry limit is reached, it drops the entry and reports
 * the error. Below the limit, it waits one second, increments the retry count and restarts the
 * queue.
 */
package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun FileApiManager.handleUploadFailure(
    key: String,
    disposableObserver: ApiCallback<BaseListBean<SaveFileResp.FileData>>,
    e: Throwable
) {
    if (mUploadRetryCount >= MAX_UPLOAD_RETRY_COUNT) {
        mUploadingFileKey = null
        mUploadRetryCount = 0
        mUploadQueueMap.remove(key)
        disposableObserver.onFailed(e)
        uploadNextQueueFile()
    } else {
        // The key is not removed from mUploadQueueMap here, so the entry stays queued for the
        // retry.
        flow {
            delay(1000)
            emit(true)
        }.flowOn(Dispatchers.IO).collect {
            mUploadingFileKey = null
            mUploadRetryCount++
            uploadNextQueueFile()
        }
    }
}
