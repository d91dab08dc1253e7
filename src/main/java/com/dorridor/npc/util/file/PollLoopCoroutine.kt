package com.dorridor.npc.util.file

import android.net.Uri
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Continuously polls the memory document service to check whether the document
 * has been converted to PDF, with a 3-second delay between attempts.
 *
 * 持续轮询记忆文档服务，检查文档是否已转换为 PDF，每次尝试之间间隔 3 秒。
 */
internal suspend fun CoroutineScope.pollLoopCoroutine(
    activity: BaseActivity,
    localId: String,
    uri: Uri,
    file: File,
) {
    while (isActive) {
        val params = mutableMapOf<String, Any>()
        params["localId"] = localId
        params["fileType"] = "pdf"
        // Disposes the previous request before starting a new one, so at most one conversion query
        // is outstanding.
        SparkFileHelper.exportDisposable?.dispose()
        SparkFileHelper.exportDisposable = null
        SparkFileHelper.exportDisposable = (
            ApiManager.INSTANCE.getMemoryDocConvertResult(
                params,
                ConvertResultCallback(activity, uri, file),
                activity,
            )
        )
        // Waits 3000 ms between queries; delay is cancellable, so the loop ends promptly when the
        // scope is cancelled.
        delay(3 * 1000L)
    }
}
