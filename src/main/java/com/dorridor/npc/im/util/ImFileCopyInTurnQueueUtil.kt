/*
 * Sends a batch of picked media as chat messages, one item at a time, through
 * WebSocketUtil.sendMessage. sendMediaList checks its arguments and starts performSendMedia at
 * index 0. performSendMedia handles the item at sendPos, then calls itself with sendPos + 1 from
 * inside its asynchronous callbacks, so the next item starts only after the current one has been
 * sent or has failed to copy. Every message in one batch uses the same base time currT, fixed on
 * the first call, plus each item's num. For each item the code asks for permission, copies the
 * file into a per-session local folder, builds a field map and sends it. Once the index passes the
 * end of the list, the picture picker's cache directory is cleared.
 */
package com.dorridor.npc.im.util

import android.graphics.Bitmap
import androidx.core.app.ActivityCompat
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.content
import com.luck.picture.lib.manager.PictureCacheManager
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
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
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
 * Holds no state besides the log tag, so everything a batch needs travels as parameters of each
 * recursive call, including the shared currT.
 */
object ImFileCopyInTurnQueueUtil {

    private const val TAG = "ImFileQueueUtil"

    // 递归发送函数
    private fun performSendMedia(
        activity: BaseActivity,
        list: List<LocalMedia>,
        sessionId: String,
        sessionType: Int,
        sendPos: Int = 0,
        isTakePhoto: Boolean = false,
        replyMsg: DBMessage? = null,
        replyIdStr: String? = null,
        isMultipleReply: Boolean = false,
        channelType: Int? = null,
        enableFlag: Int? = null,
        isThreadMsg: Boolean = false,
        threadId: String? = null,
        currT: Long = currentTimeAfterAdjust() // 基准时间
    ) {
        // 基准情况：如果处理完了列表中的所有文件，递归结束
        val media = list.getOrNull(sendPos) ?: run {
            // Reached only when sendPos runs past the last index, after the final item's send
            // call. For example, a list of 3 ends at sendPos 3. The picker cache is deleted only
            // then, so no source file is removed while an earlier item still has a copy running.
            PictureCacheManager.deleteAllCacheDirFile(activity)
            return
        }

        Logger.log(TAG, "文件地址${media.fileName}")
        // Picks the folder that every local path for this item is built under. A third-party
        // channel gets its own cache folder name, and a task-column session uses the assistant id.
        // Otherwise the value is null and the paths use cacheFolder.orStr(sessionId).
        val cacheFolder = when {
            ChannelTypeEnum.isThirdChannel(channelType) -> DBThirdPartChatManager.getThirdChatCacheFolderName(channelType)
            sessionType == TaskTypeEnum.TASK_COLUMN.taskTypeCode -> DBContactsManage.getDBAssistantId()
            else -> null
        }

        when {
            // --------------------------------------------------
            // 处理视频（包含递归逻辑）
            // --------------------------------------------------
            PictureMimeType.isHasVideo(media.mimeType) -> {
                // Permission is requested again for each video item rather than once per batch.
                // All further work runs in doOnNext with the granted flag.
                PermissionHelper.requestVideo(activity.mRxPermissions)
                    .doOnNext {
                        if (it) {
                            val originPath = media.realPath
                            // One local id ties together the copied file, its thumbnail and the
                            // sent message's localId field.
                            val videoLocalId = WebSocketUtil.generateLocalId()
                            val suffix = getSuffix(originPath)
                            // The destination path is fixed before any copy. The message's name
                            // field is later taken from this path even when the copy falls back to
                            // the source file.
                            val localPath = generateLocalFilePath(
                                MessageTypeEnum.VIDEO.typeCode, videoLocalId, suffix,
                                sessionId = cacheFolder.orStr(sessionId)
                            )
                            // 处理保存到本地相册
                            if (isTakePhoto && "1" == DBManager.getSetting(
                                    "setting_camera_video_auto_save",
                                    "1"
                                )
                            ) {
                                // Runs only for camera captures. A missing setting reads as "1",
                                // so auto-save is on by default.
                                AlbumSaver.saveToAlbum(activity, originPath)
                            }
                            // 复制文件到本地目录
                            Observable.just(originPath)
                                .map {
                                    // Copies when the source exists. If the source is missing or
                                    // the copy fails, the thumbnail is made from the source path
                                    // instead.
                                    val path = if (RxFileTool.isFileExists(it) && RxFileTool.copy(it, localPath)) {
                                        localPath
                                    } else {
                                        originPath
                                    }
                                    // 生成视频缩略图
                                    val bitmap = ImageLoader.loadBitmap(App.getContext(), File(path), 400, 400)
                                    // The thumbnail uses the same local id with THUMB sharpness
                                    // and the same folder choice, so it sits beside the copied
                                    // video.
                                    val thumbPath = getLocalPicturePath(
                                        videoLocalId, PictureSharpnessEnum.THUMB,
                                        sessionId = cacheFolder.orStr(sessionId)
                                    )
                                    // A bitmap that fails to load leaves no thumbnail file, but
                                    // the message is still built and sent below.
                                    if (bitmap != null) {
                                        RxImageTool.save(bitmap, thumbPath, Bitmap.CompressFormat.JPEG)
                                    }
                                }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext {
                                    // Runs on the main thread after the io-scheduler copy and
                                    // thumbnail work have finished.
                                    val file = File(localPath)
                                    val map = mutableMapOf<String, Any>()
                                    map["localId"] = videoLocalId
                                    map["videoOriginPath"] = originPath
                                    map["videoUriString"] = media.path
                                    map["type"] = suffix
                                    map["msgType"] = MessageTypeEnum.VIDEO.typeCode
                                    map["name"] = file.name
                                    map["duration"] = media.duration
                                    // Width and height are read from the original path, not from
                                    // the copy.
                                    map["width"] = MediaUtils.getVideoSize(activity, originPath).width
                                    map["height"] = MediaUtils.getVideoSize(activity, originPath).height
                                    // Shared base time plus the item's num. For example, currT
                                    // 1000 with nums 0, 1 and 2 gives 1000, 1001 and 1002.
                                    map["createTime"] = currT + media.num
                                    // The content key is left out entirely when the caption is
                                    // null or blank.
                                    if (!media.content.isNullOrBlank()) map["content"] = media.content!!
                                    // replyMsg is always passed, but replyIdStr goes through only
                                    // when isMultipleReply is true.
                                    WebSocketUtil.sendMessage(
                                        map,
                                        sessionId,
                                        sessionType,
                                        replyMsg,
                                        if (isMultipleReply) {
                                            replyIdStr
                                        } else {
                                            null
                                        },
                                        channelType = channelType,
                                        enableFlag = enableFlag,
                                        threadId = threadId,
                                        isThreadMsg = isThreadMsg,
                                    )

                                    // 发送完成后，递归调用下一个文件
                                    performSendMedia(
                                        activity, list, sessionId, sessionType, sendPos + 1, isTakePhoto,
                                        replyMsg, replyIdStr, isMultipleReply, channelType, enableFlag, isThreadMsg, threadId, currT
                                    )
                                }
                                .subscribe()
                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionHelper.videoPermission())) {
                            // 权限拒绝逻辑
                            activity.requestPermissionDialog.show(
                                activity.getString(
                                    R.string.permission_allowed_title,
                                    activity.getString(R.string.permission_name_storage)
                                ),
                                activity.getString(
                                    R.string.permission_allowed_content,
                                    activity.getString(R.string.permission_name_storage)
                                )
                            ) {
                                // Opens the app settings page. Nothing in this path calls
                                // performSendMedia again, so no later items in the batch are sent.
                                goToSetting(activity)
                            }
                        }
                    }
                    .subscribe()
            }

            // --------------------------------------------------
            // 处理图片/附件（包含递归逻辑）
            // --------------------------------------------------
            PictureMimeType.isHasImage(media.mimeType) -> {
                // Image branch. It asks for permission the same way as the video branch, but can
                // send either a picture or an attachment.
                PermissionHelper.requestImage(activity.mRxPermissions)
                    .doOnNext {
                        if (it) {
                            val map = mutableMapOf<String, Any>()
                            // Generated before the path choice so the local file name and the
                            // message's localId share it.
                            val attaLocalId = WebSocketUtil.generateLocalId()
                            map["localId"] = attaLocalId

                            // Source preference is original first, then compressed, then
                            // androidQToPath, then path. The result can still be null.
                            var originPath = when {
                                media.isOriginal -> media.realPath
                                media.isCompressed -> media.compressPath
                                else -> media.androidQToPath ?: media.path
                            }
                            // 保存拍摄的照片到本地相册
                            if (isTakePhoto && "1" == DBManager.getSetting(
                                    "setting_camera_photo_auto_save",
                                    "1"
                                )
                            ) {
                                // Saves the picker's realPath, which may differ from the
                                // originPath chosen above.
                                AlbumSaver.saveToAlbum(activity, media.realPath)
                            }
                            // A null path becomes File(""), whose length is 0. That item takes the
                            // picture branch, and its copy below yields false.
                            val originFile = File(originPath ?: "")
                            val originSize = originFile.length()  //原图大小
                            var messageType = MessageTypeEnum.PICTURE
                            var imageName: String
                            var imageType: String
                            /**
                             * 超过20M，作附件处理，不做图片压缩
                             */
                            val fileAbsPath = if (originSize > 20L * 1024 * 1024) {
                                // The threshold is 20 × 1024 × 1024 = 20,971,520 bytes, and the
                                // test is strictly greater. A 21 MB photo is sent as an attachment
                                // under its own file name without measuring its dimensions.
                                messageType = MessageTypeEnum.ATTACHMENT
                                imageName = originFile.name
                                // The source file's suffix, with "jpg" when orStr finds it empty.
                                imageType = getSuffix(imageName).orStr("jpg") ?: ""
                                getLocalFilePathForMessage(
                                    attaLocalId,
                                    messageType.typeCode,
                                    imageType,
                                    imageName,
                                    sessionId = cacheFolder.orStr(sessionId)
                                )
                            } else {
                                // A blank suffix is turned into null before the name is generated,
                                // so getLocalPictureName receives null rather than an empty
                                // string.
                                val originSuffix = getSuffix(originFile.name).ifBlank { null }
                                imageName = getLocalPictureName(
                                    attaLocalId,
                                    PictureSharpnessEnum.ORIGINAL,
                                    originSuffix
                                )
                                // The type comes from the generated local name, not from the
                                // source file.
                                imageType = getSuffix(imageName).orStr("jpg") ?: ""
                                getLocalPicturePath(
                                    attaLocalId,
                                    PictureSharpnessEnum.ORIGINAL,
                                    imageType,
                                    cacheFolder.orStr(sessionId)
                                )
                            }

                            // 图片拷贝
                            // The copy runs on the io scheduler, as the video's does, so a large file does not hold up
                            // the main thread. The message is built and sent back on the main thread.
                            Observable.fromCallable { originPath != null && RxFileTool.copy(originPath, fileAbsPath) }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext { isCopied ->
                                    if (isCopied) {
                                        // Size and path are taken from the copied file, not the
                                        // source.
                                        val copyFile = File(fileAbsPath)
                                        Logger.log(TAG, "文件大小:${copyFile.length()}")
                                        map["msgType"] = messageType.typeCode
                                        map["file"] = fileAbsPath
                                        map["size"] = copyFile.length()
                                        map["name"] = imageName
                                        map["type"] = imageType
                                        map["createTime"] = currT + media.num
                                        if (!media.content.isNullOrBlank()) map["content"] = media.content!!

                                        // 如果是附件直接发送，不发送接下来的图片信息获取
                                        if (messageType == MessageTypeEnum.ATTACHMENT) {
                                            // Attachments are sent at once, with no width or
                                            // height fields.
                                            WebSocketUtil.sendMessage(
                                                map,
                                                sessionId,
                                                sessionType,
                                                replyMsg,
                                                if (isMultipleReply) {
                                                    replyIdStr
                                                } else {
                                                    null
                                                },
                                                channelType = channelType,
                                                enableFlag = enableFlag,
                                                threadId = threadId,
                                                isThreadMsg = isThreadMsg,
                                            )
                                            // 发送完成后，递归调用下一个文件
                                            performSendMedia(
                                                activity, list, sessionId, sessionType, sendPos + 1, isTakePhoto,
                                                replyMsg, replyIdStr, isMultipleReply, channelType, enableFlag, isThreadMsg, threadId, currT
                                            )
                                            // Stops here so the picture-sizing path below does not
                                            // run for an attachment as well.
                                            return@doOnNext
                                        }

                                        // Measures the copy asynchronously, falling back to the
                                        // picker's width and height. Sending and recursion happen
                                        // inside the callback, so the next item waits until
                                        // measurement finishes.
                                        ImageLoader.loadSize(
                                            activity,
                                            copyFile,
                                            media.width,
                                            media.height
                                        ) { imgWidth, imgHeight ->
                                            if (imgWidth > 0 && imgHeight > 0) {
                                                //拍照时宽大于高则交换宽高
                                                if (isTakePhoto && (imgWidth > imgHeight)) {
                                                    // A landscape camera shot of 4000×3000 is sent as
                                                    // width 3000, height 4000.
                                                    map["width"] = imgHeight
                                                    map["height"] = imgWidth
                                                } else {
                                                    map["width"] = imgWidth
                                                    map["height"] = imgHeight
                                                }
                                            } else if (media.width > 0 && media.height > 0) {
                                                // Used when measurement gives no positive size. If
                                                // the picker sizes are also zero, the message
                                                // carries no width or height.
                                                map["width"] = media.width
                                                map["height"] = media.height
                                            }
                                            Logger.log(
                                                TAG,
                                                "sendDataMessage width:${imgWidth},height:${imgHeight}"
                                            )
                                            WebSocketUtil.sendMessage(
                                                map,
                                                sessionId,
                                                sessionType,
                                                replyMsg,
                                                if (isMultipleReply) {
                                                    replyIdStr
                                                } else {
                                                    null
                                                },
                                                channelType = channelType,
                                                enableFlag = enableFlag,
                                                threadId = threadId,
                                                isThreadMsg = isThreadMsg,
                                            )

                                            // 发送完成后，递归调用下一个文件
                                            performSendMedia(
                                                activity, list, sessionId, sessionType, sendPos + 1, isTakePhoto,
                                                replyMsg, replyIdStr, isMultipleReply, channelType, enableFlag, isThreadMsg, threadId, currT
                                            )
                                        }
                                        // Prevents the copy-failure toast and the second recursion
                                        // below from running after a successful copy.
                                        return@doOnNext
                                    }
                                    // When the copy fails, a toast is shown and the next item is started
                                    // from this call.
                                    showToast(R.string.toast_send_failed_to)
                                    // A failed copy still moves on, so one bad item does not stop
                                    // the rest of the batch.
                                    performSendMedia(
                                        activity, list, sessionId, sessionType, sendPos + 1, isTakePhoto,
                                        replyMsg, replyIdStr, isMultipleReply, channelType, enableFlag, isThreadMsg, threadId, currT
                                    )
                                }
                                .subscribe()
                            // Keeps the permission-denial handling below from running when
                            // permission was granted.
                            return@doOnNext
                        }
                        // 权限拒绝逻辑
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionHelper.imagePermission())) {
                            // Same settings prompt as the video branch. The batch stops here
                            // without going on to later items.
                            activity.requestPermissionDialog.show(
                                activity.getString(
                                    R.string.permission_allowed_title,
                                    activity.getString(R.string.permission_name_storage)
                                ),
                                activity.getString(
                                    R.string.permission_allowed_content,
                                    activity.getString(R.string.permission_name_storage)
                                )
                            ) {
                                goToSetting(activity)
                            }
                        }
                    }
                    .subscribe()
            }
        }
    }

    // --------------------------------------------------
    // 供外部调用的入口函数
    // --------------------------------------------------
    /**
     * 发送媒体队列（统一处理图片/视频/附件）
     */
    fun sendMediaList(
        activity: BaseActivity?,
        list: List<LocalMedia>,
        sessionId: String?,
        sessionType: Int?,
        isTakePhoto: Boolean = false,
        replyMsg: DBMessage? = null,
        replyIdStr: String? = null,
        isMultipleReply: Boolean = false,
        channelType: Int? = null,
        enableFlag: Int? = null,
        isThreadMsg: Boolean = false,
        threadId: String? = null
    ) {
        // Returns silently on a missing activity, session or type, or on an empty list. In that
        // case the picker cache is not cleared either.
        if (activity == null || list.isEmpty() || sessionId.isNullOrBlank() || sessionType == null) return

        // 启动递归发送流程，从第 0 个文件开始
        performSendMedia(
            activity, list, sessionId, sessionType, 0, isTakePhoto,
            replyMsg, replyIdStr, isMultipleReply, channelType, enableFlag, isThreadMsg, threadId
        )
    }
}
