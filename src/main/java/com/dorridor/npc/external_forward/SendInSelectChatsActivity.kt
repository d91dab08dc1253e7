package com.dorridor.npc.external_forward

import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.lifecycleScope
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.AppPreviewFileBean
import com.dorridor.npc.api.bean.model.spark.AppSharePreviewEvent
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.db.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * The share target's chat picker: shows SendInSelectChatsDialog over the pending content of
 * SendInActivity (after the app lock, when it is on) and carries out its ForwardRequests: text to
 * the receivers through the forward API, shared files over the IM socket, or both uploaded and
 * handed to the memo editor.
 */
class SendInSelectChatsActivity : BaseActivity() {

    override var mIsRegisterEventBus: Boolean = true

    private val selectDialog by lazy { SendInSelectChatsDialog(this) }

    fun getContent(): String? = SendInActivity.getPendingContent()

    override fun afterCreate() {
        if (ChatLockUtil.isLocked()) {
            InputSecurityKeyActivity.SecurityKeyLauncher.launch(this, isOpenLock = true) { unlocked, _ ->
                if (unlocked) showSelectDialog() else finish()
            }
        } else {
            showSelectDialog()
        }
    }

    private fun showSelectDialog() {
        selectDialog.showDialog { finish() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForwardRequest(request: ForwardRequest) {
        lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) { SendInActivity.getPendingUris().mapNotNull { copyToCache(it) } }
            val memoType = request.memoType
            if (memoType != null) {
                uploadFiles(files, mutableListOf()) { uploaded, error ->
                    EventTracker.post(
                        AppSharePreviewEvent(
                            memoType, uploaded, SendInActivity.getPendingTitle(), request.content,
                            files.sumOf { it.length() }, error, request.selectExistMemo, request.orgId, request.myUserId
                        )
                    )
                }
            } else {
                forward(request, files)
            }
        }
    }

    /** Text goes through the forward API; each file is sent to each receiver's chat over the socket. */
    private fun forward(request: ForwardRequest, files: List<File>) {
        val sessionIds = request.receivers.mapNotNull { it.receiverId }
        files.forEach { WebSocketUtil.forwardMessage(sessionIds, localPath = it.absolutePath) }
        val text = if (SendInActivity.getPendingUris().isEmpty()) request.content else ""
        if (text.isEmpty()) {
            onForwarded(null)
            return
        }
        val req = ForwardReq(receiverList = request.receivers, content = text)
        ApiManager.INSTANCE.forward(req, object : ApiCallback<BaseListBean<Message>>() {
            override fun onSuccess(t: BaseListBean<Message>) = onForwarded(null)
            override fun onFailed(e: Throwable) = onForwarded(e.message ?: getString(R.string.common_network_error))
        }, this)
    }

    private fun onForwarded(error: String?) {
        EventTracker.post(AppSharePreviewEvent(0, errorMsg = error))
        if (error == null) {
            showToast(getString(R.string.toast_sent), R.drawable.icon_toast_success)
            finish()
        }
    }

    private fun uploadFiles(
        files: List<File>, uploaded: MutableList<AppPreviewFileBean>,
        done: (List<AppPreviewFileBean>, String?) -> Unit
    ) {
        val file = files.getOrNull(uploaded.size) ?: return done(uploaded, null)
        FileApiManager.INSTANCE.uploadFile(
            file, object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                    val data = t.data.firstOrNull()
                    uploaded.add(AppPreviewFileBean(id = data?.id ?: data?.fileId, url = data?.url, thumbnail = data?.thumbnailUrl,
                        fileName = data?.fileName ?: file.name, width = data?.width ?: 0))
                    uploadFiles(files, uploaded, done)
                }

                override fun onFailed(e: Throwable) = done(uploaded, e.message ?: getString(R.string.common_network_error))
            }, SaveFileModuleEnum.NOTE.module, SaveFileTypeEnum.ATTACHMENT.type
        )
    }

    private fun copyToCache(uri: Uri): File? = runCatching {
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "shared"
        val target = File(cacheDir, "send_in/${System.currentTimeMillis()}_$name").apply { parentFile?.mkdirs() }
        contentResolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } }
        target
    }.getOrNull()

    override fun onDestroy() {
        SendInActivity.clearPending()
        super.onDestroy()
    }
}
