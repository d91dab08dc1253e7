/*
 * Gathers the sharing actions for QR codes, links and arena rooms, each opened from a small
 * two-item menu built with ExtensionDialog. To send a QR code to chats, the view is drawn to a
 * bitmap and saved, the user picks sessions, and the secret ones get it over the socket. The
 * others get it through an upload whose ForwardFileCallback builds a picture MsgReq and passes it
 * to shareMessage. shareMessage sends a second text message when the user typed one. The loading
 * dialog shown before an upload or a save is dismissed by whichever callback ends that flow.
 */
package com.dorridor.npc.ui.welcomeorg.join

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.entity.websocket.MsgReq
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.extension.getBitmap
import com.dorridor.npc.extension.getCurrentActivity
import com.dorridor.npc.extension.getLocalPicturePath
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.util.ShareMsgUtils
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.ErrorHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.websocket.ChatAction
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog

import java.io.File
import java.io.IOException

import app.dialog3.NotifyRequestDialog

import loading.showLoading

object SharePanelHelper {

    /**
     * Ends the save started by saveRoomToMemos by hiding its loading dialog. On success it also
     * sends a NOTE-type message carrying the returned note id, unless that id is missing or blank.
     */
    class SaveToMemosCallback(private val activity: BaseActivity) : ApiCallback<JSONObjectRespBean?>() {
        override fun onFailed(e: Throwable) {
            activity.dismissLoadingDialog()
            showToastFailed(e)
        }

        override fun onSuccess(resp: JSONObjectRespBean?) {
            activity.dismissLoadingDialog()
            showToastSuccess(R.string.toast_saved)
            // A null response or null data makes this null, and isNullOrBlank below treats that
            // the same as an empty id, so nothing is sent.
            val noteId = resp?.data?.optString("noteId")
            if (noteId.isNullOrBlank()) return
            // The target activity is looked up when the response arrives, not taken from the
            // constructor; if none is current, the save still counts as done but no message goes
            // out.
            val topActivity = getCurrentActivity() ?: return
            ErrorHelper.sendMessage(topActivity, MessageTypeEnum.NOTE.typeCode, noteId)
        }
    }

    /**
     * Runs once the picture upload for the non-secret chats finishes. It turns the returned URLs
     * into a picture message addressed to every session in sessions. On success the loading dialog
     * stays visible, because shareMessage is the one that closes it.
     */
    class ForwardFileCallback(
        private val activity: BaseActivity,
        private val file: File,
        private val sessions: List<DBSession>,
        private val localPath: String,
        private val dialog: SelectChatsDialog,
        private val content: String
    ) : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
        /**
         * On a failed upload the chat picker is left open, so the user can try again.
         */
        override fun onFailed(e: Throwable) {
            activity.dismissLoadingDialog()
            showToast(e.message)
        }

