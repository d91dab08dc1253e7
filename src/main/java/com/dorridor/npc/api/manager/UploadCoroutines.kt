package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

// FileApiManager's upload steps, each run for the manager it is given.

/** Compresses and thumbnails the file as asked, then uploads all of fileMap under key. */
internal fun uploadFileCoroutine(
    module: String,
    file: File,
    fileApiManager: FileApiManager,
    key: String,
    orgId: String?,
    fileMap: MutableMap<String, File>,
    thumb: Boolean,
    type: String?,
    thumbW: Int,
    thumbH: Int,
    disposableObserver: ApiCallback<BaseListBean<SaveFileResp.FileData>>,
    userId: String?
) = fileApiManager.uploadFileWithThumbs(
    module, file, key, orgId, fileMap, thumb, type, thumbW, thumbH, disposableObserver, userId
)

/** A queued upload failed: retried after a second, or reported once the retries are spent. */
internal fun addUploadQueueFailedCoroutine(
    fileApiManager: FileApiManager,
    key: String,
    disposableObserver: ApiCallback<BaseListBean<SaveFileResp.FileData>>,
    e: Throwable
) {
    CoroutineScope(Dispatchers.Main).launch {
        fileApiManager.handleUploadFailure(key, disposableObserver, e)
    }
}

/** A queued upload succeeded: reported, and the next one starts. */
internal fun addUploadQueueSucceededCoroutine(
    fileApiManager: FileApiManager,
    key: String,
    disposableObserver: ApiCallback<BaseListBean<SaveFileResp.FileData>>,
    bean: BaseListBean<SaveFileResp.FileData>
) = fileApiManager.handleUploadSuccess(key, disposableObserver, bean)

internal fun uploadNextQueueFileCoroutine(params: MutableMap<String, Any?>, fileApiManager: FileApiManager, key: String) =
    fileApiManager.uploadNextQueueFile(params, key)

/**
 * Uploads one queue entry: its file (a File or a path) with its module and type; the result goes
 * to the entry's observer, which FileApiManager.addUploadQueue put there.
 */
@Suppress("UNCHECKED_CAST")
internal fun uploadQueueFileCoroutine(
    params: MutableMap<String, Any?>,
    fileApiManager: FileApiManager,
    key: String,
    orgId: String?,
    userId: String?
) {
    val disposableObserver = params["disposableObserver"] as ApiCallback<BaseListBean<SaveFileResp.FileData>>
    val file = when (val value = params["file"]) {
        is File -> value
        is String -> File(value)
        else -> null
    }
    if (file == null || !file.exists()) {
        disposableObserver.onFailed(IllegalArgumentException("no file to upload for $key"))
        return
    }
    fileApiManager.uploadFile(
        file, disposableObserver, params["module"] as? String, params["type"] as? String,
        uploadLocalId = key, orgId = orgId, userId = userId
    )
}
