/*
 * Builds and launches image pickers, camera captures and a UCrop screen for avatars, chat media
 * and stickers, then uploads chosen head images and stores the returned URLs. Picker methods set
 * up PictureSelector chains and deliver results to an OnResultCallbackListener; several fall back
 * to an integer request code when no listener is given. The default avatar listener passes the
 * first result's cropped or compressed path into uploadHeadImageOrGif. Each upload entry point
 * checks the file and the network and sends an uploading event, and most uploads go through
 * FileApiManager with a private callback. That callback sorts the reply entries by fileName into
 * image and thumbnail URLs, then updates the profile and, on success, AccountManager and the local
 * database, or reports through EventTracker.
 */
package com.dorridor.npc.util

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.glide.GlideImageEngine
import app.language.LanguageUtils
import app.profile.edit.ProfilePhotoEditDialog
import com.dorridor.npc.entity.ActionEvent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.isCheckOriginalImage
import com.luck.picture.lib.isSaveCameraFolder
import com.luck.picture.lib.isSaveVideoFolder
import com.luck.picture.lib.setIsSelectSticker
import com.luck.picture.lib.setIsShowDone
import com.luck.picture.lib.setIsShowInput
import com.luck.picture.lib.setSendName
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.manager.UCropManager
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.tools.DateUtils
import com.luck.picture.lib.tools.PictureFileUtils
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.UserInfoReq
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.user.GifBean
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Holds no state of its own. The only shared state it touches is the static
 * PictureSelectionConfig.listener, which the result listener and all three upload entry points set
 * to null before doing their work.
 */
object AvatarPickerHelper {