        override fun onSuccess(resp: BaseListBean<SaveFileResp.FileData>) {
            val msgReq = MsgReq()
            msgReq.receiverList.addAll(sessions.map { session ->
                val receiverId = session.sessionId
                val receiverType = session.sessionType
                // Single chats get TALK and everything else gets BROADCAST. For example, a group
                // session and a session of any unlisted type both end up with BROADCAST.
                val action = when (session.sessionType) {
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode -> ChatAction.TALK.action
                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> ChatAction.BROADCAST.action
                    else -> ChatAction.BROADCAST.action
                }

                ForwardReq.Receiver(
                    receiverId = receiverId,
                    receiverType = receiverType,
                    receiverAction = action
                )
            })

            msgReq.fullName = AccountManager.getInstance().fullName
            msgReq.userId = AccountManager.getInstance().userId
            msgReq.deviceId = DeviceIdProvider.getDeviceId(activity)
            // The size is read from the local file when the callback runs, and the suffix comes
            // from localPath rather than from the uploaded name.
            msgReq.info = ContentBean(
                type = MessageTypeEnum.PICTURE.typeCode,
                file = Message.FileBean(
                    fileName = file.name,
                    fileSize = file.length(),
                    suffix = getSuffix(localPath)
                )
            )
            var source: String? = null
            var thumb: String? = null
            // Entries are matched by their fileName: "file" gives the original URL and "thum" the
            // thumbnail, while other names are ignored. If two entries share a name, the later one
            // wins.
            resp.data?.forEach {
                if (it.fileName == "file") {
                    source = it.url
                } else if (it.fileName == "thum") {
                    thumb = it.url
                }
            }
            // If the response has only a "file" entry, source and thumbnail become the same URL.
            // If it has neither entry, both stay null.
            if (thumb.isNullOrEmpty()) {
                thumb = source
            }
            msgReq.info?.file?.source = source
            msgReq.info?.file?.thumbnail = thumb
            // Sending waits for this asynchronous size lookup. A non-positive width or height
            // leaves the message without dimensions, but it is still sent.
            ImageLoader.loadImageSize(activity, file) { width, height ->
                if (width > 0 && height > 0) {
                    msgReq.info?.file?.apply {
                        this.width = width
                        this.height = height
                    }
                }
                shareMessage(activity, dialog, msgReq, content)
            }
        }
    }

    // ==================== QR Code ====================

    fun saveQrCodeToChat(activity: BaseActivity, qrCodeView: View) {
        // The view must already be laid out, because Bitmap.createBitmap rejects a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(qrCodeView.width, qrCodeView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        qrCodeView.draw(canvas)
        // The same localId names the saved file and is passed to the upload, which ties the two
        // together.
        val localId = WebSocketUtil.generateLocalId()
        val filePath = getLocalPicturePath(localId, PictureSharpnessEnum.ORIGINAL)
        // If the bitmap cannot be written, the method returns quietly and the chat picker never
        // opens.
        val file = ImageSaver.saveBitmapToFile(bitmap, filePath) ?: return

        val dialog = SelectChatsDialog(activity)
        // The lambda receives the text the user typed and the chosen sessions. Both groups below
        // are served from this single selection.
        dialog.showShareDialog(filePath, ForwardContentTypeEnum.FORWARD_QRCODE) { content, sessions ->
            val secretChats = sessions.filter { TaskTypeEnum.isSecretChat(it.sessionType) }
            val normalChats = sessions.filterNot { TaskTypeEnum.isSecretChat(it.sessionType) }.toList()
            // Secret chats go through the socket, whose sendMessage uploads the picture; the others go through the upload
            if (secretChats.isNotEmpty()) {
                // Secret chats are addressed by id only, and a null id becomes an empty string.
                val secretForwardReqList = secretChats.map { it.sessionId ?: "" }.toList()
                WebSocketUtil.sendMessageToSessions(
                    secretForwardReqList,
                    picturePath = filePath,
                    content = content,
                    isSecretChat = true
                )
            }
            if (normalChats.isNotEmpty()) {
                // This loading dialog is dismissed by ForwardFileCallback on failure, or by
                // shareMessage when sending ends.
                activity.showLoading()
                val callback = ForwardFileCallback(activity, file, normalChats, filePath, dialog, content)
                FileApiManager.INSTANCE.uploadFile(
                    file, callback,
                    SaveFileModuleEnum.MESSAGE.module, SaveFileTypeEnum.IMAGE.type, true, localId
                )
            } else {
                // With only secret chats selected, the picker closes at once and no loading is
                // shown; the socket send is not awaited.
                dialog.dismissBottomSheet()
            }
        }
    }

    /**
     * module is only passed on to shareQrCodeVia, which hands it to ImageSaver.buildFilePath.
     */
    fun showQrShareDialog(
        activity: BaseActivity,
        qrCodeView: View,
        module: String = "invitation_to_chat_group"
    ) {
        // Each entry runs its action first and then calls cancel() to close the menu.
        ExtensionDialog(activity).showItems(
            arrayOf(
                ExtensionDialogBean(R.string.common_btn_send_to_chat, block = {
                    saveQrCodeToChat(activity, qrCodeView)
                    cancel()
                }),
                ExtensionDialogBean(R.string.chat_share_via, block = {
                    shareQrCodeVia(activity, qrCodeView, module)
                    cancel()
                }),
            )
        )
    }

    /**
     * Sends an onboarding report and asks for storage permission. If granted, it saves the QR
     * bitmap as a JPG under the pictures directory with no toast. After a successful save, it
     * writes a second copy to the local picture path and offers that copy through the system share
     * sheet.
     */
    fun shareQrCodeVia(activity: BaseActivity, qrCodeView: View, module: String) {
        ApiRequestUtil.sendAiOnBoardingReport(activity, MsgColumnButtonEnum.INVITE_MEMBER.typeName)
        activity.showLoading()
        // Nothing happens until subscribe() at the end; each permission result arrives in
        // doOnNext.
        PermissionHelper.requestPermission(activity.mRxPermissions).doOnNext {
            activity.dismissLoadingDialog()
            if (it) {
                val bitmap = qrCodeView.getBitmap()
                ImageSaver.saveImage(
                    activity, bitmap,
                    ImageSaver.buildFilePath(
                        AppConfig.picturesDirPath, module,
                        isJpg = true,
                        newSuffix = ".jpg"
                    ), false, isShowToast = false
                ) { isSuccess ->
                    if (isSuccess) {
                        val localId = WebSocketUtil.generateLocalId()
                        val message = DBMessage().apply {
                            this.type = MessageTypeEnum.PICTURE.typeCode
                            this.localId = localId
                        }
                        val filePath = getLocalPicturePath(localId, PictureSharpnessEnum.ORIGINAL)
                        // The shared file is the copy written here, not the one saved to the
                        // pictures directory. A null bitmap stops the share even though the first
                        // save succeeded.
                        if (bitmap == null) return@saveImage
                        val file = ImageSaver.saveBitmapToFile(bitmap, filePath) ?: return@saveImage
                        shareImageFile(activity, file)
                    }
                }
            } else {
                // 权限被拒绝
                activity.dismissLoadingDialog()
                // Asked right after a denial, a false answer means the system will no longer show
                // the prompt, so the only way forward is the app settings screen.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, PermissionHelper.getStoragePermission()
                    )
                ) {
                    val notifyDialog = NotifyRequestDialog(activity)
                    val title = activity.getString(
                        R.string.permission_allowed_title,
                        activity.getString(R.string.permission_name_storage)
                    )
                    val content = activity.getString(R.string.permission_album)
                    notifyDialog.show(title, content) {
                        activity.goToSetting()
                    }
                }
            }
        }
            .subscribe()
    }

    /**
     * Uses the same permission flow as shareQrCodeVia, but with no report, no loading dialog and
     * saveImage's default toast behaviour. block only receives the save result; on a denial it is
     * never called.
     */
    fun runWithStoragePermission(
        activity: BaseActivity,
        qrCodeView: View,
        module: String = "invitation_to_chat_group",
        block: (isSuccess: Boolean) -> Unit
    ) {
        PermissionHelper.requestPermission(activity.mRxPermissions).doOnNext {
            if (it) {
                val bitmap = qrCodeView.getBitmap()
                ImageSaver.saveImage(
                    activity, bitmap,
                    ImageSaver.buildFilePath(
                        AppConfig.picturesDirPath, module,
                        isJpg = true,
                        newSuffix = ".jpg"
                    )
                ) { isSuccess ->
                    block(isSuccess)
                }
            } else {
                // 权限被拒绝
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, PermissionHelper.getStoragePermission()
                    )
                ) {
                    val notifyDialog = NotifyRequestDialog(activity)
                    val title = activity.getString(
                        R.string.permission_allowed_title,
                        activity.getString(R.string.permission_name_storage)
                    )
                    val content = activity.getString(R.string.permission_album)
                    notifyDialog.show(title, content) {
                        activity.goToSetting()
                    }
                }
            }
        }
            .subscribe()
    }

    // ==================== Link ====================

    fun showLinkShareDialog(activity: BaseActivity, link: String?) {
        // "Share via" gives the raw link to ShareMsgUtils.shareTxt, while the other entry forwards
        // it into chats.
        ExtensionDialog(activity).showItems(
            arrayOf(
                ExtensionDialogBean(R.string.common_btn_send_to_chat, block = {
                    sendLinkToChat(activity, link)
                    cancel()
                }),
                ExtensionDialogBean(R.string.chat_share_via, block = {
                    ShareMsgUtils.shareTxt(activity, link)
                    cancel()
                }),
            )
        )
    }

    /**
     * Forwards the link as text content with no input box, using the "next" label for the confirm
     * button.
     */
    fun sendLinkToChat(activity: BaseActivity, link: String?) {
        val dialog = SelectChatsDialog(activity)
        SelectChatsDialog(activity)
        dialog.showForwardDialog(
            ForwardBean(
                forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_TEXT,
                content = link
            ), true, activity.getString(R.string.common_btn_next), showInputBox = false
        )
    }

    // ==================== Arena ====================

    fun showArenaShareDialog(activity: BaseActivity, arenaRoom: ArenaRoom?) {
        // A null room opens no menu at all.
        if (arenaRoom == null) return
        ExtensionDialog(activity).showItems(
            arrayOf(
                ExtensionDialogBean(R.string.common_btn_send_to_chat, block = {
                    sendArenaToChat(activity, arenaRoom)
                    cancel()
                }),
                ExtensionDialogBean(R.string.arena_save_to_memos, block = {
                    saveRoomToMemos(activity, arenaRoom)
                    cancel()
                })
            )
        )
    }

    /**
     * Only the room id is forwarded, so a null room forwards a null id.
     */
    fun sendArenaToChat(activity: BaseActivity, arenaRoom: ArenaRoom?) {
        val dialog = SelectChatsDialog(activity)
        SelectChatsDialog(activity)
        dialog.showForwardDialog(
            ForwardBean(
                forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_ARENA,
                id = arenaRoom?.id
            ), true, activity.getString(R.string.common_btn_next), showInputBox = false
        )
    }

    fun saveRoomToMemos(activity: BaseActivity, arenaRoom: ArenaRoom?) {
        // A null room or an empty id returns before loading is shown, so the !! below cannot
        // throw.
        if (arenaRoom?.id.isNullOrEmpty()) return
        activity.showLoading()
        ApiManager.INSTANCE.saveToMemos(arenaRoom?.id!!, SaveToMemosCallback(activity), activity)
    }

    // ==================== Image sharing ====================

    fun shareImageFile(activity: BaseActivity, imageFile: File) {
        try {
            // The file is exposed through a FileProvider content URI.
            // FLAG_GRANT_READ_URI_PERMISSION lets the app the user picks in the chooser read it.
            val imageUri = FileProvider.getUriForFile(activity, "com.example.app.fileprovider", imageFile)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, imageUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(Intent.createChooser(shareIntent, "Share image using"))
        } catch (e: IOException) {
            e.printStackTrace()
            showToast(R.string.share_image_failed)
        }
    }

    // ==================== Message sending ====================

    fun shareMessage(
        activity: BaseActivity,
        dialog: SelectChatsDialog,
        msgReq: MsgReq,
        inputContent: String? = null
    ) {
        // On success with non-blank typed text, info is replaced by a text-only ContentBean and
        // the method calls itself without inputContent. The receivers and sender fields are kept,
        // and the second call ends in the else branch. For example, a picture plus "hi" makes two
        // sends, one toast and one dismissal. On failure the picker stays open.
        ApiRequestUtil.shareMsg(msgReq) { isSuccess, e ->
            if (isSuccess) {
                // The typed text goes out as a second message after the shared content
                if (inputContent != null && inputContent.isNotBlank()) {
                    msgReq.info = ContentBean(
                        content = inputContent
                    )
                    shareMessage(activity, dialog, msgReq)
                } else {
                    activity.dismissLoadingDialog()
                    showToastSuccess(R.string.toast_sent)
                    dialog.dismissBottomSheet()
                }
            } else if (e != null) {
                activity.dismissLoadingDialog()
                showToastFailed(e)
            }
        }
    }
}
