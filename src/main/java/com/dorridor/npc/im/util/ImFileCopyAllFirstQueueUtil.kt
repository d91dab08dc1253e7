/*
 * Copies a batch of picked media into per-session message storage, then sends the items one at a
 * time as chat messages. sendMediaList sorts each item by MIME type, copies it to a path keyed by
 * a fresh local id, and collects FileQueueData records. performSendMedia walks that list by index.
 * For each item it asks for the matching permission, builds a data map and passes it to
 * WebSocketUtil.sendMapMessage, and only after that does it recurse to the next index, so messages
 * go out in list order. The picture selector's cache is cleared when the index runs past the end
 * of the list.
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
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.generateLocalFilePath
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getLocalPicturePath
import com.dorridor.npc.extension.getLocalPictureName
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.im.entity.FileQueueData
import com.dorridor.npc.util.MediaSaver
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.websocket.WebSocketUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.runBlocking

object ImFileCopyAllFirstQueueUtil {

	private const val TAG = "ImFileQueueUtil"

	fun sendMediaList(
		activity: BaseActivity?,
		list: List<LocalMedia>,
		sessionId:String?,
		sessionType:Int?,
		isTakePhoto: Boolean = false,
		replyMsg: DBMessage? = null,
		replyIdStr: String? = null,
		isMultipleReply: Boolean = false,
		channelType:Int? = null,
		enableFlag:Int? = null,
		isThreadMsg:Boolean = false,
		threadId:String? = null
	){
		// Returns without copying or sending anything when any required input is missing.
		if (activity == null || list.isEmpty() || sessionId.isNullOrBlank() || sessionType == null){
			return
		}

		// Everything in this block runs on the calling thread. That thread stays blocked until
		// every copy is done and the first send step has subscribed its permission request.
		runBlocking {
			val fileDataList: ArrayList<FileQueueData> = arrayListOf()
			list.forEach {
				// Each item gets its own local id, which names both its stored copy and the
				// message built from it later.
				val localId = WebSocketUtil.generateLocalId()
				val fileData = FileQueueData(localId, it)
				// Items that are neither video nor image are skipped and never reach the send
				// list.
				if (PictureMimeType.isHasVideo(it.mimeType)) {
					val filePath = it.realPath
					val suffix = getSuffix(filePath)
					var messagePath = generateLocalFilePath(
						MessageTypeEnum.VIDEO.typeCode,
						localId, suffix, sessionId = sessionId
					)

					// Only camera captures are saved to the album, and only while the setting
					// reads "1", which is its default.
					if (isTakePhoto) {
						if ("1" == DBManager.getSetting("setting_camera_video_auto_save", "1")) {
							MediaSaver.saveToAlbum(activity, filePath)
						}
					}
					// If the source is missing or the copy fails, the message points at the
					// original file instead, so a video item always reaches the list.
					if (!RxFileTool.isFileExists(filePath) || !RxFileTool.copy(
							filePath, messagePath
						)
					) {
						messagePath = filePath
					}

					val messageFile = File(messagePath)
					fileData.msgTypeEnum = MessageTypeEnum.VIDEO
					fileData.suffix = suffix
					fileData.fileName = messageFile.name
					fileData.fileSize = messageFile.length()
					fileData.path = messagePath
					fileDataList.add(fileData)
				} else if (PictureMimeType.isHasImage(it.mimeType)) {
					// The original flag wins over the compressed flag. Otherwise androidQToPath is
					// used, falling back to path when it is null.
					val filePath =
						if (it.isOriginal) {
							it.realPath
						} else if (it.isCompressed) {
							it.compressPath
						} else {
							it.androidQToPath ?: it.path
						}

					if (isTakePhoto) {
						if ("1" == DBManager.getSetting("setting_camera_photo_auto_save", "1")) {
							// The album copy always uses realPath, even when the file being sent
							// is the compressed one.
							MediaSaver.saveToAlbum(activity, it.realPath)
						}
					}

					val messageFile = File(filePath)
					val fileLength = messageFile.length()
					// Pictures over 20 MB are sent as attachments
					if (fileLength > 20 * 1024 * 1024) {
						val fileName = messageFile.name
						val suffix: String = getSuffix(fileName).orStr("jpg") ?: ""
						val messagePath = getLocalFilePathForMessage(
							localId, MessageTypeEnum.ATTACHMENT.typeCode, suffix, fileName,
							sessionId
						)
						fileData.msgTypeEnum = MessageTypeEnum.ATTACHMENT
						fileData.fileName = fileName
						fileData.suffix = suffix
						fileData.fileSize = fileLength
						// If the copy fails, the picture is left out of the send list and its
						// local id goes unused.
						if (RxFileTool.copy(filePath, messagePath)) {
							fileData.path = messagePath
							fileDataList.add(fileData)
						}
					} else {
						val sharpness = PictureSharpnessEnum.ORIGINAL
						val fileSuffix = getSuffix(messageFile.name).ifBlank { null }

						val pictureName = getLocalPictureName(localId, sharpness,
							fileSuffix
						)
						val suffix: String = getSuffix(pictureName).orStr("jpg") ?: ""
						val messagePath = getLocalPicturePath(
							localId = localId, pictureSharpnessEnum = sharpness, suffix = suffix,
							sessionId = sessionId
						)
						fileData.msgTypeEnum = MessageTypeEnum.PICTURE
						fileData.fileName = pictureName
						fileData.suffix = suffix
						fileData.fileSize = fileLength
						if (RxFileTool.copy(filePath, messagePath)) {
							fileData.path = messagePath
							fileDataList.add(fileData)
						}
					}

				}
			}

			// Sending starts at index 0. Each later index is reached from inside the previous
			// item's callbacks.
			performSendMedia(activity,
				fileDataList, sessionId, sessionType,
				0, isTakePhoto, replyMsg, replyIdStr, isMultipleReply,
				channelType, enableFlag, isThreadMsg, threadId)
		}
	}

	/**
	 * Sends the item at sendPos and then calls itself for sendPos + 1. currT is computed once, on
	 * the first call, and passed on unchanged, so every message's createTime is currT plus that
	 * item's num. For example, with currT 1000 and nums 1, 2 and 3, the times are 1001, 1002 and
	 * 1003.
	 */
	private fun performSendMedia(
		activity: BaseActivity,
		list: List<FileQueueData>,
		sessionId:String?,
		sessionType:Int,
		sendPos: Int = 0,
		isTakePhoto: Boolean = false,
		replyMsg: DBMessage? = null,
		replyIdStr: String? = null,
		isMultipleReply: Boolean = false,
		channelType:Int? = null,
		enableFlag:Int? = null,
		isThreadMsg:Boolean = false,
		threadId:String? = null,
		currT:Long = currentTimeAfterAdjust()
	){
		// getOrNull turns an index past the end into the signal that the whole list has been
		// handled.
		val sendData = list.getOrNull(sendPos)
		if (sendData == null){
			// Whole list sent: clear the picture selector's cache
			PictureCacheManager.deleteAllCacheDirFile(activity)

			return
		}

		val localMedia = sendData.localMedia
		Logger.log(TAG, "\u6587\u4ef6\u5730\u5740${localMedia.fileName}")
		val localPath = sendData.path
		// A blank path ends the chain here, so later items are not sent and the cache is not
		// cleared.
		if (localPath.isNullOrBlank()) {
			return
		}

		val localId = sendData.localId
		val suffix = sendData.suffix
		// The branch is chosen from the picked media's MIME type, not from msgTypeEnum. Oversized
		// pictures therefore take the image branch and are told apart there.
		if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
			PermissionHelper
				.requestVideoPermission(activity.mRxPermissions).doOnNext {
					if (it){
						// The thumbnail is decoded and saved on the io scheduler, and the message
						// is sent on the main thread. If decoding yields null, no thumbnail is
						// written, but the video is still sent.
						Observable.just(localPath).map {
							val thumbBitmap = ImageLoader.decodeBitmap(
								App.context, File(localPath), 400, 400
							)
							val thumbPath = getLocalPicturePath(
								localId = localId,
								pictureSharpnessEnum = PictureSharpnessEnum.THUMB,
								sessionId = sessionId
							)

							if (thumbBitmap != null) {
								RxImageTool.save(
									thumbBitmap, thumbPath, Bitmap.CompressFormat.JPEG
								)
							}
						}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.doOnNext {
								// The keys written here are the payload sendMapMessage receives
								// for a video message.
								val sendMap = mutableMapOf<String, Any>()
								sendMap["localId"] = localId

								sendMap["videoOriginPath"] = localPath
								sendMap["videoUriString"] = localMedia.path

								sendMap["type"] = suffix ?: ""
								sendMap["msgType"] = MessageTypeEnum.VIDEO.typeCode
								sendMap["name"] = sendData.fileName ?: ""

								sendMap["size"] = sendData.fileSize
								sendMap["duration"] = localMedia.duration
								// getVideoSize is called twice, once for width and once for
								// height.
								sendMap["width"] = MediaUtils.getVideoSize(
									activity, localPath
								).width
								sendMap["height"] = MediaUtils.getVideoSize(
									activity, localPath
								).height

								sendMap["createTime"] = currT + localMedia.num
								if (!localMedia.content.isNullOrBlank()){
									sendMap["content"] = localMedia.content!!
								}
								// replyMsg is always passed, but replyIdStr is forwarded only for
								// a multiple reply.
								WebSocketUtil.sendMapMessage(
									dataMap = sendMap, sessionId = sessionId, sessionType = sessionType,
									replyMsg = replyMsg,
									replyIdStr = if (isMultipleReply)replyIdStr else null
								)

								// The recursive call sits inside the send callback, so the next
								// item's permission request starts only after this message has
								// been handed off.
								performSendMedia(activity, list, sessionId, sessionType, sendPos + 1, isTakePhoto, replyMsg, replyIdStr,
									isMultipleReply,
									channelType, enableFlag, isThreadMsg, threadId, currT)
							}.subscribe()
					}else{
						// On a denial where no rationale should be shown, a dialog offers to open
						// the app settings; otherwise nothing is shown. Either way, no later item
						// is sent.
						if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionHelper.videoPermission())) {
							activity.requestPermissionDialog.show(
								activity.getString(R.string.permission_allowed_title, activity.getString(
										R.string.permission_name_storage
									)),
								activity.getString(R.string.permission_allowed_content,
									activity.getString(R.string.permission_name_storage)),
							){
								activity.goToSetting()
							}
						}
					}
				}.subscribe()
		} else if (PictureMimeType.isHasImage(localMedia.mimeType)){
			PermissionHelper
				.requestImagePermission(activity.mRxPermissions).doOnNext { granted->
					if (granted){
						// This map follows the same key layout as the video map, with the copied
						// file's path stored under "file".
						val dataMap = mutableMapOf<String, Any>()
						dataMap["localId"] = localId

						val messageType = sendData.msgTypeEnum

						val messageFile = File(localPath)
						Logger.log(TAG, "文件大小:${sendData.fileSize}")
						dataMap["msgType"] = messageType.typeCode
						dataMap["file"] = localPath
						dataMap["size"] = sendData.fileSize
						dataMap["name"] = sendData.fileName ?: ""
						dataMap["type"] = suffix ?: ""
						dataMap["createTime"] = currT + localMedia.num
						if (!localMedia.content.isNullOrBlank()){
							dataMap["content"] = localMedia.content!!
						}

						// Attachments skip reading the image size and are sent at once.
						if (messageType == MessageTypeEnum.ATTACHMENT) {
							WebSocketUtil.sendMapMessage(
								dataMap = dataMap, sessionId = sessionId, sessionType = sessionType,
								replyMsg = replyMsg,
								replyIdStr = if (isMultipleReply)replyIdStr else null
							)
							performSendMedia(activity, list, sessionId, sessionType, sendPos + 1, isTakePhoto, replyMsg, replyIdStr,
								isMultipleReply,
								channelType, enableFlag, isThreadMsg, threadId, currT)
						} else {
							// The picker's width and height are passed in along with the file, and
							// the callback delivers the dimensions that were read.
							ImageLoader.readImageSize(
								activity,
								messageFile,
								localMedia.width,
								localMedia.height
							) { width, height ->
								if (width > 0 && height > 0) {
									// Taken photos are reported in portrait orientation
									if (isTakePhoto && width > height) {
										// Landscape camera shots are swapped to portrait, so
										// 4000×3000 is sent as width 3000 and height 4000.
										dataMap["width"] = height
										dataMap["height"] = width
									} else {
										dataMap["width"] = width
										dataMap["height"] = height
									}
								} else if (localMedia.width > 0 && localMedia.height > 0) {
									dataMap["width"] = localMedia.width
									dataMap["height"] = localMedia.height
								}

								Logger.log(TAG, "sendDataMessage width:$width,height:$height")
								WebSocketUtil.sendMapMessage(
									dataMap = dataMap, sessionId = sessionId, sessionType = sessionType,
									replyMsg = replyMsg,
									replyIdStr = if (isMultipleReply)replyIdStr else null
								)
								// The next item starts only from inside the size callback, after
								// this picture's message is sent.
								performSendMedia(activity, list, sessionId, sessionType, sendPos + 1,
									isTakePhoto, replyMsg, replyIdStr,
									isMultipleReply,
									channelType, enableFlag, isThreadMsg, threadId, currT)
							}

						}
					}else{
						// Same denial handling as for video, including the storage permission
						// wording.
						if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionHelper.imagePermission())) {
							activity.requestPermissionDialog.show(
								activity.getString(R.string.permission_allowed_title, activity.getString(
									R.string.permission_name_storage
								)),
								activity.getString(R.string.permission_allowed_content,
									activity.getString(R.string.permission_name_storage)),
							){
								activity.goToSetting()
							}
						}
					}
				}.subscribe()
		}
	}

}
