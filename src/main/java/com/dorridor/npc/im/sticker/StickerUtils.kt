/*
 * Runs the user-facing flows for adding, generating, saving and removing chat stickers, from
 * permission checks and gallery picking through upload, server save and local database updates.
 * Picked images go through selectSticker or openSelectImg, which copy content URIs into a session
 * temp cache. From there, uploadImg or savePicture send the file, and savePicture passes the
 * returned URLs on to saveSticker. The loading dialog spans these steps: savePicture leaves it
 * open, and saveSticker skips showing a second one and dismisses it when the save finishes. AI
 * generation state lives in StickerGenerateHelper.INSTANCE, which gates generateAiSticker and is
 * cleared after saveAiStickers succeeds.
 */
package com.dorridor.npc.im.sticker

import android.app.Dialog
import android.graphics.Bitmap
import androidx.core.net.toUri
import app.dialog3.NotifyRequestDialog
import com.dorridor.npc.entity.ActionEvent
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxImageTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.sticker.DBEmojiPackManager
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.getMD5
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.getTmpCacheBySessionId
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.sticker.dialog.AiGenerateStickerDialog
import com.dorridor.npc.im.sticker.dialog.CustomizeStickerDialog
import com.dorridor.npc.im.sticker.dialog.GenerateStickerRespDialog
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.websocket.WebSocketUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loading.showLoadingDialogDefaults

/**
 * Holds no state of its own. Most entry points return early, or report false or null through their
 * callback, when the activity is null.
 */
object StickerUtils {
    private const val TAG = "StickerUtils"

    /**
     * Opens the gallery only once storage permission is granted; a denial is handled entirely
     * inside getStickerPermission. stickerView is carried through so it can reload after the
     * sticker is saved.
     */
    fun addSticker(activity: BaseActivity?, stickerView: EmojiPackView? = null) {
        if (activity == null) return

        getStickerPermission(activity) {
            if (it) {
                selectSticker(activity, stickerView)
            }
        }
    }

    /**
     * Requests storage permission through the activity's RxPermissions instance and passes the
     * outcome to block, so the result arrives asynchronously. The subscription is not kept. A null
     * activity reports false at once.
     */
    private fun getStickerPermission(activity: BaseActivity?, block: (Boolean) -> Unit) {
        if (activity == null) {
            block(false)
            return
        }

        PermissionHelper.requestStoragePermission(activity.mRxPermissions).doOnNext {
            block(it)

            // On denial the caller has already received false; the user is then offered a dialog
            // whose confirm action opens the app's system settings page.
            if (!it) {
                NotifyRequestDialog(activity).show(
                    activity.getString(
                        R.string.permission_allowed_title,
                        activity.getString(R.string.permission_name_storage)
                    ), activity.getString(R.string.permission_album)
                ) {
                    activity.goToSetting()
                }
            }
        }.subscribe()
    }

    /**
     * Only one AI generation session exists at a time. While StickerGenerateHelper is generating
     * or holds unsaved results, this reopens the result dialog with the stored type, content,
     * image URL and request id instead of starting a new request. saveAiStickers clears that state
     * on success, after which this opens AiGenerateStickerDialog again.
     */
    fun generateAiSticker(activity: BaseActivity?, stickerView: EmojiPackView? = null) {
        if (StickerGenerateHelper.INSTANCE.isGenerating() || StickerGenerateHelper.INSTANCE.generatedList.isNotEmpty()) {
            activity?.let {
                GenerateStickerRespDialog(it).show(
                    StickerGenerateHelper.INSTANCE.generateType,
                    StickerGenerateHelper.INSTANCE.content,
                    StickerGenerateHelper.INSTANCE.imgUrl,
                    StickerGenerateHelper.INSTANCE.getRequestId()
                )
            }
            return
        }

        activity?.let {
            AiGenerateStickerDialog(it).show()
        }
    }

    /**
     * Decides from a stored setting whether the current team may use AI stickers. A missing
     * setting or an empty string enables it, and any value containing "all" enables it. The
     * literal "[]" disables it. Otherwise the value is split on commas and each piece is compared
     * exactly with the current team id. Example: with "12,34" and team "34" this returns true;
     * with "12, 34" the second piece is " 34" and does not match.
     */
    fun isEnableAiSticker(): Boolean {
        DBManager.getSetting("FUNCTION_ENABLED_AI_STICKER_TEAMS")?.also {
            if (it.isEmpty()) return true

            if (it.contains("all")) {
                return true
            }

            if (it == "[]") {
                return false
            }

            val teamIds = it.split(",")
            if (teamIds?.isEmpty() == true) return false

            teamIds?.forEach {
                if (it == OrganizationManager.OrgSessionHolder.get().teamId) {
                    return true
                }
            }

            return false
        }

        return true
    }

