/*
 * Serves as the base fragment for a chat screen: it keeps the list of wrapped messages and handles
 * exporting, sharing, forwarding and saving the attachments of topic-result messages. For export,
 * showExportDialog builds an ExportFileEvent and sets up ExportDialog according to the event type.
 * Its primary action creates a target document, through ACTION_CREATE_DOCUMENT on API 29+ or as a
 * file in public Documents after storage permission on older versions. The chosen URI comes back
 * through onActivityResult (request 1002) and goes either to exportPdf (server conversion,
 * polling, download, copy) or to exportImgOrPdf (cached or downloaded attachment, copy). Download
 * keys are tracked per event in taskKeys and per fragment in downloadKeys, and they are cancelled
 * in release and onDestroy.
 */
package com.dorridor.npc.ui.miro.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.FragmentMiroChatBinding
import com.drake.brv.BindingAdapter
import com.tamsiree.rxkit.RxEncryptTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResult
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.extension.getMemoryResultFileCacheDir
import com.dorridor.npc.extension.getTmpCacheDir
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.miro.chat.MiroChatFragment.ArchivedMember
import com.dorridor.npc.ui.miro.chat.MiroChatFragment.MessageType
import com.dorridor.npc.ui.miro.chat.MiroChatFragment.OtherMessage
import com.dorridor.npc.ui.miro.chat.MiroChatFragment.SelfMessage
import com.dorridor.npc.ui.output.chat.dialog.ExportDialog
import com.dorridor.npc.ui.output.chat.dialog.OutputShareDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AlbumSaver
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.websocket.WebSocketUtil
import app.dialog3.NotifyRequestDialog
import com.liulishuo.okdownload.core.cause.EndCause
import im.MessageSender
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.showLoadingDialogDefaults
import tanka.DownloadListener2

/**
 * Subclasses must assign mAdapter and keep items in the same order as the adapter, because
 * positions from items are passed straight to notifyItemChanged.
 */
abstract class ChatView : BaseFragmentBinding<FragmentMiroChatBinding>() {
    /**
     * Must be initialised before markDownloadFailed runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: BindingAdapter
    /**
     * Holds SelfMessage, ArchivedMember and OtherMessage wrappers; the lookup helpers below switch
     * on exactly these three types.
     */
    val items = mutableListOf<Any>()

    /** 当前会话 ID */
    var roomId: String = ""

    /**
     * Created on first access and then reused; the cast requires the host activity to be a
     * BaseActivity.
     */
    val shareDialog by lazy { OutputShareDialog(requireActivity() as BaseActivity) }

    /**
     * Shared by every showExportDialog call; each call reconfigures its source and actions before
     * showing it again.
     */
    val exportDialog by lazy { ExportDialog(requireActivity() as BaseActivity) }

    /** 导出事件：封装导出流程，管理下载/进度/状态回调。onActivityResult 中统一分发 */
    var exportEvent: ExportFileEvent? = null

    /** 持有的下载 key 列表，Fragment 销毁时统一释放 */
    private val downloadKeys = mutableListOf<String>()

