/*
 * Sends each picked or captured media item into a chat session. Every item asks for its own
 * storage permission. Once it is granted, the file is copied on the io scheduler into an app-local
 * path keyed by a fresh local id, and the message is built and sent on the main thread through
 * WebSocketUtil.sendDataMessage. Videos also get a thumbnail. Images over 20 MB are sent as
 * attachments; smaller ones are sent as pictures with measured dimensions. The only thing shared
 * across items is one timestamp, which keeps the batch in order. If a permission is refused and
 * Android will no longer show a rationale, a dialog offers to open the app settings.
 */
package com.dorridor.npc.im.util

import android.graphics.Bitmap

import androidx.core.app.ActivityCompat

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.content
import com.luck.picture.lib.tools.MediaUtils
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxImageTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.generateLocalFilePath
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getLocalPictureName
import com.dorridor.npc.extension.getLocalPicturePath
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AlbumSaver
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.websocket.WebSocketUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * Stateless singleton: apart from the log tag, every value lives inside one call and its
 * subscriptions.
 */
object ImFileQueueUtil {
    private const val TAG = "ImFileQueueUtil"
    /**
     * Returns at once and does all its work asynchronously. replyMsg is passed with every message,
     * but replyIdStr is passed only when isMultipleReply is true. isTakePhoto turns on saving to
     * the album and the portrait swap for photo dimensions.
     */
    fun sendMediaList(
        activity: BaseActivity?, list: List<LocalMedia>, sessionId: String?,
        sessionType: Int?, isTakePhoto: Boolean = false, replyMsg: DBMessage? = null,
        replyIdStr: String? = null, isMultipleReply: Boolean = false,
    ) {
        // Nothing is sent and no toast is shown when there is no activity, the session id is null
        // or blank, or the session type is null.
        if (activity == null || sessionId.isNullOrBlank() || sessionType == null) return
        // 获取当前时间
        var currentTime = currentTimeAfterAdjust()
        // Each item subscribes on its own, so items can finish out of order. createTime =
        // currentTime + media.num keeps the selection order anyway: with currentTime 1000 and nums
        // 1 and 2, the items get 1001 and 1002. currentTime is read once here and never
        // reassigned.
        list.forEach { media ->
            Logger.log(TAG, "文件地址" + media.fileName)
            // An item whose mime type is neither video nor image matches no branch and is skipped
            // without any notice.
            when {
                // 视频
                PictureMimeType.isHasVideo(media.mimeType) -> {
                    // The permission observable emits a Boolean for whether access was granted. It
                    // is subscribed without an error handler.
                    PermissionHelper.requestVideoPermission(activity.mRxPermissions)
                        .doOnNext { isSuccess ->
                            when {
                                // Granted: the video is copied, a thumbnail is made, and the
                                // message is sent.
                                isSuccess -> {
                                    // realPath is the source for the album save, the copy, the
                                    // suffix and the video size.
                                    val realPath = media.realPath
                                    // One local id per item. It names both the copied video and
                                    // its thumbnail, so the two stay paired.
                                    val localUuid = WebSocketUtil.generateLocalId()
                                    val suffix = realPath.getSuffix()
                                    // Target path built from the VIDEO type code, the local id,
                                    // the source suffix and the session.
                                    val saveFilePath = generateLocalFilePath(
                                        MessageTypeEnum.VIDEO.typeCode, localUuid, suffix,
                                        sessionId = sessionId)
                                    // 拍摄的视频 保存到相册
                                    if (isTakePhoto && "1" == DBManager.getSetting(
                                            "setting_camera_video_auto_save", "1")
                                    ) AlbumSaver.saveToAlbum(activity, realPath)
                                    // Runs on io. The file is copied only if it exists; if it is
                                    // missing or the copy fails, the thumbnail is read from the
                                    // original path instead. The map returns Unit, so the step
                                    // below only uses the emission as a go signal.
                                    Observable.just(realPath)
                                        .map{ video ->
                                            // 复制到本地路径，失败则使用原路径
                                            val sourcePath =
                                                if (!RxFileTool.isFileExists(video) || !RxFileTool.copy(video, saveFilePath)) realPath
                                                else saveFilePath
                                            // 压缩封面图片
                                            val bitmap = ImageLoader.getVideoThumbnail(
                                                App.getContext(),
                                                File(sourcePath), 400, 400
                                            )
                                            // Thumbnail path for the same local id at THUMB
                                            // sharpness. The 400x400 size is what was passed to
                                            // getVideoThumbnail.
                                            val thumbFilePath = getLocalPicturePath(
                                                localUuid, PictureSharpnessEnum.THUMB, sessionId = sessionId)
                                            // 生成缩略图到目标路径
                                            if (bitmap != null) {
                                                // When no frame could be extracted, no thumbnail
                                                // file is written, but the message is still sent.
                                                RxImageTool.save(
                                                    bitmap, thumbFilePath, Bitmap.CompressFormat.JPEG)
                                            }
                                        }
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext{
                                            // The name field is taken from the planned local path,
                                            // whether or not the copy succeeded.
                                            val videoFile = File(saveFilePath)
                                            // Width and height are read from the original path,
                                            // with one getVideoSize call for each dimension.
                                            // videoUriString keeps the picker's path next to the
                                            // real path.
                                            val dataMap = mutableMapOf<String, Any?>(
                                                "localId" to localUuid,
                                                "videoOriginPath" to realPath,
                                                "videoUriString" to media.path,
                                                "type" to suffix,
                                                "msgType" to MessageTypeEnum.VIDEO.typeCode,
                                                "name" to videoFile.name,
                                                "duration" to media.duration,
                                                "width" to MediaUtils.getVideoSize(
                                                    activity, realPath).width,
                                                "height" to MediaUtils.getVideoSize(
                                                    activity, realPath).height,
                                                // 时间+num
                                                "createTime" to (currentTime + media.num)
                                            )

                                            // Caption text is attached only when it is non-blank,
                                            // so an empty caption adds no content key.
                                            media.content?.let { content ->
                                                if (content.isNotBlank()) {
                                                    dataMap["content"] = media.content
                                                }
                                            }
                                            // 发送消息
                                            WebSocketUtil.sendDataMessage(
                                                dataMap, sessionId, sessionType, replyMsg,
                                                if (isMultipleReply) replyIdStr else null)

                                        }.subscribe()
                                } else -> {
                                    // Denied: when shouldShowRequestPermissionRationale returns
                                    // false, a dialog offers to go to the settings; otherwise the
                                    // item is dropped quietly. The dialog text names the storage
                                    // permission even in the video branch.
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                            activity, PermissionHelper.getVideoPermission())
                                    ) {
                                        // 引导跳转设置界面
                                        activity.requestPermissionDialog.show(
                                            activity.getString(R.string.permission_allowed_title,
                                                activity.getString(R.string.permission_name_storage)),
                                            activity.getString(R.string.permission_allowed_content,
                                                activity.getString(R.string.permission_name_storage)),
                                            onConfirmClick = {
                                                goToSetting(activity)
                                            }
                                        )
                                    }
                                }
                            }
                        }.subscribe()
                }
                // 图片
                PictureMimeType.isHasImage(media.mimeType) -> {
                    // 先缓存到应用内的文件夹中，再加入队列
                    // 检查图片权限
                    PermissionHelper.requestImagePermission(activity.mRxPermissions)
                        .doOnNext { isCheck ->
                            when {
                                // Granted: the image is copied, classed as picture or attachment,
                                // and sent.
                                isCheck -> {
                                    // localId is put in right away; every other field is added
                                    // only after the copy succeeds.
                                    val dataMap = mutableMapOf<String, Any?>()
                                    // 取自定义localId
                                    val localUuid = WebSocketUtil.generateLocalId()
                                    dataMap["localId"] = localUuid
                                    // The source is chosen by priority. isOriginal wins over
                                    // isCompressed; otherwise androidQToPath is used, falling back
                                    // to path. The result can be null, which the later steps allow
                                    // for.
                                    var realPath = when {
                                        // 是否是原图
                                        media.isOriginal -> {
                                            media.realPath
                                        }
                                        // 是否进行压缩
                                        media.isCompressed -> {
                                            media.compressPath
                                        } else -> {
                                            media.androidQToPath ?: media.path
                                        }
                                    }
                                    // The album save always uses media.realPath, not the chosen
                                    // path, so it stores the uncompressed file.
                                    if (isTakePhoto && "1" == DBManager.getSetting(
                                            "setting_camera_photo_auto_save", "1")
                                    ) {
                                        // 拍照保存
                                        AlbumSaver.saveToAlbum(activity, media.realPath)
                                    }
                                    // 处理图片
                                    var saveFilePath: String
                                    // Stays PICTURE unless the size check below makes it an
                                    // attachment.
                                    var msgType: MessageTypeEnum = MessageTypeEnum.PICTURE
                                    var mimeType: String
                                    val fileName: String
                                    // A null path becomes File(""), whose length is 0, so it takes
                                    // the picture branch. The copy below then reports false and
                                    // the user sees the failure toast.
                                    val sourceFile = File(realPath ?: "")
                                    // Strictly above 20 * 1048576 = 20,971,520 bytes. A 25 MB
                                    // image becomes an attachment, while a file of exactly 20 MB
                                    // stays a picture.
                                    if (sourceFile.length() > 20 * 1048576) {
                                        msgType = MessageTypeEnum.ATTACHMENT
                                        // 如果是大于 20MB，那么就是附件了
                                        // 附件使用原文件名
                                        fileName = sourceFile.name
                                        // Attachments keep their original file name, and the type
                                        // comes from that name's suffix passed through
                                        // orStr("jpg").
                                        mimeType = fileName.getSuffix().orStr("jpg") ?: ""
                                        // 存放数据的存储路径
                                        saveFilePath = getLocalFilePathForMessage(
                                            localUuid, msgType.typeCode, mimeType, fileName, sessionId)
                                    } else {

                                        // 如果是图片
                                        val suffix = sourceFile.name.getSuffix()
                                        // Pictures are renamed after the local id at ORIGINAL
                                        // sharpness. A blank suffix is passed as null rather than
                                        // as an empty string.
                                        fileName = getLocalPictureName(
                                            localUuid, PictureSharpnessEnum.ORIGINAL,
                                            if (suffix.isBlank()) null else suffix)
                                        // The type is read back from the generated name, so the
                                        // save path and the type field agree.
                                        mimeType = fileName.getSuffix().orStr("jpg") ?: ""
                                        // Save path for the same local id and sharpness, using the
                                        // type just derived.
                                        saveFilePath = getLocalPicturePath(
                                            localUuid, PictureSharpnessEnum.ORIGINAL, mimeType, sessionId)
                                    }


                                    // 存储文件
                                    // The copy runs on the io scheduler, as the video's does, so a large file does not hold
                                    // up the main thread. The message is built and sent back on the main thread.
                                    Observable.fromCallable { realPath != null && RxFileTool.copy(realPath, saveFilePath) }
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext { isCopied ->
                                            if (!isCopied) {
                                                //发送失败
                                                showToast(R.string.toast_send_failed_to)
                                                // On a failed copy the user sees a toast and nothing
                                                // is sent. The partly filled map is simply dropped.
                                                return@doOnNext
                                            }
                                            // 得到数据的路径
                                            val file = File(saveFilePath)
                                            // The size that is sent is the length of the copied
                                            // file, not the source.
                                            Logger.log(TAG, "文件大小:${file.length()}")
                                            // The fields below are filled only after a successful
                                            // copy and always point at the app-local copy.
                                            dataMap["msgType"] = msgType.typeCode
                                            // 图片数据
                                            dataMap["file"] = saveFilePath
                                            // 大小
                                            dataMap["size"] = file.length()
                                            // 名称
                                            dataMap["name"] = fileName
                                            // 后缀
                                            dataMap["type"] = mimeType
                                            // Same batch ordering as for videos: the shared
                                            // timestamp plus the item's num.
                                            dataMap["createTime"] = currentTime + media.num
                                            // As for videos, a caption is added only when it is
                                            // non-blank.
                                            media.content?.let { content ->
                                                if (content.isNotBlank()) {
                                                    dataMap["content"] = media.content
                                                }
                                            }
                                            // Attachments are sent at once without measuring
                                            // dimensions; pictures are sent only from inside the
                                            // size callback.
                                            if (msgType == MessageTypeEnum.ATTACHMENT) {
                                                WebSocketUtil.sendDataMessage(
                                                    dataMap, sessionId, sessionType, replyMsg,
                                                    if (isMultipleReply) replyIdStr else null
                                                )
                                            } else {
                                                // 获取图片的长和宽
                                                ImageLoader.getImageSize(
                                                    activity, file, media.width, media.height) { width, height ->
                                                    if (width > 0 && height > 0) {
                                                        // For a taken photo that measures as landscape, the
                                                        // two sides are swapped so it is sent as portrait.
                                                        // Measured 4000x3000, it is sent as width 3000 and
                                                        // height 4000. Picked photos keep their measured
                                                        // sides.
                                                        if (isTakePhoto && width > height) {
                                                            dataMap["width"] = height
                                                            dataMap["height"] = width
                                                        } else {
                                                            dataMap["width"] = width
                                                            dataMap["height"] = height
                                                        }
                                                    } else {
                                                        // If measuring fails, the picker's own dimensions
                                                        // are used. If those are also zero, the message goes
                                                        // out with no width or height keys.
                                                        if (media.width > 0 && media.height > 0) {
                                                            dataMap["width"] = media.width
                                                            dataMap["height"] = media.height
                                                        }
                                                    }
                                                    // Logs the measured values, which can differ from
                                                    // the swapped or fallback values actually sent.
                                                    Logger.log(TAG, "sendDataMessage width:${width},height:${height}")
                                                    // 发送消息
                                                    WebSocketUtil.sendDataMessage(
                                                        dataMap, sessionId, sessionType, replyMsg,
                                                        if (isMultipleReply) replyIdStr else null
                                                    )
                                                }

                                            }
                                        }.subscribe()

                                }
                                else -> {
                                    // 权限申请 - 当用户拒绝了某一个权限之后会走此
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                            activity, PermissionHelper.getImagePermission())
                                    ) {
                                        // 引导跳转设置界面
                                        activity.requestPermissionDialog.show(
                                            activity.getString(R.string.permission_allowed_title,
                                                activity.getString(R.string.permission_name_storage)),
                                            activity.getString(R.string.permission_allowed_content,
                                                activity.getString(R.string.permission_name_storage)),
                                            onConfirmClick = {
                                                goToSetting(activity)
                                            }
                                        )
                                    }
                                }
                            }
                        }.subscribe()
                }
            }
        }
    }
}