    /**
     * Applies the same rules as isEnableAiSticker to the general sticker setting. It is a separate
     * copy, so changing the rules in one method does not change the other.
     */
    fun isEnableSticker(): Boolean {
        DBManager.getSetting("FUNCTION_ENABLED_STICKER_TEAMS")?.also {
            if (it.isEmpty()) return true

            if (it.contains("all")) {
                return true
            }

            if (it == "[]") {
                return false
            }

            val teamIds = it.split(",")
            if (teamIds?.isEmpty() == true) return false

            teamIds?.forEach {
                if (it == OrganizationManager.OrgSessionHolder.get().teamId) {
                    return true
                }
            }

            return false
        }

        return true
    }

    /**
     * Lets the user pick one image, uploads it and passes the uploaded URL to block. block
     * receives null when the activity is missing, permission is denied or the result is empty. It
     * is not called on cancel or when copying a content URI fails.
     */
    fun openSelectImg(activity: BaseActivity?, block: ((String?) -> Unit)? = null) {
        if (activity == null) return block?.invoke(null) ?: Unit

        getStickerPermission(activity) result@{ result ->
            if (!result) {
                return@result block?.invoke(null) ?: Unit
            }

            AvatarPickerHelper.openWeChatGallery(
                activity, object : OnResultCallbackListener<LocalMedia> {

                    override fun onResult(result: List<LocalMedia>?) {
                        Logger.debug(TAG, "onResult:${result}")
                        val localMedia = result?.firstOrNull()
                        if (localMedia != null) {
                            // Picks the path in this order: the original file when the picker
                            // marks it original, then the compressed copy, then the Android Q
                            // sandbox path, then the raw path.
                            val path = if (localMedia.isOriginal) {
                                localMedia.realPath
                            } else if (localMedia.isCompressed) {
                                localMedia.compressPath
                            } else {
                                localMedia.androidQToPath ?: localMedia.path
                            }
                            // A content URI cannot be opened as a File, so it is copied into the
                            // session temp cache first. If the copy returns null, onResult ends
                            // without calling block.
                            val newPath = if (path!!.toUri().scheme?.startsWith("content", true) == true) {
                                ImageSaver.saveUriToFile(
                                    activity,
                                    path.toUri(),
                                    getTmpCacheBySessionId()
                                ) ?: return
                            } else {
                                runCatching {
                                    File(path).copyTo(File(getTmpCacheBySessionId(File(path).name, WebSocketUtil.generateLocalId())), true).path
                                }.getOrNull() ?: return
                            }

                            uploadImg(activity, newPath, block)
                        } else {
                            block?.invoke(null)
                        }
                    }

                    override fun onCancel() {
                        Logger.debug(TAG, "onCancel")
                    }
                })
        }
    }

