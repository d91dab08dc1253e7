// Base of the AI chat editors: the list of attachments and the pickers that fill it (album,
// camera, files, location), each file uploaded as soon as it is picked.
package com.dorridor.npc.ui.output.chat.editor.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.FileInfo
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AvatarPickerHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import filepicker.FilePickerHelper
import java.io.File

abstract class AIAttachmentEditorFragment<VB : ViewBinding> : BaseFragmentBinding<VB>() {

    enum class ChatType(val type: Int) {
        PICTURE(ChatAttachments.Type.PICTURE.type),
        VIDEO(ChatAttachments.Type.VIDEO.type),
        FILE(ChatAttachments.Type.FILE.type),
        MEMO(ChatAttachments.Type.MEMO.type),
        LOCATION(ChatAttachments.Type.LOCATION.type),
        CHAT(ChatAttachments.Type.CHAT.type),
        POSTER(ChatAttachments.Type.POSTER.type),
    }

    /** An attachment of the editor; [adapter] is the chat list a poster belongs to (not saved in drafts). */
    class AttachmentItem(type: Int, data: Any?, uploadStatus: Int = 1, fileId: String? = null) :
        ChatAttachments.ChatAttachment(type, data, uploadStatus, fileId) {
        @Transient
        var adapter: Any? = null
    }

    companion object {
        private const val REQUEST_FILES = 0x4a1
    }

    private val attachments = ArrayList<AttachmentItem>()
    private var attachEnabled = true
    private var maxFileSize = 100 * 1024 * 1024L
    private var maxImageSize = 20 * 1024 * 1024L

    /** Folder where picked files are copied before upload. */
    abstract fun getTmpSavePath(msgType: Int): String

    /** Called after every change of the attachment list. */
    open fun onAttachmentChanged() {}

    fun getAttachmentList(): List<AttachmentItem> = attachments

    fun setAttachmentList(list: List<AttachmentItem>) {
        attachments.clear()
        attachments.addAll(list)
        onAttachmentChanged()
    }

    fun addAttachment(type: Int, data: Any?): AttachmentItem {
        val item = AttachmentItem(type, data, fileId = (data as? FileInfo)?.fileId)
        attachments.add(item)
        onAttachmentChanged()
        return item
    }

    fun removeAttachment(item: AttachmentItem) {
        attachments.remove(item)
        onAttachmentChanged()
    }

    fun clearAttachments() {
        attachments.clear()
        onAttachmentChanged()
    }

    fun setAttachEnable(isEnabled: Boolean) {
        attachEnabled = isEnabled
    }

    fun setMaxFileSize(size: Long) {
        maxFileSize = size
    }

    fun setMaxImageSize(size: Long) {
        maxImageSize = size
    }

    @JvmName("isViewDestroyed")
    fun isDestroyed(): Boolean = view == null || activity == null || activity?.isFinishing == true

    private val mediaResult = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>?) {
            result?.forEach { media ->
                val path = media.realPath ?: media.path ?: return@forEach
                val isVideo = media.mimeType?.startsWith("video") == true
                uploadFile(File(path), if (isVideo) ChatType.VIDEO.type else ChatType.PICTURE.type)
            }
        }

        override fun onCancel() = Unit
    }

    fun openAlbum() {
        if (!attachEnabled) return
        AvatarPickerHelper.openChatMedia(requireActivity(), false, 9, resultCallback = mediaResult, maxFileSize = maxImageSize)
    }

    fun openCamera() {
        if (!attachEnabled) return
        AvatarPickerHelper.openImageGallery(requireActivity(), mediaResult)
    }

    fun chooseFiles() {
        if (!attachEnabled) return
        startActivityForResult(FilePickerHelper.createIntent(null, null, true), REQUEST_FILES)
    }

    fun openFilePicker() = chooseFiles()

    /** Attaches the device's last known location. */
    fun openLocation() {
        val activity = activity as? BaseActivity ?: return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe { if (it) openLocation() }
            return
        }
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (location == null) {
            showToast(R.string.permission_no_location)
            return
        }
        val name = getString(R.string.msg_type_location)
        addAttachment(ChatType.LOCATION.type, mapOf("lat" to location.latitude, "lng" to location.longitude, "name" to name, "address" to "${location.latitude},${location.longitude}"))
    }

    fun chooseLocation() = openLocation()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_FILES || resultCode != Activity.RESULT_OK || data == null) return
        val uris = ArrayList<Uri>()
        data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        uris.forEach { uri -> copyToTmp(uri)?.let { uploadFile(it, ChatType.FILE.type) } }
    }

    private fun copyToTmp(uri: Uri): File? {
        val resolver = requireContext().contentResolver
        var name = "file_${System.currentTimeMillis()}"
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) name = it.getString(0)?.let { n -> File(n).name }?.takeIf { n -> n.isNotBlank() && n != "." && n != ".." } ?: name
        }
        val file = File(getTmpSavePath(MessageTypeEnum.ATTACHMENT.typeCode), name)
        return try {
            resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        } catch (e: Exception) {
            file.delete()
            attachments.add(AttachmentItem(ChatType.FILE.type, null, uploadStatus = 2).apply { localPath = file.absolutePath })
            onAttachmentChanged()
            null
        }
    }

    /** Adds [file] as an attachment of [type] and uploads it; the item is ready once uploadStatus is 1. */
    fun uploadFile(file: File, type: Int) {
        val limit = if (type == ChatType.PICTURE.type) maxImageSize else maxFileSize
        if (file.length() > limit) {
            showToast(R.string.chat_tips_send_max_file)
            return
        }
        val item = AttachmentItem(type, null, uploadStatus = 0).apply { localPath = file.absolutePath }
        attachments.add(item)
        onAttachmentChanged()
        val fileType = if (type == ChatType.PICTURE.type) SaveFileTypeEnum.IMAGE.type
        else if (type == ChatType.VIDEO.type) SaveFileTypeEnum.VIDEO.type else SaveFileTypeEnum.ATTACHMENT.type
        FileApiManager.INSTANCE.uploadFile(file, object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
            override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                val data = t.data?.firstOrNull()
                item.uploadStatus = if (data != null) 1 else 2
                data?.let {
                    item.fileId = it.fileId ?: it.id
                    item.data = FileInfo(
                        fileId = item.fileId, fileType = file.extension, url = it.url ?: it.source,
                        thumbUrl = it.thumbnailUrl ?: it.thumbnail, size = file.length(), name = it.name ?: file.name,
                        width = it.width, height = it.height, duration = it.duration,
                    )
                }
                if (!isDestroyed()) onAttachmentChanged()
            }

            override fun onFailed(e: Throwable) {
                item.uploadStatus = 2
                if (!isDestroyed()) onAttachmentChanged()
            }
        }, SaveFileModuleEnum.MEMORY_CHAT.module, fileType, type != ChatType.FILE.type)
    }
}