    /** 包装导出事件：绑定数据 + 进度/下载任务 */
    inner class ExportFileEvent(val msg: TopicResultMessage, private val exportInfo: TopicResult) {
        // A poster message is type 2 whatever its file type; otherwise "pdf" gives 1 (direct
        // download) and any other value, including null, gives 0 (server-side conversion to PDF).
        val type =
            if (msg.type == MessageType.POSTER.type) 2//海报
            else if (exportInfo.attachmentFileType != "pdf") 0//html
            else 1//pdf
        // Both fall back to an empty string, so showExportDialog switches to a timestamp file name
        // when the attachment name is missing.
        val url = exportInfo.attachmentLink.orEmpty()
        val fileName = exportInfo.attachmentFileName.orEmpty()
        var progress: Int = 0
        // job is the polling coroutine from pollQuery; disposable is the HTTP request currently in
        // flight.
        var job: Job? = null
        var disposable: Disposable? = null

        // A null or empty list falls back to a single-element list holding exportInfo.
        val topicResultList: List<TopicResult> = msg.topicResultList?.takeIf { it.isNotEmpty() }
            ?: listOf(exportInfo)
        // Keys of downloads started by this event, so that release can cancel them.
        val taskKeys = mutableListOf<String>()

        /** 释放导出事件所有持有的资源（下载、协程、订阅）。*/
        fun release() {
            // Every field is nulled or cleared after cancelling, so calling release more than once
            // is harmless.
            job?.cancel()
            job = null
            taskKeys.forEach { DownloadTaskManager.INSTANCE.cancelTask(it) }
            taskKeys.clear()
            disposable?.dispose()
            disposable = null
        }

        fun exportPdf(uri: Uri) {
            // Clears any earlier poll or download of this event first, so only one pipeline writes
            // to a target URI.
            release()
            if (isCheckNetworkToast(true)) {
                val params = mutableMapOf<String, Any?>()
                params["msgId"] = msg.msgId
                val loadText = getString(R.string.memories_exporting, "PDF")
                showLoadingDialogDefaults(loadText)
                // Asks the server to convert the message identified by msgId to PDF; the response
                // carries a localId that the conversion result is polled with.
                disposable = ApiManager.INSTANCE.htmlExportPDF(
                    params,
                    object : ApiCallback<JSONObjectRespBean>() {
                        override fun onFailed(exception: Throwable) {
                            dismissLoadingDialog()
                            showToast(R.string.common_tip_load_failed)
                            // Deletes the document created for the export, so a failed export
                            // leaves no empty file behind.
                            deleteDocument(uri)
                        }

                        override fun onSuccess(t: JSONObjectRespBean) {
                            val dataJson = t.data
                            // str is null only when data itself is null, because
                            // JSONObject.optString returns an empty string for a missing key.
                            val str = dataJson?.optString("localId")
                            if (str == null) {
                                showToast(App.instance.getString(R.string.common_failed_unknown_hint))
                                dismissLoadingDialog()
                                return
                            }
                            // The loading dialog stays visible while polling; it is dismissed on
                            // failure or after the final copy.
                            pollQuery(str, uri)
                        }
                    },
                    this@ChatView
                )
            }
        }

        fun exportImgOrPdf(uri: Uri) {
            // The cached attachment is reused when present; otherwise it is downloaded, and the
            // resulting file is then copied into uri.
            findOrDownload(requireActivity() as BaseActivity) { file ->
                onFileReady(uri, file)
            }
        }

        private fun onFileReady(uri: Uri, file: File?) {
            // A null file only comes from findOrDownload's blank-link case and is ignored here.
            if (file == null) return
            // Runs in the view lifecycle scope, so the copy is cancelled if the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // The copy runs on the IO dispatcher; both streams are closed by use, even when
                // copyTo throws.
                withContext(Dispatchers.IO) {
                    requireActivity().contentResolver.openOutputStream(uri)?.use { output ->
                        FileInputStream(file).use { input ->
                            input.copyTo(output)
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                    // Android 10 and above show the generic saved toast; older versions show
                    // file.absolutePath instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        showToastSuccess(R.string.toast_saved)
                    } else {
                        showToast(file.absolutePath, null)
                    }
                    // Frees the event's job, download keys and request once the copy has finished.
                    release()
                }
            }
        }

        // Downloads the converted PDF into the temporary cache under a millisecond-timestamp name,
        // then copies it into uri.
        fun downloadThenSave(url: String?, uri: Uri) {
            if (isCheckNetworkToast() && !url.isNullOrBlank()) {
                // The key is the MD5 hex string of the URL, so requesting the same URL again
                // cancels the running task and restarts it.
                val key = RxEncryptTool.encryptMD5ToString(url)
                val dir = getTmpCacheDir()
                if (DownloadTaskManager.INSTANCE.isDownloading(key)) {
                    DownloadTaskManager.INSTANCE.cancelTask(key)
                }
                // Recorded so that release can cancel this download.
                taskKeys.add(key)
                DownloadTaskManager.INSTANCE.startTaskByHigh(url, key, dir,
                    "${System.currentTimeMillis()}", object : DownloadListener2() {
                        override fun onComplete(
                            key: String,
                            isSuccess: Boolean,
                            cause: EndCause,
                            exception: Exception?,
                            file: File?
                        ) {
                            // Results that arrive after the activity has started finishing are
                            // dropped.
                            if (requireActivity().isFinishing) {
                                return
                            }
                            // Success requires a file that exists and has a length greater than
                            // zero.
                            if (isSuccess && file != null && file.exists() && file.length() > 0) {
                                saveFile(file, uri)
                            } else {
                                // Cancellations come from release or from the restart above and
                                // stay silent; every other failure shows a toast and deletes the
                                // target document.
                                if (cause != EndCause.CANCELED) {
                                    dismissLoadingDialog()
                                    showToast(R.string.common_tip_load_failed)
                                    deleteDocument(uri)
                                }
                            }
                        }
                    })
            } else {
                // A failed network check or a blank URL takes the same failure path.
                dismissLoadingDialog()
                showToast(R.string.common_tip_load_failed)
                deleteDocument(uri)
            }
        }

        // Same copy as onFileReady, but launched in the fragment's lifecycleScope rather than the
        // view's.
        private fun saveFile(file: File, uri: Uri) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    requireActivity().contentResolver.openOutputStream(uri)?.use { output ->
                        FileInputStream(file).use { input ->
                            input.copyTo(output)
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    dismissLoadingDialog()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        showToastSuccess(R.string.toast_saved)
                    } else {
                        showToast(file.absolutePath, null)
                    }
                    release()
                }
            }
        }

        fun pollQuery(localId: String, uri: Uri) {
            if (isCheckNetworkToast(true)) {
                // repeatOnLifecycle(STARTED) pauses the loop while the fragment is below STARTED
                // and restarts it on return, so no polling happens in the background.
                job = lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Example: if the server finishes at 7 s, polls are sent at about 0, 3, 6
                        // and 9 s, and the download starts after the 9 s reply.
                        while (isActive) {
                            val params = mutableMapOf<String, Any?>()
                            params["localId"] = localId
                            params["fileType"] = "pdf"
                            // Disposes the previous request before issuing a new one, so at most
                            // one poll is ever in flight.
                            disposable?.dispose()
                            disposable = null
                            disposable = ApiManager.INSTANCE.getMemoryDocConvertResult(
                                params,
                                object : ApiCallback<JSONObjectRespBean>() {
                                    // Any failed poll ends the whole export: the loop is cancelled
                                    // and the target document is deleted.
                                    override fun onFailed(exception: Throwable) {
                                        dismissLoadingDialog()
                                        showToast(R.string.common_tip_load_failed)
                                        job?.cancel()
                                        job = null
                                        deleteDocument(uri)
                                    }

                                    override fun onSuccess(t: JSONObjectRespBean) {
                                        // An empty value means the conversion is not finished yet,
                                        // and the loop keeps polling.
                                        val url = t.data?.optString("url", "")
                                        if (!url.isNullOrEmpty()) {
                                            // optString turns a JSON null into the text "null";
                                            // that also counts as not ready, and polling
                                            // continues.
                                            if (url == "null") {
                                                return
                                            }
                                            // downloadThenSave does not stop the loop, so the job
                                            // is cancelled here to end polling.
                                            downloadThenSave(url, uri)
                                            job?.cancel()
                                            job = null
                                        }
                                    }
                                },
                                this@ChatView
                            )
                            // Cancelling job makes this delay throw, which ends the loop.
                            delay(3000)
                        }
                    }
                }
            } else {
                dismissLoadingDialog()
                showToast(R.string.common_tip_load_failed)
                deleteDocument(uri)
            }
        }

        // Files are cached per roomId/msgId under the organisation's memory-result cache, or in
        // the temp cache when either id is blank. A null link or file name returns without calling
        // block.
        fun findOrDownload(activity: com.dorridor.npc.base.BaseActivity, block: (File?) -> Unit) {
            val attachmentLink = exportInfo.attachmentLink ?: return
            val fileName = exportInfo.attachmentFileName ?: return
            val roomId = msg.roomId ?: ""
            val msgId = msg.msgId ?: ""
            val key = RxEncryptTool.encryptMD5ToString(attachmentLink)
            val posterDirectory = AccountManager.getInstance().organizationName
            val cacheDir: String =
                if (roomId.isNotBlank() && msgId.isNotBlank()) "${
                    getMemoryResultFileCacheDir(
                        null,
                        posterDirectory
                    )
                }/${roomId}/${msgId}" else getTmpCacheDir()

            // Stops a running download for the same link before the cache directory is inspected.
            if (DownloadTaskManager.INSTANCE.isDownloading(key)) {
                DownloadTaskManager.INSTANCE.cancelTask(key)
            }
            // Only the first entry returned by listFiles is checked; it is a hit only when its
            // name equals fileName and its length is above zero.
            val fileList = File(cacheDir).listFiles()

            val posterImageFile = fileList?.getOrNull(0)
            if (posterImageFile != null &&
                posterImageFile.name == fileName &&
                posterImageFile.exists() &&
                posterImageFile.length() > 0
            ) {
                block(posterImageFile)
                return
            }

            // A blank link calls block(null), which onFileReady ignores.
            if (attachmentLink.isBlank()) {
                block(null)
                return
            }

            // When offline, block is never called.
            if (!isCheckNetworkToast()) {
                return
            }
            showLoadingDialogDefaults()
            taskKeys.add(key)
            DownloadTaskManager.INSTANCE.startTaskByHigh(
                attachmentLink,
                key,
                cacheDir,
                fileName,
                object : DownloadListener2() {
                    override fun onComplete(
                        key: String,
                        isSuccess: Boolean,
                        cause: EndCause,
                        exception: Exception?,
                        file: File?
                    ) {
                        // Uses the activity passed in, not requireActivity().
                        if (activity.isFinishing) {
                            return
                        }
                        activity.dismissLoadingDialog()
                        // On success block receives the file, which may be null. Non-cancel
                        // failures show a toast, but the target document is not deleted on this
                        // path.
                        if (isSuccess) {
                            block(file)
                        } else if (cause != EndCause.CANCELED) {
                            ToastUtils.showToast(
                                activity.getString(R.string.common_failed_unknown_hint)
                            )
                        }
                    }
                })
        }
    }

    /**
     * 将消息封装为列表项。
     *
     * @param msg 原始消息
     * @param type 消息类型
     * @param updateTime 可选，不为空时覆盖消息的更新时间
     * @return 聊天类型消息返回 SelfMessage（自己发送）或 ArchivedMember，其余返回 OtherMessage
     */
    fun createAdapterMsg(
        msg: TopicResultMessage,
        type: Int,
        updateTime: Long? = null
    ): Any {
        // Non-chat types are wrapped as OtherMessage, and updateTime is not applied to them.
        if (!MessageType.isChatType(type)) {
            return OtherMessage(msg)
        }
        // Writes into msg itself, so the change is visible everywhere else this message object is
        // held.
        updateTime?.let { msg.updateTime = it }
        val sender = MessageType.senderOf(msg)
        // Messages from the current user become SelfMessage; all other chat messages become
        // ArchivedMember.
        return if (sender == MessageSender.ME.code) SelfMessage(msg) else ArchivedMember(
            msg
        )
    }

    /** 根据 msgId 或 localId 查找列表中的消息位置 */
    fun indexOfMessage(msgId: String?, localId: String?): Int {
        // Matches by msgId or localId, each only when that argument is non-blank. Example: (null,
        // "L1") matches only an item whose localId is "L1". Returns -1 when nothing matches;
        // OtherMessage never matches.
        return items.indexOfFirst {
            when (it) {
                is SelfMessage -> (it.message.msgId == msgId && msgId.isNullOrBlank().not()) ||
                        (it.message.localId == localId && localId.isNullOrBlank()
                            .not())

                is ArchivedMember -> (it.message.msgId == msgId && msgId.isNullOrBlank()
                    .not()) ||
                        (it.message.localId == localId && localId.isNullOrBlank()
                            .not())

                else -> false
            }
        }
    }

    fun deleteDocument(uri: Uri) {
        try {
            // File URIs come from the pre-API-29 branch of showExportDialog and are deleted
            // directly; other URIs go through DocumentsContract. Any exception is only printed.
            if (uri.scheme == "file") {
                uri.path?.let { File(it).delete() }
                return
            }
            DocumentsContract.deleteDocument(requireContext().contentResolver, uri)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /** 根据 msgId 查找消息 */
    fun findMessage(msgId: String?): TopicResultMessage? {
        // Unlike indexOfMessage there is no blank check, so a null msgId matches the first chat
        // item whose msgId is null.
        val item = items.firstOrNull {
            (it is SelfMessage && it.message.msgId == msgId) ||
                    (it is ArchivedMember && it.message.msgId == msgId)
        } ?: return null
        return when (item) {
            is SelfMessage -> item.message
            is ArchivedMember -> item.message
            else -> null
        }
    }

    /** 从列表项中提取 [TopicResultMessage] */
    fun messageOf(obj: Any): TopicResultMessage {
        // Any object that is not one of the three wrappers reaches the cast in the else branch and
        // throws ClassCastException.
        return when (obj) {
            is SelfMessage -> obj.message
            is ArchivedMember -> obj.message
            is OtherMessage -> obj.message
            else -> (obj as OtherMessage).message
        }
    }

    /**
     * 若 topicResult 有附件 ID，则调用 getOutputAuthUrl 获取最新的消息信息
     * @param msgId 消息 ID，用于 getOutputAuthUrl 请求
     * @param topicResult 待检查的 topicResult
     * @param callback 请求成功且有数据时返回最新消息，无附件 ID 时返回 null
     */
    fun refreshAuthUrl(
        msgId: String,
        topicResult: TopicResult,
        callback: (TopicResultMessage?) -> Unit
    ) {
        // callback runs synchronously with null when there is no attachment ID. Otherwise it runs
        // only on a successful response with non-null data; on failure it is never called.
        val attachmentId = topicResult.attachmentId
        if (!attachmentId.isNullOrBlank()) {
            showLoadingDialogDefaults()
            ApiManager.INSTANCE.getOutputAuthUrl(
                LinkedHashMap<String, Any>().apply { put("msgId", msgId) },
                object : ApiCallback<BaseDataBean<TopicResultMessage>>() {
                    override fun onFailed(exception: Throwable) {
                        dismissLoadingDialog()
                        showToastFailed(exception)
                    }

                    override fun onSuccess(t: BaseDataBean<TopicResultMessage>) {
                        dismissLoadingDialog()
                        // A null data field returns from onSuccess without calling callback.
                        callback(t.data ?: return)
                    }
                },
                this
            )
        } else {
            callback(null)
        }
    }

    /** 根据索引返回 [TopicResultMessage] */
    fun messageAt(position: Int): TopicResultMessage? {
        // Returns null for an out-of-range position and for OtherMessage items.
        return when (val item = items.getOrNull(position)) {
            is SelfMessage -> item.message
            is ArchivedMember -> item.message
            else -> null
        }
    }

    /** 标记消息下载失败并刷新对应列表项 */
    fun markDownloadFailed(msg: TopicResultMessage) {
        // The lookup uses localId only; the flag is set on msg even when it is not in the list.
        val index = indexOfMessage(null, msg.localId)
        msg.isFileDownloadFailed = true
        if (index >= 0) mAdapter.notifyItemChanged(index)
    }

    /** 触发附件下载，若已下载则直接保存 */
    fun downloadAttachment(msg: TopicResultMessage) {
        // Returns silently when topicResult, the link or the file name is missing.
        val topicResult = msg.topicResult ?: return
        val attachmentLink = topicResult.attachmentLink ?: return
        val fileName = topicResult.attachmentFileName ?: return
        val key = RxEncryptTool.encryptMD5ToString(attachmentLink)
        val msgId = msg.msgId

        val posterDirectory = AccountManager.getInstance().organizationName
        // Builds the directory from the fragment's roomId, whereas findOrDownload uses msg.roomId.
        val cacheDir: String =
            if (roomId.isNotBlank() && !msgId.isNullOrBlank()) "${
                getMemoryResultFileCacheDir(
                    null,
                    posterDirectory
                )
            }/${roomId}/${msgId}" else getTmpCacheDir()

        if (DownloadTaskManager.INSTANCE.isDownloading(key)) {
            DownloadTaskManager.INSTANCE.cancelTask(key)
        }
        // 优先检查本地文件
        val localDir = File(cacheDir)
        val fileList = localDir.listFiles()
        val file = fileList?.getOrNull(0)
        // On a cache hit the file is passed to AlbumSaver.save and is also copied to a new .jpg
        // path under picturesDirPath, named with a generated local ID.
        if (file?.name == fileName && file.exists() && file.length() > 0) {
            AlbumSaver.save(requireContext(), file.absolutePath)
            val posterDir =
                ImageSaver.createFilePath(
                    AppConfig.picturesDirPath,
                    "poster",
                    WebSocketUtil.generateLocalId(),
                    suffix = ".jpg",
                )
            val activity = requireActivity() as BaseActivity
            ImageSaver.copyFile(
                activity,
                file.absolutePath,
                posterDir,
                true
            )
            return
        }

        if (attachmentLink.isBlank()) {
            ToastUtils.showToast(
                getString(R.string.common_failed_unknown_hint)
            )
            return
        }
        if (isCheckNetworkToast()) {
            showLoadingDialogDefaults()
            // Tracked per fragment; onDestroy cancels every key recorded here.
            downloadKeys.add(key)
            DownloadTaskManager.INSTANCE.startTaskByHigh(
                attachmentLink,
                key,
                cacheDir,
                fileName,
                object : DownloadListener2() {
                    override fun onComplete(
                        key: String,
                        isSuccess: Boolean,
                        cause: EndCause,
                        exception: Exception?,
                        file: File?
                    ) {
                        if (requireActivity().isFinishing) {
                            return
                        }
                        // A cancelled download returns before the loading dialog is dismissed.
                        if (cause == EndCause.CANCELED) {
                            return
                        }
                        dismissLoadingDialog()
                        // A fresh download is only copied to a poster .jpg path; AlbumSaver.save
                        // is not called on this path.
                        if (isSuccess && file != null && file.exists() && file.length() > 0) {
                            val posterDir =
                                ImageSaver.createFilePath(
                                    AppConfig.picturesDirPath,
                                    "poster",
                                    WebSocketUtil.generateLocalId(),
                                    suffix = ".jpg",
                                )
                            val activity = requireActivity() as BaseActivity
                            ImageSaver.copyFile(
                                activity,
                                file.absolutePath,
                                posterDir,
                                true
                            )
                        } else {
                            ToastUtils.showToast(
                                getString(R.string.common_failed_unknown_hint)
                            )
                        }
                    }
                })
        }
    }

    /** 转发海报 */
    fun forwardPoster(msg: TopicResultMessage) {
        // Forwards the poster with its attachment link as other and the whole topicResult as the
        // payload.
        SelectChatsDialog(requireActivity() as BaseActivity).show(
            ForwardBean(
                forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_MEMORY_OUTPUT_POSTER,
                other = msg.topicResult?.attachmentLink,
                payload = msg.topicResult,
            ), true,
            getString(R.string.common_btn_next),
        )
    }

    // 导出
    fun showExportDialog(msg: TopicResultMessage) {
        // The previous event is released first, even if this call then returns because topicResult
        // is missing.
        exportEvent?.release()
        val exportInfo = msg.topicResult ?: return
        val eventEx = ExportFileEvent(msg, exportInfo)
        val fileAllName = eventEx.fileName
        // Example: "report.v2.pdf" gives "report.v2", a name without a dot stays unchanged, and a
        // blank name gives the current milliseconds.
        val fileNameWithoutExtension = if (fileAllName.isBlank())
            "${System.currentTimeMillis()}"
        else {
            fileAllName.substringBeforeLast(".")
        }
        val fileName = fileNameWithoutExtension
        //创建导出目标文件
        val createFile = { name: String ->
            if (Build.VERSION.SDK_INT >= 29) {
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    // Type 2 asks for a PNG document; every other type asks for a PDF.
                    type =
                        when (eventEx.type) {
                            2 -> "image/png"
                            else -> "application/pdf"
                        }
                    putExtra(Intent.EXTRA_TITLE, name)
                }
                // Request code 1002 is what onActivityResult looks for.
                startActivityForResult(intent, 1002)
            } else {
                // Below API 29 the app writes straight into public Documents once storage
                // permission is granted.
                PermissionHelper.requestStoragePermission((requireActivity() as BaseActivity).mRxPermissions)
                    .doOnNext { aBoolean ->
                        if (aBoolean) {
                            var documentsDir = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOCUMENTS
                            )
                            if (null != documentsDir && !documentsDir.exists()) {
                                documentsDir.mkdirs()
                            }
                            val file = File(documentsDir, name)
                            // An existing file of the same name is deleted and recreated, so the
                            // export replaces it.
                            if (file.exists()) {
                                file.delete()
                            }
                            val createFile = file.createNewFile()
                            if (createFile) {
                                val fromFile = Uri.fromFile(file)
                                // Same dispatch by type as onActivityResult: type 0 needs server
                                // conversion, the others copy the attachment directly.
                                if (eventEx.type == 0) {
                                    eventEx.exportPdf(fromFile)
                                } else {
                                    eventEx.exportImgOrPdf(fromFile)
                                }
                            } else {
                                showToast(R.string.common_tip_load_failed)
                            }
                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                PermissionHelper.storagePermission()
                            )
                        ) {
                            val mNotifyRequestDialog = NotifyRequestDialog(
                                requireActivity()
                            )
                            mNotifyRequestDialog.show(title = getString(
                                R.string.permission_allowed_title,
                                getString(R.string.permission_name_storage)
                            ),
                                getString(
                                    R.string.permission_allowed_content,
                                    getString(R.string.permission_name_storage)
                                ),
                                block = {
                                    requireActivity().goToSetting()
                                })
                        }
                    }.subscribe()
            }
        }

        // Posters only get a secondary action, which saves to the album through
        // downloadAttachment; types 1 and 0 are set up identically, with a primary action that
        // creates "<name>.pdf".
        if (eventEx.type == 2) {//海报
            exportDialog.setImageSource(
                eventEx.url,
                eventEx.fileName,
                exportInfo.attachmentFileSize
            )
            exportDialog.setSecondaryAction(
                callback = {
                    eventEx.progress = 0
                    downloadAttachment(msg)
                }
            )
        } else if (eventEx.type == 1) {
            exportDialog.setPdfSource(
                eventEx.url,
                eventEx.fileName,
                exportInfo.attachmentFileSize
            )
            exportDialog.setPrimaryAction(
                callback = {
                    eventEx.progress = 0
                    createFile("${fileName}.pdf")
                }
            )
        } else {
            exportDialog.setPdfSource(
                eventEx.url,
                eventEx.fileName,
                exportInfo.attachmentFileSize
            )
            exportDialog.setPrimaryAction(
                callback = {
                    eventEx.progress = 0
                    createFile("${fileName}.pdf")
                }
            )
        }
        // The second argument is true only when exportFigma equals 1.
        exportDialog.updateAndShow(exportInfo.templateCode, msg.exportFigma == 1)
        // Assigned last; onActivityResult reads this field to find the event behind the chosen
        // URI.
        exportEvent = eventEx
    }

    // 分享
    fun showShareDialog(msg: TopicResultMessage) {
        val exportInfo = msg.topicResult ?: return
        // Computed from the local topicResult before the refresh, and used only when no refresh
        // happened.
        val isPdff = exportInfo.attachmentFileType == "pdf"
        // Returns without showing anything when msgId or topicResult is null.
        refreshAuthUrl(msg.msgId ?: return, msg.topicResult ?: return) { newTopicResult ->
            val exportDialog = shareDialog
            // With a refreshed message, exportInfo (the message's own topicResult) is updated in
            // place with the template data and the new msgId and roomId before it is shared.
            if (newTopicResult != null) {
                exportInfo.templateName = msg.templateName
                exportInfo.templateImageUrl = msg.imageUrl
                val attachmentLink = newTopicResult.topicResult?.attachmentLink
                if (attachmentLink != null) {
                    val attachmentId = newTopicResult.topicResult?.attachmentId
                    exportInfo.msgId = newTopicResult.msgId
                    exportInfo.roomId = newTopicResult.roomId
                    exportDialog.setShareContent(
                        attachmentLink, attachmentId,
                        exportInfo
                    )
                }
            } else {
                // Without an attachment ID, non-PDF results are shared by link, while PDFs are
                // offered as a download with their name and size.
                if (isPdff == false) {
                    exportInfo.templateName = msg.templateName
                    exportInfo.templateImageUrl = msg.imageUrl
                    val attachmentLink = exportInfo.attachmentLink
                    if (attachmentLink != null) {
                        exportDialog.setShareContent(
                            attachmentLink
                        )
                    }
                } else {
                    val attachmentLink = exportInfo.attachmentLink
                    if (attachmentLink != null) {
                        exportDialog.setDownloadContent(
                            attachmentLink,
                            exportInfo.attachmentFileName,
                            exportInfo.attachmentFileSize
                        )
                    }
                }
            }
            // The dialog is shown whenever the callback runs, even if no content was set on it.
            exportDialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result for request 1002 is handled; a cancelled picker changes nothing.
            requestCode == 1002 && resultCode == Activity.RESULT_OK -> {
                when {
                    exportEvent?.type == 0 -> {
                        exportEvent?.let { eventEx ->
                            val uri = data?.data ?: return
                            eventEx.exportPdf(uri)
                        }
                    }

                    exportEvent?.type == 1 || exportEvent?.type == 2 -> {
                        exportEvent?.let { eventEx ->
                            val uri = data?.data
                            if (uri != null) eventEx.exportImgOrPdf(uri)
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases the export event and cancels every attachment download started through
     * downloadAttachment.
     */
    override fun onDestroy() {
        super.onDestroy()
        exportEvent?.release()
        exportEvent = null
        downloadKeys.forEach { DownloadTaskManager.INSTANCE.cancelTask(it) }
        downloadKeys.clear()
    }
}