    /**
     * Saves AI-generated stickers chosen from the result dialog. On success the returned dataList
     * array is merged into the local AI sticker table and every dialog on the activity is closed.
     * The shared generation state is also cleared, so the next generateAiSticker starts fresh. On
     * failure that state is kept, so the result dialog can be reopened.
     */
    fun saveAiStickers(activity: BaseActivity?, map: Map<String, Any?>) {
        // Shows the loading dialog only when none is already visible, so this can follow a step
        // that left one open.
        if (activity?.isShowLoading != true && activity != null)
            activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.saveAiStickers(map, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                activity?.dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                activity?.dismissLoadingDialog()
                showToast(R.string.emoji_added_your_sticker)

                val dataList = t.data?.optJSONArray("dataList")
                if (dataList != null) {
                    DBEmojiPackManager.addOrUpdateAiSticker(dataList)
                }

                EventTracker.report(ActionEvent.EventCode.CODE_REFRESH_STICKER)
                activity?.cancelAllDialog()
                StickerGenerateHelper.INSTANCE.release()
            }
        }, activity)
    }

    /**
     * Final step of adding a sticker: posts the metadata map, including the source and thumbnail
     * URLs set by savePicture. On success the loading and caller dialogs close, the response is
     * stored, block gets true and stickerView reloads. On failure only the loading dialog closes,
     * so the caller's dialog stays open.
     */
    fun saveSticker(
        activity: BaseActivity?,
        map: Map<String, Any?>,
        stickerView: EmojiPackView? = null,
        dialog: Dialog? = null,
        block: ((Boolean) -> Unit)? = null
    ) {
        if (activity?.isShowLoading != true && activity != null)
            activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.saveSticker(map, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                activity?.dismissLoadingDialog()
                block?.invoke(false)
                showToastFailed(e)
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                activity?.dismissLoadingDialog()

                dialog?.dismiss()
                showToast(R.string.emoji_added_your_sticker)


                // The channel in the request map, not the response, decides whether the AI or the
                // favorite table is updated; selectSticker always sets the favorite channel.
                if (map["stickerChannel"] == StickerChannelTypeEnum.STICKER_CHANNEL_AI.type) {
                    DBEmojiPackManager.addOrUpdateAiSticker(t.data)
                } else {
                    DBEmojiPackManager.addOrUpdateFavoriteSticker(t.data)
                }

                block?.invoke(true)
                stickerView?.refreshSticker()
            }
        }, activity)
    }

    /**
     * Asks for confirmation before sending anything, and block is only called after the confirm
     * action runs. Empty ids or a missing activity report false at once.
     */
    fun updateSticker(
        activity: BaseActivity?,
        stickerIds: List<String>?,
        channel: Int = StickerChannelTypeEnum.STICKER_CHANNEL_FAVORITE.type,
        isDelete: Boolean = false,
        block: ((Boolean) -> Unit)? = null
    ) {
        if (stickerIds.isNullOrEmpty() || activity == null) {
            return block?.invoke(false) ?: Unit
        }

        HandleEnterDialog(activity).show(
            activity.getString(R.string.emoji_remove_stickers_confirm),
            activity.getString(R.string.common_btn_delete)
        ) { dialog ->
            dialog.dismiss()

            val map = mutableMapOf<String, Any?>()
            map["stickerIds"] = stickerIds
            map["stickerChannel"] = channel
            // The server receives 0 for a delete and 1 for any other update.
            map["type"] = if (isDelete) 0 else 1

            activity.showLoadingDialogDefaults()

            ApiManager.INSTANCE.updateSticker(map, object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    showToastFailed(e)
                    block?.invoke(false)
                }

                override fun onSuccess(t: BaseBean) {
                    activity.dismissLoadingDialog()

                    // Only a delete is mirrored locally, and only after the server succeeds, so a
                    // failed request leaves the local list unchanged.
                    if (isDelete) {
                        DBEmojiPackManager.deleteFavoriteSticker(stickerIds, channel)
                    }
                    block?.invoke(true)
                }
            }, activity)
        }
    }

    /**
     * Uploads one image to the sticker module and returns, through block, the URL of the response
     * entry named "file", or null if there is none. The local file is deleted after the request in
     * both outcomes. An empty path returns without a loading dialog or callback, and a failed
     * upload does not call block.
     */
    internal fun uploadImg(activity: BaseActivity?, filePath: String?, block: ((String?) -> Unit)? = null) {
        if (filePath.isNullOrEmpty()) {
            return
        }

        if (activity != null)
            activity.showLoadingDialogDefaults()
        FileApiManager.INSTANCE.uploadFile(File(filePath), object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
            override fun onFailed(e: Throwable) {
                activity?.dismissLoadingDialog()
                Logger.debug(TAG, "uploadFile onFailed:${e.message}")
                RxFileTool.deleteFile(filePath)
            }

            override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                activity?.dismissLoadingDialog()
                Logger.debug(TAG, "uploadFile onSuccess:${t.data}")

                var originPath: String? = null
                // If several entries are named "file", the last one wins.
                t.data.forEach {
                    if (it.fileName == "file") {
                        originPath = it.url
                    }
                }

                block?.invoke(originPath)
                RxFileTool.deleteFile(filePath)
            }
        }, SaveFileModuleEnum.STICKER.getModule(), SaveFileTypeEnum.IMAGE.getType(), false)
    }

    /**
     * Uploads the given file and then saves it through saveSticker; filePath is only checked for
     * emptiness. On success the loading dialog stays open, because saveSticker sees it showing and
     * dismisses it when the save finishes. On failure it is dismissed here and saveSticker is not
     * called.
     */
    internal fun savePicture(
        activity: BaseActivity?, dialog: Dialog?, map: MutableMap<String, Any?>,
        filePath: String?, file: File?, stickerView: EmojiPackView? = null
    ) {
        if (filePath.isNullOrEmpty()) {
            return
        }

        if (file == null) {
            return
        }

        val fileType = SaveFileTypeEnum.IMAGE.getType()
        if (activity != null)
            activity.showLoadingDialogDefaults()
        FileApiManager.INSTANCE.uploadFile(file,
            object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                override fun onFailed(e: Throwable) {
                    activity?.dismissLoadingDialog()
                    Logger.debug(TAG, "uploadFile onFailed:${e.message}")
                }

                override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                    Logger.debug(TAG, "uploadFile onSuccess:${t.data}")

                    var originPath: String? = null
                    var previewPath: String? = null
                    // Entries named "file" give the source URL and "thum" the thumbnail URL; other
                    // names are ignored.
                    t.data.forEach {
                        when (it.fileName) {
                            "file" -> {
                                originPath = it.url
                            }

                            "thum" -> {
                                previewPath = it.url
                            }
                        }
                    }

                    // When no thumbnail came back, the source URL is used as the thumbnail, so the
                    // save request still has one whenever the source exists.
                    if (fileType == SaveFileTypeEnum.IMAGE.getType() &&
                        previewPath.isNullOrEmpty()
                    ) {
                        previewPath = originPath
                    }

                    // These keys complete the map built in selectSticker before it is sent.
                    map["source"] = originPath
                    map["thumbnail"] = previewPath

                    saveSticker(activity, map, stickerView, dialog)
                }
            },
            SaveFileModuleEnum.STICKER.getModule(),
            fileType,
            true, null,
            600,
            600
        )
    }

    /**
     * Lets the user pick one image and builds the sticker metadata: size, MD5, type, channel and
     * dimensions. It then asks for a name in CustomizeStickerDialog, whose callback runs
     * savePicture. Cancel or an empty result does nothing.
     */
    private fun selectSticker(activity: BaseActivity?, stickerView: EmojiPackView? = null) {
        AvatarPickerHelper.openWeChatGallery(activity ?: return,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                    Logger.debug(TAG, "onCancel")
                }

                override fun onResult(result: List<LocalMedia>?) {
                    Logger.debug(TAG, "onResult:${result}")
                    val media = result?.firstOrNull() ?: return
                    val rawFilePath = if (media.isOriginal) {
                        media.realPath
                    } else if (media.isCompressed) {
                        media.compressPath
                    } else {
                        media.androidQToPath ?: media.path
                    }
                    // As in openSelectImg, a content URI is copied to a real file in the session
                    // temp cache; a failed copy ends the flow silently.
                    val path = if (rawFilePath!!.toUri().scheme?.startsWith("content", true) == true) {
                        ImageSaver.saveUriToFile(
                            activity,
                            rawFilePath.toUri(),
                            getTmpCacheBySessionId()
                        ) ?: return
                    } else {
                        rawFilePath
                    }
                    val imgFile = File(path)
                    val name = imgFile.name
                    val map = mutableMapOf<String, Any?>()

                    val type = getSuffix(name).orStr("jpg") ?: ""
                    // A GIF is uploaded as the picked file, since decoding it to a Bitmap would
                    // keep only one frame. Its size and MD5 come from that file, and its width and
                    // height from the picker.
                    if (PictureMimeType.isGif(media.mimeType)) {
                        map["size"] = imgFile.length()
                        map["contentMd5"] = getMD5(imgFile)
                        map["type"] = type
                        map["stickerChannel"] = StickerChannelTypeEnum.STICKER_CHANNEL_FAVORITE.type

                        map["width"] = media.width
                        map["height"] = media.height

                        val dlg = CustomizeStickerDialog(activity)
                        dlg.show(path) { dialog, name ->
                            map["name"] = name
                            savePicture(activity, dialog, map, path, imgFile, stickerView)
                        }
                        return
                    }

                    // Non-GIF images are scaled down and re-saved as JPEG before upload
                    runIOThread {
                        // Decoding and saving run off the main thread. The bitmap is decoded with
                        // a 600x600 requested size, and the JPEG is written to a new temp path
                        // keyed by a fresh local id, so the picked file is not overwritten.
                        val bitmap = ImageLoader.decodeSampledBitmap(App.getAppContext(), imgFile, 600, 600)
                        val newPath = getTmpCacheBySessionId(name, WebSocketUtil.generateLocalId())
                        // A failed decode shows a toast on the UI thread and stops; no dialog is
                        // shown and nothing is uploaded.
                        if (bitmap == null) {
                            runUIThread {
                                showToast(activity.getString(R.string.ai_assistant_processing_failed))
                            }
                            return@runIOThread
                        }

                        RxImageTool.save(bitmap, newPath, Bitmap.CompressFormat.JPEG)
                        val newImgFile = File(newPath)

                        // Size, MD5 and dimensions now describe the re-encoded file and the
                        // decoded bitmap, since that file is what savePicture uploads. The type
                        // still comes from the original file name.
                        map["size"] = newImgFile.length()
                        map["contentMd5"] = getMD5(newImgFile)
                        map["type"] = type
                        map["stickerChannel"] = StickerChannelTypeEnum.STICKER_CHANNEL_FAVORITE.type

                        map["width"] = bitmap.width
                        map["height"] = bitmap.height

                        // Switches back to the main thread before creating and showing the naming
                        // dialog.
                        withContext(Dispatchers.Main) {
                            val dlg = CustomizeStickerDialog(activity)
                            dlg.show(newPath) { dialog, name ->
                                map["name"] = name
                                savePicture(activity, dialog, map, newPath, newImgFile, stickerView)
                            }
                        }
                    }
                }
            })
    }
}
