package com.dorridor.npc.im.broadcast.dialog

import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.dialog2.CommonDialog
import com.luck.picture.lib.entity.LocalMedia
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.BroadcastRequest
import com.dorridor.npc.entity.PreviewUrlBean
import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.enums.BaseFlagEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.extension.toMap
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import filepicker.FilePicker
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import permission.PermissionDialog
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * @Description 广播消息编辑dialog: the chosen recipients, the text with name placeholders (each recipient sees
 * their own name in its place), a link preview, one picture, video or file; Send distributes it to everyone.
 */
class BroadcastMessageDialog(
    val activity: BaseActivity
) : BaseBottomSheetDialog() {

    val TAG = "BroadcastMessageDialog"

    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mTvRecipients: TextView
    lateinit var mEtBottomInsert: MentionEditText
    private lateinit var mTvInsertName: TextView
    private lateinit var mSwitchMarkAsBroadcast: SwitchCompat
    private lateinit var mIvAlbum: ImageView
    private lateinit var mIvCamera: ImageView
    private lateinit var mIvFile: ImageView
    private lateinit var mTvAttachment: TextView
    private lateinit var mLlUrlPreview: View
    private lateinit var mTvUrlTitle: TextView
    lateinit var tv_main_url_content: TextView

    val mRequestPermissionDialog: PermissionDialog by lazy { PermissionDialog(activity) }

    /** Keys of the uploads still running. */
    var mKeyList: MutableList<String>? = mutableListOf()

    /** The recipients without an account, to invite after sending. */
    val mUnregisteredList = mutableListOf<DBContact>()

    private val mReceivers = mutableListOf<DBContact>()

    /** The picture, video or file to send, and its local path (uploaded on Send). */
    private var mMedia: ContentBean? = null
    private var mMediaPath: String? = null

    /** The preview of the first link of the text, and that link. */
    private var mUrlPreview: PreviewUrlBean? = null
    private var mCheckedUrl: String? = null

    private val mInsertTypeDialog: BroadcastMessageInsertTypeDialog by lazy {
        BroadcastMessageInsertTypeDialog(activity).apply {
            setOnConfirmListener(BroadcastInsertTypeListener(this@BroadcastMessageDialog))
            setOnDismissListener(SoftInputShowListener(this@BroadcastMessageDialog))
        }
    }

    init {
        init()
        setListener()
    }

    private fun init() {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_broadcast_message, null)
        mToolBar = contentView.findViewById(R.id.tool_bar)
        mTvRecipients = contentView.findViewById(R.id.tv_recipients)
        mEtBottomInsert = contentView.findViewById(R.id.et_bottom_insert)
        mTvInsertName = contentView.findViewById(R.id.tv_insert_name)
        mSwitchMarkAsBroadcast = contentView.findViewById(R.id.switch_mark_as_broadcast)
        mIvAlbum = contentView.findViewById(R.id.iv_album)
        mIvCamera = contentView.findViewById(R.id.iv_camera)
        mIvFile = contentView.findViewById(R.id.iv_file)
        mTvAttachment = contentView.findViewById(R.id.tv_attachment)
        mLlUrlPreview = contentView.findViewById(R.id.ll_url_preview)
        mTvUrlTitle = contentView.findViewById(R.id.tv_main_url_title)
        tv_main_url_content = contentView.findViewById(R.id.tv_main_url_content)
        mToolBar.initDialogStyle()
        mToolBar.setTitleText(R.string.broadcast_new_broadcast_message)
        mToolBar.setRightText(R.string.common_btn_send)
        mBottomSheetDialog = BottomSheetDialog2(activity, contentView, isFullHeight = true)
    }

    private fun setListener() {
        mToolBar.setOnClickBack { mBottomSheetDialog.dismiss() }
        mToolBar.setOnClickRightTxt { sendMessage() }
        // 插入名字
        mTvInsertName.setOnClickListener { mInsertTypeDialog.show() }
        // A tap on a placeholder picks another type for it
        mEtBottomInsert.onMentionClick = { mInsertTypeDialog.show(it.id, it.insertTypeEnum, true) }
        mEtBottomInsert.doAfterTextChanged {
            updateSendEnabled()
            checkIsContainUrl(it?.toString().orEmpty()) { preview -> mUrlPreview = preview }
        }
        mIvAlbum.setOnClickListener {
            AvatarPickerHelper.openChatMedia(activity, isSelectQunFa = true, maxSelectNum = 1, resultCallback = MediaResultListenerOne(this))
        }
        mIvCamera.setOnClickListener {
            AvatarPickerHelper.openCameraOfType(activity, resultCallback = MediaResultListenerTwo(this))
        }
        mIvFile.setOnClickListener { pickFile() }
        mTvAttachment.setOnClickListener { setMedia(null, null) }
    }

    /** Opens the composer for [receivers]. */
    fun show(receivers: List<DBContact>) {
        mReceivers.clear()
        mReceivers.addAll(receivers)
        mTvRecipients.text = activity.getString(R.string.broadcast_recipients) + ": " +
            receivers.joinToString(", ") { it.alias?.takeIf { a -> a.isNotEmpty() } ?: it.name.orEmpty() }
        mEtBottomInsert.setText("")
        mSwitchMarkAsBroadcast.isChecked = true
        setMedia(null, null)
        mBottomSheetDialog.show()
    }

    private fun updateSendEnabled() {
        mToolBar.setRightTextEnabled(mReceivers.isNotEmpty() && (!mEtBottomInsert.text.isNullOrBlank() || mMedia != null))
    }

    fun setPicture(localMedia: LocalMedia) = setMedia(ContentBean(MessageTypeEnum.PICTURE.typeCode), mediaPath(localMedia))

    fun setVideo(localMedia: LocalMedia) = setMedia(ContentBean(MessageTypeEnum.VIDEO.typeCode), mediaPath(localMedia))

    private fun mediaPath(localMedia: LocalMedia): String? =
        listOf(localMedia.compressPath, localMedia.realPath, localMedia.path).firstOrNull { !it.isNullOrEmpty() && File(it).exists() }

    private fun setMedia(media: ContentBean?, path: String?) {
        mMedia = if (path != null) media else null
        mMediaPath = path
        mTvAttachment.visibility = setGone(mMedia != null)
        mTvAttachment.text = path?.let { File(it).name }
        updateSendEnabled()
    }

    /** A file from the system picker, copied into the cache to be uploaded. */
    private fun pickFile() {
        PermissionHelper.requestStoragePermission(activity.mRxPermissions).doOnNext { granted ->
            if (!granted) return@doOnNext
            activity.authLoginLauncher.launch(FilePicker.createIntent(null, null, false)) { result ->
                val uri: Uri = result?.data?.data ?: return@launch
                val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
                val path = ImageSaver.saveUriToFile(activity, uri, File(activity.cacheDir, "broadcast/$name").path)
                setMedia(ContentBean(MessageTypeEnum.ATTACHMENT.typeCode), path)
            }
        }.subscribe()
    }

    /** Asks for the preview of the first link of [input], once per link. */
    private fun checkIsContainUrl(input: String, onResult: (PreviewUrlBean?) -> Unit) {
        val matcher = Patterns.WEB_URL.matcher(input)
        if (!matcher.find()) {
            mCheckedUrl = null
            mLlUrlPreview.visibility = View.GONE
            onResult(null)
            return
        }
        val url = matcher.group()
        if (url == mCheckedUrl) return
        mCheckedUrl = url
        val firstUrl = Ref.ObjectRef<String>().apply { element = url }
        val inputContent = Ref.ObjectRef<String>().apply { element = input }
        @Suppress("UNCHECKED_CAST")
        ApiManager.INSTANCE.getUrlPreview(
            mapOf("url" to url),
            CheckIsContainUrlCallback(this, inputContent, onResult, firstUrl) as io.reactivex.observers.DisposableObserver<com.dorridor.npc.base.BaseDataBean<PreviewUrlBean>?>,
            activity
        )
    }

    /** Shows the link's preview above the editor. */
    fun initUrlPreviewView(previewData: PreviewUrlBean) {
        mLlUrlPreview.visibility = View.VISIBLE
        mTvUrlTitle.text = previewData.title
        tv_main_url_content.text = previewData.description.ifEmpty { previewData.previewUrl }
    }

    private fun sendMessage() {
        val content = mEtBottomInsert.text?.toString().orEmpty()
        val media = mMedia
        if (mReceivers.isEmpty() || (content.isBlank() && media == null)) return
        if (!isCheckNetworkToast(true)) return
        showLoadingDialog()
        if (media == null || media.file?.source != null) {
            distribute(content, media)
            return
        }
        uploadFile(media, mMediaPath ?: return) { suc, info ->
            if (suc) distribute(content, info) else {
                dismissLoadingDialog()
                showToast(R.string.common_net_work_error_check)
            }
        }
    }

    private fun uploadFile(info: ContentBean, filePath: String, resultBlock: (suc: Boolean, resultInfo: ContentBean?) -> Unit) {
        val file = File(filePath)
        val saveFileType = when (info.msgType) {
            MessageTypeEnum.PICTURE.typeCode -> SaveFileTypeEnum.IMAGE.type
            MessageTypeEnum.VIDEO.typeCode -> SaveFileTypeEnum.VIDEO.type
            else -> SaveFileTypeEnum.ATTACHMENT.type
        }
        val key = "broadcast_${UUID.randomUUID().toString().replace("-", "")}"
        mKeyList?.add(key)
        FileApiManager.INSTANCE.uploadFile(
            file,
            SaveFileCallback(this, key, info, file, file.name, filePath, saveFileType, resultBlock),
            fileTaskType = saveFileType,
            thumb = info.msgType != MessageTypeEnum.ATTACHMENT.typeCode,
            uploadLocalId = key
        )
    }

    /** Sends the broadcast: the text with its placeholders' ranges and types, the file, the recipients. */
    private fun distribute(content: String, media: ContentBean?) {
        val account = AccountManager.getInstance()
        val request = BroadcastRequest(
            fullName = account.getFullName(),
            headImgUrl = account.getHeadImgUrl(),
            userId = account.getUserId(),
            isBroadcast = if (mSwitchMarkAsBroadcast.isChecked) BaseFlagEnum.YES.typeCode else BaseFlagEnum.NO.typeCode,
            msgType = media?.msgType ?: MessageTypeEnum.TXT.typeCode,
            friendIds = mReceivers.mapNotNull { it.contactId }.toMutableList()
        )
        val map = JSONObject(request.toJson() ?: "{}").toMap().toMutableMap()
        map["content"] = content
        media?.file?.toJson()?.let { map["file"] = JSONObject(it).toMap() }
        mUrlPreview?.takeIf { it.previewUrl.isNotEmpty() }?.toJson()?.let { map["urlPreview"] = JSONObject(it).toMap() }
        map["textReplaces"] = mEtBottomInsert.getMentionList().map {
            mapOf("from" to it.start, "length" to it.end - it.start, "type" to (mEtBottomInsert.getInsertType(it.uid)?.typeCode ?: InsertTypeEnum.FULL_NAME.typeCode))
        }
        val unregisteredList = mReceivers.filter { it.isUnRegistered == 1 }
        ApiManager.INSTANCE.broadcastMsg(map, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.message.showToast()
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                dismissLoadingDialog()
                mBottomSheetDialog.dismiss()
                EventBus.getDefault().post(ActionEvent().apply { eventType = ActionEvent.EventCode.CODE_BROADCAST_MESSAGE_SUCCESS })
                activity.lifecycleScope.launch { sendMessageSuccess(t, unregisteredList) }
            }
        }, activity)
    }

    /** Invites the recipients without an account by SMS. */
    fun inviteUnregisteredUser(dialog: CommonDialog) {
        dialog.dismiss()
        val phones = mUnregisteredList.mapNotNull { it.phone?.takeIf { p -> p.isNotEmpty() } }
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones.joinToString(";")))
            .putExtra("sms_body", activity.getString(R.string.broadcast_message_invite_content))
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
