/*
 * Handles the server reply to a link preview request for the broadcast text. When preview data
 * arrives, it is cached under the first URL, passed to the dialog's preview view and handed to
 * onResult. When the data is empty, the raw input text goes back into the URL content view. A
 * failed request is only logged.
 */
package com.dorridor.npc.im.broadcast.dialog

import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.entity.PreviewUrlBean
import com.dorridor.npc.util.file.UrlPreviewRepository
import kotlin.jvm.internal.Ref

/**
 * URL预览请求回调
 * */

class CheckIsContainUrlCallback(
    private val dialog: BroadcastMessageDialog,
    private val inputContent: Ref.ObjectRef<String>,
    private val onResult: (PreviewUrlBean?) -> Unit,
    private val firstUrl: Ref.ObjectRef<String>,
) : ApiCallback<BaseDataBean<PreviewUrlBean>>() {
    override fun onFailed(e: Throwable) {
        // 预览请求失败，仅记录日志
        Logger.error(dialog.TAG, "URL预览请求失败: ${firstUrl.element}", e)
    }

    override fun onSuccess(t: BaseDataBean<PreviewUrlBean>) {
        // 将预览数据缓存
        t.data?.let { previewData ->
            UrlPreviewRepository.saveUrlPreviewToCache(
                firstUrl.element,
                previewData
            )
            Logger.info(dialog.TAG, "URL预览数据已缓存: ${firstUrl.element}")
        }

        // With no preview data, the raw input is shown again and onResult gets an empty
        // PreviewUrlBean instead of null, so this path never passes null.
        if (t.data == null) {
            this@CheckIsContainUrlCallback.dialog.tv_main_url_content.text = inputContent.element
            onResult.invoke(PreviewUrlBean())
            return
        }
        // 显示预览视图
        t.data?.let { previewData ->
            dialog.initUrlPreviewView(previewData)
            onResult.invoke(previewData)
        }
    }
}
