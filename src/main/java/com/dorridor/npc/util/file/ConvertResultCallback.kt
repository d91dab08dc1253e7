package com.dorridor.npc.util.file

import android.net.Uri
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToast
import java.io.File

/**
 * Callback for a single poll iteration in [pollLoopCoroutine];
 * extracts the generated file URL from the response and launches the
 * download task when the conversion succeeds.
 *
 * 每次轮询中单次查询的回调；从响应中提取转换后的文件 URL，并在转换成功时启动下载任务。
 */
internal class ConvertResultCallback(
    private val activity: BaseActivity,
    private val uri: Uri,
    private val file: File,
) : ApiCallback<JSONObjectRespBean>() {
    /**
     * On failure the stored download job is cancelled and cleared, and the target file is deleted.
     */
    override fun onFailed(e: Throwable) {
        activity.dismissLoadingDialog()
        showToast(R.string.common_tip_load_failed)
        SparkFileHelper.downloadJob?.cancel()
        SparkFileHelper.downloadJob = null
        file.delete()
    }

    override fun onSuccess(t: JSONObjectRespBean) {
        // optString yields the text "null" for a JSON null value, so both checks are needed; an
        // absent URL starts nothing.
        val url = t.data?.optString("url", "")
        if (url.isNullOrEmpty()) return
        if (url == "null") return
        SparkFileHelper.downloadFile(activity, url, uri, file)
        SparkFileHelper.downloadJob?.cancel()
        SparkFileHelper.downloadJob = null
    }
}