    /**
     * Default avatar listener. Only the first selected item is used, and its cropped path wins
     * over its compressed path, so with cropping enabled the uploaded file is the cropped one. If
     * both paths are null, uploadHeadImageOrGif receives null and shows the error toast.
     */
    private class PickResultListener : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>?) {
            // Drops the selector's static reference to a listener before the upload starts. A null
            // or empty result list then does nothing further.
            PictureSelectionConfig.listener = null
            result?.firstOrNull()?.let { media ->
                val path = media.cutPath ?: media.compressPath
                uploadHeadImageOrGif(path)
            }
        }

        /**
         * Cancelling the picker is a no-op, so no toast or event is sent.
         */
        override fun onCancel() = Unit
    }

    /**
     * Returns a new instance on each call; it is the default argument of openAvatarGallery and
     * openAvatarCamera.
     */
    fun createResultListener(): OnResultCallbackListener<LocalMedia> = PickResultListener()

    /**
     * Plain image selection with camera, crop and compression off. With isSingle, a tap returns at
     * once through isSingleDirectReturn and selection mode 1 is used; otherwise mode 2 is used
     * with a count limit.
     */
    fun openGalleryForSelection(
        activity: Activity,
        isSingle: Boolean,
        maxSelectNum: Int,
        resultCallback: OnResultCallbackListener<LocalMedia>?
    ) {
        // The chain's result is kept as a builder, so the conditional settings below can still be
        // applied before launching.
        val model = PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .setLanguage(LanguageUtils.getLanguage(activity))
            .theme(R.style.picture_default_style)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isSingleDirectReturn(isSingle)
            .isCamera(false)
            .isEnableCrop(false)
            .isCompress(false)
            .withAspectRatio(1, 1)
            .minimumCompressSize(100)
            .imageEngine(GlideImageEngine.getInstance())
        // A zero or negative maxSelectNum leaves the library's own limit in place; for example, 9
        // caps the selection at nine images.
        if (maxSelectNum > 0) model.maxSelectNum(maxSelectNum)
        if (isSingle) model.selectionMode(1) else model.selectionMode(2)
        // With no listener, the int overload of forResult is used with request code 3, so the
        // calling activity has to pick up the result itself.
        if (resultCallback != null) model.forResult(resultCallback) else model.forResult(3)
    }

    /**
     * Uses the system photo picker through the activity's own launcher, restricted to images. The
     * callback receives null when the user backs out, and the callback itself may be null.
     */
    fun pickPhoto(activity: BaseActivity, resultCallback: ((Uri?) -> Unit)?) {
        activity.getPhotoPickerLauncher().launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) { uri ->
            resultCallback?.invoke(uri)
        }
    }

    /**
     * Copies the chosen content into a readable temp file and returns a UCrop intent that writes
     * its result to a new file in the picture cache directory. The I/O runs on the calling thread
     * and can throw if the URI can't be read or the file can't be written.
     */
    fun buildCropIntent(activity: Activity, uri: Uri): Intent {
        // Unknown MIME types fall back to JPEG. The suffix comes from swapping the prefix, so
        // image/png gives .png and image/webp gives .webp.
        val mimeType = activity.contentResolver.getType(uri) ?: "image/jpeg"
        val suffix = mimeType.replace("image/", ".")
        // externalCacheDir can be null when external storage is unavailable, so the internal cache
        // is the fallback.
        val baseDir = activity.externalCacheDir ?: activity.cacheDir
        // The current millisecond time in the name keeps picks made at different moments from
        // overwriting each other.
        val tempFrom = baseDir.absolutePath + "/head_" + System.currentTimeMillis() + suffix
        // UCrop is given a file URI, so the content behind the URI is first copied into the temp
        // file.
        activity.contentResolver.openInputStream(uri)?.use { input ->
            File(tempFrom).outputStream().use { output ->
                input.copyTo(output)
            }
        }
        val cropOutputPath = PictureFileUtils.getDiskCacheDir(activity) ?: ""
        // When the path resolves to the filesystem root, or is missing and mkdirs fails, the same
        // cache directory as the source copy is used instead.
        val outputDir = File(cropOutputPath).let {
            if (it.absolutePath == "/" || (!it.exists() && !it.mkdirs())) baseDir else it
        }
        // Makes sure the chosen directory exists, which also covers the case where baseDir was
        // taken as the fallback.
        if (!outputDir.exists()) outputDir.mkdirs()
        // The output name carries the IMG_CROP_ prefix plus the source suffix, so a PNG source
        // yields a crop file ending in .png.
        val tempTo = File(outputDir, DateUtils.getCreateFileName("IMG_CROP_") + suffix)
        // Starts from the shared basic options; the extras below then override UCrop settings by
        // their intent keys.
        val options = UCropManager.basicOptions(activity)
        val uCrop = UCrop.of(Uri.fromFile(File(tempFrom)), Uri.fromFile(tempTo)).withOptions(options)
        val intent = uCrop.getIntent(activity)
        // These are UCrop option extras: bottom controls hidden; scale, rotate and a draggable
        // frame with a grid enabled; and compression quality set to its maximum of 100.
        intent.putExtra("com.yalantis.ucrop.HideBottomControls", true)
        intent.putExtra("com.yalantis.ucrop.scale", true)
        intent.putExtra("com.yalantis.ucrop.rotate", true)
        intent.putExtra("com.yalantis.ucrop.ShowCropFrame", true)
        intent.putExtra("com.yalantis.ucrop.ShowCropGrid", true)
        intent.putExtra("com.yalantis.ucrop.DragCropFrame", true)
        intent.putExtra("com.yalantis.ucrop.CompressionQuality", 100)
        return intent
    }

    /**
     * Opens ProfilePhotoEditDialog with the crop intent, passing the boolean flags and the title
     * unchanged to show33. A null activity or URI shows only the failure toast.
     */
    fun cropAndUploadHead(
        activity: BaseActivity?,
        uri: Uri?,
        isUpdateHeadUrl: Boolean = false,
        isUpdateAiAssistantHeadUrl: Boolean = false,
        isUpdateOrgHeadUrl: Boolean = false,
        isCropBySplashImage: Boolean = false,
        title: String? = null
    ) {
        if (uri != null && activity != null) {
            // buildCropIntent does file I/O and can throw. Any exception is printed and reported
            // with the same toast as a null input.
            try {
                val cropIntent = buildCropIntent(activity, uri)
                ProfilePhotoEditDialog(activity).show33(
                    cropIntent,
                    isUpdateHeadUrl,
                    isUpdateAiAssistantHeadUrl,
                    isUpdateOrgHeadUrl,
                    isCropBySplashImage,
                    title
                )
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(R.string.dms_feedback_submit_failed)
            }
        } else {
            showToast(R.string.dms_feedback_submit_failed)
        }
    }


    /**
     * Single-image gallery with the camera tile shown and compression on; captured photos are
     * saved to the camera folder.
     */
    fun openImageGallery(activity: Activity, resultCallback: OnResultCallbackListener<LocalMedia>?) {
        val model = PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .setLanguage(LanguageUtils.getLanguage(activity))
            .theme(R.style.picture_default_style)
            .selectionMode(1)
            .isCamera(true)
            .isEnableCrop(false)
            .isCompress(true)
            .isSaveCameraFolder(true)
            .minimumCompressSize(100)
            .imageEngine(GlideImageEngine.getInstance())
        // Falls back to request code 1 when no listener is given.
        if (resultCallback != null) {
            model.forResult(resultCallback)
        } else {
            model.forResult(1)
        }
    }

    /**
     * Avatar gallery with single direct return, square crop and compression; isGif decides whether
     * GIFs appear in the list. With the default listener, the result goes straight to
     * uploadHeadImageOrGif.
     */
    fun openAvatarGallery(
        activity: Activity,
        isGif: Boolean = false,
        avatarResultCallback: OnResultCallbackListener<LocalMedia> = createResultListener()
    ) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .isGif(isGif)
            .setLanguage(LanguageUtils.getLanguage(activity))
            .theme(R.style.picture_default_style)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .selectionMode(1)
            .isSingleDirectReturn(true)
            .isCamera(false)
            .isEnableCrop(true)
            .isCompress(true)
            .withAspectRatio(1, 1)
            .minimumCompressSize(100)
            .imageEngine(GlideImageEngine.getInstance())
            .forResult(avatarResultCallback)
    }

    /**
     * Avatar camera capture, saved as .jpg and cropped square before the same default listener
     * receives it.
     */
    fun openAvatarCamera(
        activity: Activity,
        avatarResultCallback: OnResultCallbackListener<LocalMedia> = createResultListener()
    ) {
        // An unset setting reads as "1", so saving into the camera folder is on by default; any
        // other stored value turns it off.
        val isSave = "1" == DBManager.getSetting("setting_camera_photo_auto_save", "1")
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .setLanguage(LanguageUtils.getLanguage(activity))
            .setCameraImageFormat(".jpg")
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isEnableCrop(true)
            .isCompress(true)
            .isSaveCameraFolder(isSave)
            .withAspectRatio(1, 1)
            .imageEngine(GlideImageEngine.getInstance())
            .forResult(avatarResultCallback)
    }

    /**
     * Chat media picker in the WeChat style, with the custom camera, the image editor and an
     * optional input field. onlyImage narrows the MIME type to images, and the chat title from
     * App.getChatInfoData, which may be null, is passed as the send name.
     */
    fun openChatMedia(
        activity: Activity,
        isSelectQunFa: Boolean,
        maxSelectNum: Int,
        isShowDone: Boolean = false,
        resultCallback: OnResultCallbackListener<LocalMedia>? = null,
        onlyImage: Boolean = false,
        originalImageControl: Boolean = true,
        supportGif: Boolean = false,
        maxFileSize: Long = 1024L * 1024 * 1024,
        isShowInput: Boolean = false
    ) {
        // The default maxFileSize is 1024L * 1024 * 1024 = 1,073,741,824 bytes. isGif(!onlyImage
        // || supportGif) is false only when onlyImage is true and supportGif is false: (true,
        // false) gives false, while (false, false) gives true.
        val model = PictureSelector.create(activity)
            .openGallery(if (onlyImage) PictureMimeType.ofImage() else PictureMimeType.ofAll())
            .setLanguage(LanguageUtils.getLanguage(activity))
            .theme(R.style.picture_WeChat_style)
            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
            .isWeChatStyle(true)
            .setRecyclerAnimationMode(2)
            .isUseCustomCamera(true)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isWithVideoImage(true)
            .isReturnEmpty(false)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isDisplayOriginalSize(false)
            .isOriginalImageControl(originalImageControl)
            .isCheckOriginalImage(false)
            .isEditorImage(true)
            .synOrAsy(false)
            .isGif(!onlyImage || supportGif)
            .isMaxSelectEnabledMask(false)
            .isCamera(false)
            .isEnableCrop(false)
            .isCompress(true)
            .minimumCompressSize(100)
            .filterMaxFileSize(maxFileSize)
            .imageEngine(GlideImageEngine.getInstance())
            .setSendName(App.getChatInfoData()?.title)
            .setIsShowDone(isShowDone)
            .setIsShowInput(isShowInput)

        // A single pick uses selection mode 1 with a video limit of 2. Any other count, including
        // zero or negative, uses mode 2 and applies the same count to both maxSelectNum and
        // maxVideoSelectNum.
        if (maxSelectNum == 1) {
            model.selectionMode(1).maxVideoSelectNum(2)
        } else {
            model.selectionMode(2).maxSelectNum(maxSelectNum).maxVideoSelectNum(maxSelectNum)
        }

        // Same request-code fallback as openGalleryForSelection.
        if (resultCallback != null) model.forResult(resultCallback) else model.forResult(3)
    }

    /**
     * Camera capture of the given type, or photo and video when mCameraType is null. Photo and
     * video auto-save read separate settings, each on by default when unset.
     */
    fun openCameraOfType(activity: Activity, mCameraType: Int? = null, resultCallback: OnResultCallbackListener<LocalMedia>? = null) {
        val isSavePhoto = DBManager.getSetting("setting_camera_photo_auto_save", "1") == "1"
        val isSaveVideo = DBManager.getSetting("setting_camera_video_auto_save", "1") == "1"
        val model = PictureSelector.create(activity)
            .openCamera(mCameraType ?: PictureMimeType.ofAll())
            .setLanguage(LanguageUtils.getLanguage(activity))
            .setCameraImageFormat(".jpg")
            .isEnableCrop(false)
            .isUseCustomCamera(true)
            .isCompress(true)
            .isSaveCameraFolder(isSavePhoto)
            .isSaveVideoFolder(isSaveVideo)
            .imageEngine(GlideImageEngine.getInstance())
        // Falls back to request code 1 when there is no listener.
        if (resultCallback != null) model.forResult(resultCallback) else model.forResult(1)
    }

    /**
     * Single-pick WeChat-style gallery for stickers: GIFs allowed, no compression, files over 5 *
     * 1024 * 1024 = 5,242,880 bytes filtered out, Done shown and input hidden. The listener is
     * passed to forResult as given, with no request-code fallback.
     */
    fun openWeChatGallery(activity: Activity, resultCallback: OnResultCallbackListener<LocalMedia>?) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .setLanguage(LanguageUtils.getLanguage(activity))
            .selectionMode(1)
            .theme(R.style.picture_WeChat_style)
            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
            .isWeChatStyle(true)
            .setRecyclerAnimationMode(2)
            .isReturnEmpty(false)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isDisplayOriginalSize(false)
            .isOriginalImageControl(false)
            .isCheckOriginalImage(false)
            .isEditorImage(true)
            .synOrAsy(false)
            .isGif(true)
            .isCamera(false)
            .isEnableCrop(false)
            .isCompress(false)
            .minimumCompressSize(100)
            .filterMaxFileSize(5 * 1024 * 1024L)
            .imageEngine(GlideImageEngine.getInstance())
            .setIsShowDone(true)
            .setIsSelectSticker(true)
            .setIsShowInput(false)
            .forResult(resultCallback)
    }

    /**
     * 上传头像文件
     */
    fun uploadHeadImage(path: String?, needToast: Boolean = true, needUpdateInfo: Boolean = true) {
        // Clears the static listener and rejects an empty path or a missing file with a toast. It
        // then stops if isCheckNetworkToast returns false, so no event is sent in either case.
        PictureSelectionConfig.listener = null
        if (path.isNullOrEmpty() || !File(path).exists()) {
            showToast(R.string.common_network_error_hint)
            return
        }
        if (!isCheckNetworkToast()) return
        // Sends the AI assistant's avatar events, and AssistantUploadCallback handles the reply,
        // so this path updates the assistant's avatar rather than the user's.
        EventTracker.sendEvent(ActionEvent.EventCode.CODE_UPDATE_AI_ASSISTANT_AVATAR_UPLOADING, path)
        // Uploads to the USER module as HEADIMAGE with a 100x100 thumbnail; the callback reads the
        // reply entries by their fileName.
        FileApiManager.INSTANCE.uploadFile(
            File(path),
            AssistantUploadCallback(needUpdateInfo, needToast),
            SaveFileModuleEnum.USER.module,
            SaveFileTypeEnum.HEADIMAGE.type,
            true,
            thumbWidth = 100,
            thumbHeight = 100
        )
    }

    /**
     * GIF 头像上传后更新资料
     */
    fun uploadHeadImageOrGif(
        path: String?,
        needToast: Boolean = true,
        isNewRegister: Boolean = false,
        gifUrlBean: GifBean? = null
    ) {
        PictureSelectionConfig.listener = null
        // A GifBean is enough for a new registration, which sends the bean's URLs without an
        // upload. Otherwise the path must name an existing file.
        if ((path.isNullOrEmpty() || !File(path).exists()) && (gifUrlBean == null || !isNewRegister)) {
            showToast(R.string.common_network_error_hint)
            return
        }
        if (!isCheckNetworkToast()) return
        // The uploading event carries the path, which may be null on the GifBean registration
        // branch.
        EventTracker.sendEvent(ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR_UPLOADING, path)
        // Both conditions are needed. A GifBean outside a new registration is ignored, and the
        // file at path is uploaded instead.
        if (gifUrlBean != null && isNewRegister) {
            val req = UserInfoReq().apply {
                headImgUrl = gifUrlBean.headImgUrl
                headImgThumbnailUrl = gifUrlBean.headImgThumbnailUrl
                headImgGif = gifUrlBean.gifUrl
            }
            ApiRequestUtil.improveUserInfo(req) { isSuccess ->
                applyUserInfo(needToast, req, isSuccess)
            }
        } else {
            // This branch is reached only when gifUrlBean is null or it isn't a registration, and
            // then the guard required a non-empty path to an existing file, so path!! can't throw
            // here.
            FileApiManager.INSTANCE.uploadFile(
                File(path!!),
                HeadImageUploadCallback(isNewRegister, path, needToast),
                SaveFileModuleEnum.USER.module,
                SaveFileTypeEnum.HEADIMAGE.type,
                true,
                thumbWidth = 100,
                thumbHeight = 100
            )
        }
    }

    // ========== 服务端结果回调 ==========

    private class AssistantUploadCallback(
        private val needUpdateInfo: Boolean,
        private val needToast: Boolean
    ) : com.dorridor.npc.core.ApiCallback<com.dorridor.npc.base.BaseListBean<com.dorridor.npc.api.bean.resp.SaveFileResp.FileData>>() {

        /**
         * Scans every returned entry and keeps the last URL seen for each fileName: "file" is the
         * full image and "thum" the thumbnail. A missing or empty thumbnail falls back to the full
         * URL, so a reply with only a file entry gives both fields the same URL.
         */
        override fun onSuccess(t: com.dorridor.npc.base.BaseListBean<com.dorridor.npc.api.bean.resp.SaveFileResp.FileData>) {
            val aiAssistantUserInfo = com.dorridor.npc.api.bean.model.ai.AiAssistantUserInfo()
            val nation = t.data
            var headUrl: String? = null
            var thumbnail: String? = null
            for (item in nation) {
                when (item.fileName) {
                    "file" -> headUrl = item.url
                    "thum" -> thumbnail = item.url
                }
            }
            if (thumbnail.isNullOrEmpty()) thumbnail = headUrl
            aiAssistantUserInfo.headImgUrl = headUrl
            aiAssistantUserInfo.headImgThumbnailUrl = thumbnail
            // With needUpdateInfo, the assistant record is edited with the stored assistant id and
            // isDefaultBotFlag 0, and AssistantEditCallback reports the outcome. Otherwise the
            // URLs are only carried on the success event.
            if (needUpdateInfo) {
                aiAssistantUserInfo.userId = DBContactsManage.getDBAssistantId()
                aiAssistantUserInfo.isDefaultBotFlag = 0
                val id = DBContactsManage.getDBAssistantId()
                val request = com.dorridor.npc.api.bean.model.ai.AiAssistantEditRequest(id, aiAssistantUserInfo)
                com.dorridor.npc.api.manager.ApiManager.INSTANCE.editAiAssistantInfo(request, AssistantEditCallback())
            } else {
                EventTracker.sendEvent(ActionEvent.EventCode.CODE_UPDATE_AI_ASSISTANT_AVATAR_UPLOAD_SUCCESS, aiAssistantUserInfo)
            }
        }

        /**
         * Only the failure code is sent; the toast shows the throwable's message and is skipped
         * when needToast is false.
         */
        override fun onFailed(e: Throwable) {
            EventTracker.sendCode(ActionEvent.EventCode.CODE_UPDATE_AI_ASSISTANT_AVATAR_UPLOAD_FAILED)
            if (needToast) showToast(e.message)
        }

        /**
         * Stores the returned assistant data, when present, before sending the success code. On
         * failure it shows a toast regardless of needToast, since this callback has no such flag.
         */
        private class AssistantEditCallback : com.dorridor.npc.core.ApiCallback<com.dorridor.npc.base.JSONObjectRespBean>() {
            override fun onSuccess(t: com.dorridor.npc.base.JSONObjectRespBean) {
                val data = t.data
                if (data != null) DBContactsManage.addOrUpdateAssistant(data)
                EventTracker.sendCode(ActionEvent.EventCode.CODE_UPDATE_AI_ASSISTANT_AVATAR_UPLOAD_SUCCESS)
            }

            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                EventTracker.sendCode(ActionEvent.EventCode.CODE_UPDATE_AI_ASSISTANT_AVATAR_UPLOAD_FAILED)
            }
        }
    }

    /**
     * Result handler for user head uploads. path is kept to tell a GIF upload from a still image,
     * which changes how the reply entries are read.
     */
    private class HeadImageUploadCallback(
        private val isNewRegister: Boolean,
        private val path: String?,
        private val needToast: Boolean
    ) : com.dorridor.npc.core.ApiCallback<com.dorridor.npc.base.BaseListBean<com.dorridor.npc.api.bean.resp.SaveFileResp.FileData>>() {

        /**
         * For a GIF path, the "file" entry is the animated URL and the "thum" entry serves as both
         * head URL and thumbnail. For any other path, "file" is the head URL and "thum" is the
         * thumbnail.
         */
        override fun onSuccess(t: com.dorridor.npc.base.BaseListBean<com.dorridor.npc.api.bean.resp.SaveFileResp.FileData>) {
            var headUrl: String? = null
            var gifUrl: String? = null
            var thumbnail: String? = null
            for (item in t.data) {
                when (item.fileName) {
                    "file" -> {
                        if (com.dorridor.npc.util.file.SparkFileHelper.isGifUrl(path)) {
                            gifUrl = item.url
                            Logger.log("gif url:2", gifUrl)
                        } else {
                            headUrl = item.url
                            Logger.log("普通 url:1", "path${path}服务端返回的普通 url  ${headUrl.toString()}")
                        }
                    }
                    "thum" -> {
                        if (com.dorridor.npc.util.file.SparkFileHelper.isGifUrl(path)) {
                            headUrl = item.url
                        }
                        thumbnail = item.url
                    }
                }
            }
            // The thumbnail falls back to headUrl only when headUrl isn't a GIF URL. A still
            // upload with no thum entry uses the full URL for both, while a GIF upload with no
            // thum entry leaves both null.
            if (thumbnail.isNullOrEmpty() && !com.dorridor.npc.util.file.SparkFileHelper.isGifUrl(headUrl)) {
                thumbnail = headUrl
            }
            // A new registration goes through improveUserInfo, adding headImgGif only when a GIF
            // URL exists. Existing users are updated through the organization user info call
            // instead.
            if (isNewRegister) {
                val req = UserInfoReq().apply {
                    this.headImgUrl = headUrl
                    this.headImgThumbnailUrl = thumbnail
                    if (!gifUrl.isNullOrEmpty()) this.headImgGif = gifUrl
                }
                com.dorridor.npc.util.ApiRequestUtil.improveUserInfo(req) { isSuccess ->
                    applyUserInfo(needToast, req, isSuccess)
                }
            } else {
                // For a still image, headImgGif is sent empty; for a GIF it carries gifUrl, which
                // is null if no file entry came back. applyOrgHeadInfo makes the same GIF/still
                // split when storing locally.
                val map = mutableMapOf<String, String?>().apply {
                    if (!com.dorridor.npc.util.file.SparkFileHelper.isGifUrl(path)) {
                        put("headImgGif", "")
                    } else {
                        put("headImgGif", gifUrl)
                    }
                    put("headImgUrl", headUrl)
                    put("headImgThumbnailUrl", thumbnail)
                }
                // Read-only copies of the vars, captured by the callback so it receives the values
                // as they stand at this point.
                val p = path
                val g = gifUrl
                val u = headUrl
                val th = thumbnail
                com.dorridor.npc.organization.InviteInfoRepository.updateOrgUserInfo(map) { isSuccess ->
                    applyOrgHeadInfo(needToast, p, g, u, th, isSuccess)
                }
            }
        }

        override fun onFailed(e: Throwable) {
            EventTracker.sendCode(ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR_UPLOAD_FAILED)
            if (needToast) showToast(e.message)
        }
    }

    /**
     * Runs after improveUserInfo; on failure it changes and shows nothing. Missing URLs are stored
     * as empty strings, so a request without headImgGif clears the stored GIF URL.
     * changeMyHeaderUrl then receives the thumbnail URL and the current user id.
     */
    private fun applyUserInfo(needToast: Boolean, req: UserInfoReq, isSuccess: Boolean) {
        if (!isSuccess) return
        if (needToast) showToast(R.string.toast_successfully_set)
        AccountManager.getInstance().headGifPhotoUrl = req.headImgGif ?: ""
        AccountManager.getInstance().headPhotoUrl = req.headImgUrl ?: ""
        AccountManager.getInstance().headImgThumbnailUrl = req.headImgThumbnailUrl ?: ""
        DBManager.changeMyHeaderUrl(AccountManager.getInstance().headImgThumbnailUrl, AccountManager.getInstance().userId)
    }

    // Stores the new head URLs locally once the organization profile has been updated.
    private fun applyOrgHeadInfo(
        needToast: Boolean,
        path: String?,
        gifUrl: String?,
        headUrl: String?,
        thumbnail: String?,
        isSuccess: Boolean
    ) {
        if (!isSuccess) return
        if (needToast) showToast(R.string.toast_successfully_set)
        // Whether the upload was a GIF is decided by the original file path, not the returned
        // URLs, so a still upload always clears the stored GIF URL.
        if (!com.dorridor.npc.util.file.SparkFileHelper.isGifUrl(path)) {
            AccountManager.getInstance().headGifPhotoUrl = ""
        } else {
            AccountManager.getInstance().headGifPhotoUrl = gifUrl ?: ""
        }
        AccountManager.getInstance().headPhotoUrl = headUrl ?: ""
        AccountManager.getInstance().headImgThumbnailUrl = thumbnail ?: ""
        DBManager.changeMyHeaderUrl(AccountManager.getInstance().headImgThumbnailUrl, AccountManager.getInstance().userId)
        // The organization member record is keyed by organizationName and receives the GIF URL
        // just written to AccountManager, so both hold the same value.
        DBOrganizationManager.updateOrgUserHead(
            AccountManager.getInstance().organizationName,
            headUrl, thumbnail, AccountManager.getInstance().headGifPhotoUrl
        )
        // Preloads the new images through ImageLoader with the application context, skipping
        // whichever URL is null.
        headUrl?.let { com.dorridor.npc.core.ImageLoader.preload(App.getAppContext(), it) }
        thumbnail?.let { com.dorridor.npc.core.ImageLoader.preload(App.getAppContext(), it) }
    }

    /**
     * Handles the organization icon upload. Entries are read as in AssistantUploadCallback, and
     * only iconUrl is set on the bean that travels with the success event.
     */
    private class EnterpriseIconUploadCallback(
        private val needToast: Boolean
    ) : com.dorridor.npc.core.ApiCallback<com.dorridor.npc.base.BaseListBean<com.dorridor.npc.api.bean.resp.SaveFileResp.FileData>>() {

        override fun onSuccess(t: com.dorridor.npc.base.BaseListBean<com.dorridor.npc.api.bean.resp.SaveFileResp.FileData>) {
            val bean = com.dorridor.npc.entity.enterprise.EnterPriseBean()
            var headUrl: String? = null
            var thumbnail: String? = null
            for (data in t.data) {
                when (data.fileName) {
                    "file" -> headUrl = data.url
                    "thum" -> thumbnail = data.url
                }
            }
            if (thumbnail.isNullOrEmpty()) thumbnail = headUrl
            bean.iconUrl = headUrl
            EventTracker.sendEvent(ActionEvent.EventCode.CODE_UPDATE_ORG_AVATAR_UPLOAD_SUCCESS, bean)
        }

        override fun onFailed(e: Throwable) {
            EventTracker.sendCode(ActionEvent.EventCode.CODE_UPDATE_ORG_AVATAR_UPLOAD_FAILED)
            if (needToast) showToast(e.message)
        }
    }

    /**
     * Same guard, event and upload sequence as uploadHeadImage, but it sends organization avatar
     * events and EnterpriseIconUploadCallback handles the result.
     */
    fun uploadEnterpriseIcon(path: String?, needToast: Boolean = true, needUpdateInfo: Boolean = true) {
        PictureSelectionConfig.listener = null
        if (path.isNullOrEmpty() || !File(path).exists()) {
            showToast(R.string.common_network_error_hint)
            return
        }
        if (!isCheckNetworkToast()) return
        EventTracker.sendEvent(ActionEvent.EventCode.CODE_UPDATE_ORG_AVATAR_UPLOADING, path)
        FileApiManager.INSTANCE.uploadFile(
            File(path),
            EnterpriseIconUploadCallback(needToast),
            SaveFileModuleEnum.USER.module,
            SaveFileTypeEnum.HEADIMAGE.type,
            true,
            thumbWidth = 100,
            thumbHeight = 100
        )
    }
}
