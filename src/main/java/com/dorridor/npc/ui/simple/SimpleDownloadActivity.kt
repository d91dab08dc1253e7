/*
 * Starts one download through the shared DownloadTaskManager and mirrors its progress in a
 * progress bar. afterCreate registers the listener and onDestroy removes it, so callbacks stop
 * reaching the activity once it is destroyed. The manager is a single instance that reports to
 * every registered listener, so each callback first compares its key with taskKey and ignores
 * other tasks.
 */
package com.dorridor.npc.ui.simple

import android.view.View
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AppConfig
import app.binding.SimpleDowntaskBinding
import com.liulishuo.okdownload.core.cause.EndCause
import java.io.File
import tanka.DownloadListener

class SimpleDownloadActivity : BaseActivityBinding<SimpleDowntaskBinding>() {


    override fun afterCreate() {
        // The listener writes each callback's progress value straight into this bar, so with max
        // 100 a reported progress of 45 fills 45 of 100.
        binding!!.progressBar.progress = 0
        binding!!.progressBar.max = 100
        DownloadTaskManager.INSTANCE.addListener(listener)
    }

    override fun initBinding() {
        setBinding(SimpleDowntaskBinding.inflate(layoutInflater))
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadTaskManager.INSTANCE.removeListener(listener)
    }

    /**
     * Fixed key under which the task is started and by which every callback is filtered; each
     * click starts the task again under this same key.
     */
    private val taskKey = "自己定一个下载任务唯一的key"

    fun clickDownload(v: View) {
        val targetPath = AppConfig.externalCacheDirPath + "/临时目录/"
        var file = File(targetPath, "抖音.apk")
        // Any file already at the target path is deleted first, so the download writes into an
        // empty path rather than next to an earlier copy.
        if (file.exists()) {
            file.delete()
        }
        DownloadTaskManager.INSTANCE.startTaskByHigh(
            "http://wap.apk.anzhi.com/data5/apk/202206/13/5d6b152ef55927ecdc4e3df2ac751f07_09480700.apk",
            taskKey,
            targetPath,
            "抖音.apk"
        )
    }

    private val listener = object : DownloadListener {

        override fun onProgress(
            key: String,
            totalBytes: Long,
            currentBytes: Long,
            progress: Int
        ) {
            if (taskKey == key) {
                Logger.log(
                    "XMZ",
                    "onProgress key:${key} totalBytes:${totalBytes} currentBytes:${currentBytes} progress:${progress}"
                )
                binding!!.progressBar.progress = progress
            }
        }

        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            exception: Exception?,
            file: File?
        ) {
            if (taskKey == key) {
                Logger.log(
                    "XMZ",
                    "onComplete key:${key} isSuccess:${isSuccess} cause:${cause} exception:${exception?.message} file:${file?.absolutePath}"
                )
                // On success the toast shows the saved file path; on failure it shows the
                // exception message, which may be null.
                if (isSuccess){
                    "下载完成:${file?.absolutePath}".showToast()
                }else{
                    "下载失败:${exception?.message}".showToast()
                }
            }
        }

        override fun onReady(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {
            if (taskKey == key) {
                Logger.log(
                    "XMZ",
                    "onReady key:${key} totalBytes:${totalBytes} currentBytes:${currentBytes} progress:${progress}"
                )
                // The bar is also set here, so it reflects whatever progress is reported before
                // the first onProgress call.
                binding!!.progressBar.progress = progress
            }
        }

        override fun onStart(key: String) {
            if (taskKey == key) {
                Logger.log("XMZ", "onStart key:${key}")
            }
        }

    }

}
