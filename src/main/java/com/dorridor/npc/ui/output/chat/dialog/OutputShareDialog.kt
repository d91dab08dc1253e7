// Sharing an AI result: by its link (send to a chat or share through another app), or, for a
// file such as a PDF, as a download.
package com.dorridor.npc.ui.output.chat.dialog

import com.dorridor.npc.api.bean.model.memory.TopicResult
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.ui.welcomeorg.join.SharePanelHelper

class OutputShareDialog(private val activity: BaseActivity) {

    private var link: String? = null
    private var topicResult: TopicResult? = null
    private var isDownload = false
    private var fileName: String? = null
    private var fileSize: Long? = null

    /** Shares [link]; [attachmentId] and [topicResult] name the result it points to. */
    fun setShareContent(link: String, attachmentId: String? = null, topicResult: TopicResult? = null) {
        this.link = link
        this.topicResult = topicResult
        isDownload = false
    }

    /** Offers the file at [link] as a download. */
    fun setDownloadContent(link: String, fileName: String?, fileSize: Long?) {
        this.link = link
        this.fileName = fileName
        this.fileSize = fileSize
        isDownload = true
    }

    fun show() {
        val link = link ?: return
        if (isDownload) {
            ExportDialog(activity).apply {
                setPdfSource(link, fileName, fileSize)
                updateAndShow(topicResult?.templateCode ?: 0, false)
            }
        } else {
            SharePanelHelper.showLinkShareDialog(activity, link)
        }
    }
}
