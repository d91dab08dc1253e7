/*
 * A bottom sheet that fetches a QR code for a personal or group target, draws it into a frame, and
 * lets the user send it to chats, save it to the album, scan another code or reset it. Callers set
 * targetId and qrCodeType, then call createQrCode; the toolbar's right icon opens a menu chosen by
 * qrCodeType. Sending renders the save frame to a local file and opens the chat picker. Secret
 * chats are forwarded straight from that file, while normal chats wait for an upload whose
 * callback builds a picture message and sends it, then any typed text. Dismissing the sheet by any
 * route notifies the listener given to setOnDismissListener.
 */
package com.dorridor.npc.weight.dialog

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog3.NotifyRequestDialog
import com.luck.picture.lib.PictureSelectUtils
import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.interfaces.BaseSuccessListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.entity.websocket.MsgReq
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.enums.QrCodeTypeEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getBitmap
import com.dorridor.npc.extension.getLocalPicturePath
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.scan.MyScanActivity
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.QrCodeUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.websocket.ChatAction
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import java.io.File

/**
 * 二维码对话框
 */
class QrCodeDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    /**
     * Root view inflated from dialog_qr_code; every other view field is looked up inside it by
     * init, so init must run before setListener, as the init block does.
     */
    private lateinit var mView: View
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var tv_invitation_opened: TextView
    /**
     * The frame rendered to a bitmap both when saving to the album and when sharing to chats;
     * whatever it shows at that moment is what ends up in the image.
     */
    private lateinit var mFlSvaeQrCode: FrameLayout
    private lateinit var saveQrCodeContainer: RelativeLayout
    /**
     * Container that QrCodeUtils.showQrCode draws the fetched QR code into.
     */
    private lateinit var mFlQrCode: FrameLayout
    private lateinit var avatarImageLayout: CombineImageLayout
    private lateinit var nameView: TextView
    private lateinit var remarkView: TextView
    private lateinit var bottomHintView: TextView
    private lateinit var mIvQrCodeGifLogo: ImageView
    /**
     * Besides being hidden after saves, uploads and when the invitation hint shows, this view's
     * post queue is used to defer the save and capture work.
     */
    private lateinit var mIvQrCodeLogo: ImageView
    /**
     * Each helper dialog is built on first access and then reused for the life of this dialog.
     */
    private val contactsDialog by lazy { createContactsDialog() }
    private val mSelectChatsDialog by lazy { createSelectChatsDialog() }
    /**
     * Spread into ExtensionDialog.showMenu; each entry's block calls back into a handler of this
     * dialog.
     */
    val moreMenuBeans by lazy { createMoreBeans() }
    val shareMenuBeans by lazy { createShareBeans() }
    private val mRequestPermissionDialog by lazy { createRequestPermissionDialog() }
    private val extensionDialog by lazy { createExtensionDialog() }

    /**
     * Set to the latest upload response in UploadCallback.onSuccess.
     */
    private var uploadResult: BaseListBean<SaveFileResp.FileData>? = null

    private var dismissListener: BaseSuccessListener? = null
    /**
     * Read only by createQrCode and onRightImgClick; with qrCodeType null no request is sent and
     * the right icon opens no menu.
     */
    var targetId: String? = null
    var qrCodeType: QrCodeTypeEnum? = null

    /**
     * Runs in the constructor, so the views exist and the listeners are attached before any public
     * method can be called.
     */
    init {
        init()
        setListener()
    }

    private fun init() {
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_qr_code, null)
        mToolBar = mView.findViewById(R.id.tool_bar)
        tv_invitation_opened = mView.findViewById(R.id.tv_invitation_opened)
        mFlSvaeQrCode = mView.findViewById(R.id.fl_save_qr_code)
        saveQrCodeContainer = mView.findViewById(R.id.rl_save_qr_code)
        mFlQrCode = mView.findViewById(R.id.fl_qr_code)
        avatarImageLayout = mView.findViewById(R.id.cbil_img)
        nameView = mView.findViewById(R.id.tv_name)
        remarkView = mView.findViewById(R.id.tv_remark)
        bottomHintView = mView.findViewById(R.id.tv_bottom_hint)
        mIvQrCodeGifLogo = mView.findViewById(R.id.iv_qr_code_gif_logo)
        mIvQrCodeLogo = mView.findViewById(R.id.iv_qr_code_logo)

        // The bottom sheet wraps mView; its dismiss listener is attached in setListener.
        mBottomSheetDialog = BottomSheetDialog2(activity, mView)
    }

    private fun setListener() {

        // Taps on the avatar feed the tap counter kept by onLogoClick.
        mView.findViewById<View>(R.id.cbil_img).setOnClickListener { onLogoClick(it) }

        mToolBar.setOnClickBack { onBackClick(it) }
        mToolBar.setOnClickRightImg { onRightImgClick(it) }
        // Every dismissal of the sheet, from the back button or otherwise, reaches dismissListener
        // through onSheetDismiss.
        mBottomSheetDialog.setOnDismissListener { onSheetDismiss(it) }
    }

    fun setOnDismissListener(listener: BaseSuccessListener) {
        dismissListener = listener
    }

    /**
     * 显示分享菜单
     */
    fun showShareMenu() {
        extensionDialog.showMenu(*shareMenuBeans)
    }

    /**
     * 显示更多菜单
     */
    fun showMoreMenu() {
        extensionDialog.showMenu(*moreMenuBeans)

    }

    /**
     * 申请存储权限
     */
    fun requestStoragePermission(block: (Boolean) -> Unit) {

        // Granted runs the save and reports through block. Denied with no rationale allowed opens
        // the settings prompt. Denied while a rationale may still be shown does nothing, so block
        // is never called and the caller shows no toast.
        PermissionHelper.requestStorage(activity.mRxPermissions).doOnNext {
            if (it) {
                // Posting runs the save later from the view's UI message queue instead of inside
                // the permission callback.
                mIvQrCodeLogo.post {
                    saveQrCodeImage(block)
                }
            } else {
                // When the system will no longer show the rationale, the user can only grant
                // storage access from the app settings, so the prompt leads there.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionHelper.getStoragePermission())) {
                    //去设置界面设置
                    val title = activity.getString(
                        R.string.permission_allowed_title,
                        activity.getString(R.string.permission_name_storage), )
                    val message = activity.getString(
                        R.string.permission_album,
                    )
                    mRequestPermissionDialog.show(
                        title,
                        message
                    ) { openSettings() }

                }
            }
        }.subscribe()
    }

    /**
     * 保存二维码图片
     */
    private fun saveQrCodeImage(block: (Boolean) -> Unit) {
        // Snapshot of the save frame as currently drawn.
        val bitmap = mFlSvaeQrCode.getBitmap()
        // Path under the app pictures directory, built from the fixed base name and a .jpg suffix;
        // the directory is created when missing.
        val filePath = ImageSaver.createFilePath(
            AppConfig.picturesDirPath,
            "invitation_to_chat_group",
            autoCreateDir = true,
            suffix = ".jpg",
        )
        ImageSaver.saveBitmapToAlbum(
            activity,
            bitmap,
            dstPath = filePath,
        ) {
            // block receives the album save result; the logo is hidden afterwards whether or not
            // the save succeeded.
            block(it)
            mIvQrCodeLogo.visibility = View.GONE
        }

    }

    /**
     * 打开设置界面
     */
    private fun openSettings() {
        activity.goToSetting()
    }

    /**
     * 截取二维码并分享到聊天
     */
    fun sendQrCodeToChat() {

        // Deferring the capture lets pending layout and drawing finish before the frame's width
        // and height are read.
        mIvQrCodeLogo.post {
            captureQrCode()
        }
    }

    /**
     * Bitmap.createBitmap throws when either size is zero or less, so the frame must already be
     * laid out when this runs.
     */
    private fun captureQrCode() {
        // 创建 Bitmap
        val bitmap = Bitmap.createBitmap(mFlSvaeQrCode.width, mFlSvaeQrCode.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 绘制布局到 Bitmap
        mFlSvaeQrCode.draw(canvas)

        // One localId names both the local picture file and the later upload, tying the saved file
        // to the sent message.
        val localId = WebSocketUtil.generateLocalId()
        val localPath = getLocalPicturePath(localId, PictureSharpnessEnum.ORIGINAL)
        // 保存图片
        ImageSaver.saveBitmapToFile(bitmap, localPath)?.let {
            // The picker returns the text the user typed and the chosen sessions.
            mSelectChatsDialog.showShareDialog(localPath, ForwardContentTypeEnum.FORWARD_QRCODE) { content, chats ->
                shareQrCodeToChats(localPath, it, localId, content, chats)
            }

        }
    }

    private fun shareQrCodeToChats(path: String, file: File, localId: String, content: String?, chats: List<DBSession>?) {

        // Secret chats are forwarded from the local file with isBurn set; forwardMessage uploads
        // it. Normal chats need the upload result first. A null chat list leaves both lists
        // null and falls through to closing the picker.
        val secretChats = chats?.filter { TaskTypeEnum.isSecretChat(it.sessionType) }
        val normalChats = chats?.filter { !TaskTypeEnum.isSecretChat(it.sessionType) }?.toList()
        if (!secretChats.isNullOrEmpty()) {
            // A session with a null id is sent as an empty string.
            val sessionIds = secretChats.map { it.sessionId.orEmpty() }.toList()
            /**
             * 发送给私密聊天
             */
            WebSocketUtil.forwardMessage(
                sessionIds,
                localPath = path,
                forwardMessageId = null,
                forwardContent = content,
                isBurn = true,
            )
        }
        // The loading dialog stays up until shareMsgToChat finishes or the upload fails.
        if (!normalChats.isNullOrEmpty()) {


            showLoadingDialogDefaults()
            FileApiManager.INSTANCE.uploadFile(
                file,
                UploadCallback(file, normalChats, path, content.orEmpty()),
                SaveFileModuleEnum.MESSAGE.module,
                SaveFileTypeEnum.IMAGE.type,
                true,
                localId,
            )

        } else {
            // With no normal chats, secret-only sends close the picker at once because no upload
            // is awaited.
            mSelectChatsDialog.dismissBottomSheet()
        }
    }


    /**
     * 彩蛋：一秒内连续点击头像 10 次弹出提示
     */
    private var tapCount = 0
    /**
     * A value of 0 means no tap yet, so the first tap never resets the count.
     */
    private var lastTapTime: Long = 0

    private fun onLogoClick(view: View?) {

        val currentTime = System.currentTimeMillis()

        // The one-second window applies between consecutive taps. Taps at 0, 300 and 900 ms keep
        // counting, while a tap at 2000 ms (a gap of 1100) resets the count to 0 before
        // incrementing it to 1.
        if (lastTapTime > 0 && currentTime - lastTapTime > 1000L) {
            tapCount = 0
        }
        lastTapTime = currentTime

        tapCount++

        if (tapCount == 10) {

            showToast("Robin")
        }
    }

    /**
     * 创建二维码
     */
    fun createQrCode(isReset: Boolean) {

        val groupId = targetId
        val qrCodeType = qrCodeType
        // Without a type nothing is requested; a null targetId is sent as it is.
        qrCodeType?.let {

            ApiManager.INSTANCE.createQrCode(
                CreateQrCodeReq(
                    qrCodeType = qrCodeType?.typeCode,
                    targetId = groupId,
                    isReset = isReset,

                    ),
                object : ApiCallback<BaseDataBean<QrCodeResp>>() {
                    override fun onSuccess(baseBean: BaseDataBean<QrCodeResp>) {
                        // Null data or null qrCodeData leaves the previous code on screen.
                        baseBean.data?.qrCodeData?.let {

                            // Drawn at the PX_600 dimension converted to whole pixels, using the
                            // base and white colors; the size passed back to the callback is not
                            // used.
                            QrCodeUtils.showQrCode(
                                activity,
                                mFlQrCode,
                                it,
                                activity.resources.getDimension(R.dimen.PX_600).toInt(),
                                activity.getColor(R.color.base_color),
                                activity.getColor(R.color.white),
                            ) { size ->

                                /**
                                 * 邀请提示未显示时，在二维码中间显示应用图标
                                 */
                                if (!tv_invitation_opened.isShown) {

                                    mIvQrCodeGifLogo.visibility = View.VISIBLE
                                    ImageLoader.loadImage(
                                        activity,
                                        R.drawable.ic_launcher_foreground,
                                        mIvQrCodeGifLogo
                                    )

                                } else {
                                    // 邀请提示显示时隐藏二维码中间的图标
                                    mIvQrCodeGifLogo.visibility = View.GONE
                                    mIvQrCodeLogo.visibility = View.GONE
                                }

                            }
                        }
                    }

                    // On failure the error message is shown and the current code stays.
                    override fun onFailed(e: Throwable) {
                        showToast(e.message)
                    }

                },
                activity

            )
        }


    }

    /**
     * 上传二维码图片结果
     */
    inner class UploadCallback(
        private val file: File,
        private val list: List<DBSession>,
        private val path: String,
        val inputContent: String,
    ) : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
        /**
         * Runs after the upload for normal chats: it hides the logo, closes the menu, builds one
         * picture message for all receivers and hands it to shareMsgToChat.
         */
        override fun onSuccess(baseBean: BaseListBean<SaveFileResp.FileData>) {

            mIvQrCodeLogo.visibility = View.GONE
            uploadResult = baseBean
            extensionDialog.cancel()
            val req = MsgReq()
            // Single chats use the TALK action; every other session type uses BROADCAST.
            val normalChats = list.map {
                ForwardReq.Receiver(
                    receiverId = it.sessionId,
                    receiverType = it.sessionType,
                    receiverAction = if (it.sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode) ChatAction.TALK.action else ChatAction.BROADCAST.action
                )
            }
            req.receiverList.addAll(normalChats)
            req.fullName = AccountManager.instance.fullName
            req.userId = AccountManager.instance.userId
            req.deviceId = DeviceIdProvider.getDeviceId(activity)
            val type = MessageTypeEnum.PICTURE.typeCode
            var source: String? = null
            var thumbnail: String? = null
            // Upload entries named "file" give the original URL and "thum" the thumbnail; if
            // several match, the last one wins.
            baseBean.data?.forEach {

                if (it.fileName == "file") {
                    source = it.url
                } else if (it.fileName == "thum") {
                    thumbnail = it.url
                }
            }

            // With no thumbnail URL, the original URL doubles as the thumbnail; both stay null if
            // neither entry came back.
            if (thumbnail.isNullOrEmpty()) {
                thumbnail = source
            }

            val fileBean = Message.FileBean(
                name = file.name,
                size = file.length(),
                suffix = getSuffix(path),
            )


            req.info = ContentBean(
                type = type,
                file = fileBean,
            )
            req.info?.file?.source = source
            req.info?.file?.thumbnail = thumbnail
            // Width and height are stored only when both are positive; the message is sent either
            // way.
            ImageLoader.getImageSize(activity, file) { width, height ->
                if (width > 0 && height > 0) {
                    req.info?.file?.width = width
                    req.info?.file?.height = height
                }
                shareMsgToChat(req, inputContent)

            }

        }

        /**
         * Closes the loading dialog shown in shareQrCodeToChats; the chat picker stays open.
         */
        override fun onFailed(e: Throwable) {
            mIvQrCodeLogo.visibility = View.GONE
            dismissLoadingDialog()
            showToast(e.message)
        }

    }

    /**
     * Sends the message, then on success sends the typed text as a second message to the same
     * receivers. The inner call passes no inputContent, so the chain stops after one step. For
     * example, typing "hi" sends the picture, replaces info with a text ContentBean, sends that,
     * then shows the sent toast and closes the picker.
     */
    fun shareMsgToChat(msgReq: MsgReq, inputContent: String? = null) {
        ApiRequestUtil.shareMsg(msgReq) { success, error ->

            if (success) {

                if (!inputContent.isNullOrBlank()) {
                    val contentBean = ContentBean(
                        content = inputContent,
                    )
                    msgReq.info = contentBean

                    shareMsgToChat(msgReq)
                } else {

                    dismissLoadingDialog()
                    showToastSuccess(R.string.toast_sent)
                    mSelectChatsDialog.dismissBottomSheet()
                }

            } else if (error != null) {

                dismissLoadingDialog()
                showToastFailed(error)
            }

        }

    }

    /**
     * 创建分享菜单列表
     */
    private fun createShareBeans(): Array<ExtensionDialogBean> {
        // Share menu used for group codes: send to chat, then save image.
        return arrayOf(
            ExtensionDialogBean(
                R.string.common_btn_send_to_chat,
                block = {
                    onSendToChatClick(this)
                }
            ),
            ExtensionDialogBean(
                R.string.common_btn_save_img,
                block = {

                    onSaveImgClick(this)

                }
            )
        )
    }

    /**
     * 创建更多菜单列表
     */
    private fun createMoreBeans(): Array<ExtensionDialogBean> {
        // More menu used for personal codes: save image, scan, then reset.
        return arrayOf(
            ExtensionDialogBean(
                R.string.common_btn_save_img,
                block = {
                    onSaveQrClick(this)
                }
            ),
            ExtensionDialogBean(
                R.string.qr_code_scan,
                block = {

                    onScanClick(this)
                }
            ),
            ExtensionDialogBean(
                R.string.qr_code_reset,
                block = {

                    onResetClick(this)
                }
            )
        )
    }

    /**
     * 创建通讯录对话框
     */
    private fun createContactsDialog(): FriendCardDialog {
        return FriendCardDialog(activity)
    }

    /**
     * 创建拓展对话框
     */
    private fun createExtensionDialog(): ExtensionDialog {
        return ExtensionDialog(activity)
    }

    /**
     * 创建要求权限对话框
     */
    private fun createRequestPermissionDialog(): NotifyRequestDialog {
        return NotifyRequestDialog(activity)
    }

    /**
     * 创建选择聊天对话框
     */
    private fun createSelectChatsDialog(): SelectChatsDialog {
        return SelectChatsDialog(activity)
    }

    private fun onBackClick(view: View?) {

        mBottomSheetDialog.dismiss()
    }

    private fun onRightImgClick(view: View?) {
        // Personal codes open the more menu and group codes the share menu; any other type, or
        // null, opens nothing.
        when (qrCodeType) {
            QrCodeTypeEnum.QR_CODE_TYPE_PERSONAL -> {
                showMoreMenu()
            }

            QrCodeTypeEnum.QR_CODE_TYPE_GROUP -> {
                showShareMenu()
            }

            else -> {

            }
        }
    }

    private fun onSheetDismiss(dialog: DialogInterface) {

        dismissListener?.onSuccessListener()
    }


    /**
     * 拓展对话框操作
     */
    private fun onSendToChatClick(dialog: Dialog?) { // 发送给朋友

        // The capture is posted, so the menu closes before the chat picker opens.
        sendQrCodeToChat()
        extensionDialog.cancel()
    }

    private fun onSaveImgClick(dialog: Dialog?) { // 保存图像

        // The menu closes only after a successful save; after a failure it stays open so the user
        // can try again.
        requestStoragePermission {
            if (it) {

                showToast(R.string.toast_save_success)
                extensionDialog.cancel()
            } else {

                showToast(R.string.toast_save_failed)
            }
        }
    }

    private fun onSaveQrClick(dialog: Dialog?) {
        // Runs the same permission-and-save flow as onSaveImgClick.
        requestStoragePermission {
            if (it) {
                showToast(R.string.toast_save_success)

                extensionDialog.cancel()
            } else {

                showToast(R.string.toast_save_failed)
            }
        }
    }

    private fun onScanClick(dialog: Dialog?) {
        checkCameraAndScan()
        // The menu closes whether or not scanning starts.
        extensionDialog.cancel()
    }

    private fun onResetClick(dialog: Dialog?) {

        // Passing true asks the server for a new code and redraws it on success.
        createQrCode(true)
        extensionDialog.cancel()
    }

    /**
     * 检测摄像头权限并执行扫描操作
     */
    private fun checkCameraAndScan() {

        // While VoipModule reports a call in progress, scanning is skipped silently.
        if (VoipModule.INSTANCE.isCalling(true)) {
            /**
             * 正在语音通话，忽略以下操作
             */
            return
        }
        if (PermissionHelper.hasPermission(activity, Manifest.permission.CAMERA)) {
            RxActivityTool.skipActivity(activity, MyScanActivity::class.java)
        } else {
            // The result is checked again with checkSelfPermission instead of the emitted value;
            // on denial the user is sent to the picture library's permission screen.
            activity.mRxPermissions.request(Manifest.permission.CAMERA)
                .doOnNext {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        RxActivityTool.skipActivity(activity, MyScanActivity::class.java)
                    } else {
                        PictureSelectUtils.startPermissionAllowed(
                            activity,
                            activity.getString(R.string.permission_allowed_title, activity.getString(R.string.permission_name_camera)),
                            activity.getString(
                                R.string.permission_camera
                            )
                        )
                    }
                }.subscribe()
        }
    }
}
