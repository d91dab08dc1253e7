/*
 * Finishes a successful queued upload. It clears the in-flight key and the retry count, removes
 * the entry, notifies the caller, then moves on to the next queued file.
 */
package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback

internal fun FileApiManager.handleUploadSuccess(
    key: String,
    disposableObserver: ApiCallback<BaseListBean<SaveFileResp.FileData>>,
    t: BaseListBean<SaveFileResp.FileData>
) {
    mUploadingFileKey = null
    mUploadRetryCount = 0
    mUploadQueueMap.remove(key)
    disposableObserver.onSuccess(t)
    uploadNextQueueFile()
}
