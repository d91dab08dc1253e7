/*
 * Extension helpers on Context for chat screens: they route a chat item to the right screen,
 * choose and load picture or video thumbnails for chat messages and start their downloads, hash
 * strings into colour-array indices, and open URLs, files, settings and activities. The
 * field-based chatToInfo overload builds a ChatInfoData and hands it to the data-based one, which
 * does all the routing. showIMImg gets picture paths from getShowIMImgPath, and getFullNameColor
 * relies on getSum, while getTimelineColor repeats the same base-16 fold inline. Several launchers
 * catch start failures and print them or show a toast instead of throwing.
 */
package com.dorridor.npc.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import analytics.AgentTracker
import app.language.LanguageUtils
import chat.media.MsgMediaHelper
import com.luck.picture.lib.language.PictureLanguageUtils
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.PlatformTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.ui.TransparentSessionLockActivity
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.MDViewActivity
import com.dorridor.npc.ui.activity.PDFViewActivity
import com.dorridor.npc.ui.followups.FollowUpsActivity
import com.dorridor.npc.util.ChatLockUtil
import filepicker.MimeTypes
import java.io.File
import java.util.LinkedHashMap

/**
 * Forwards the event to AgentTracker; a call without a map gets a fresh empty LinkedHashMap each
 * time.
 */
internal fun Context.addAgentBySensors(behaviorId: String, map: Map<String, Any?> = LinkedHashMap()) {
    AgentTracker.Events.sendEventDefaults(behaviorId, map)
}

internal fun Context?.chatToInfo(chatInfoData: ChatInfoData?, isCheckLock: Boolean = true, isOpenHome: Boolean = false, lastChatInfoData: ChatInfoData? = null, addToBackStackHistory: Boolean = false, isOpenGroupInfo: Boolean = false, isForceOpenHome: Boolean = false) {
    // A null context or chat item makes the whole routing a no-op.
    if (this == null || chatInfoData == null) {
        return
    }
    if (isCheckLock) {
        // A locked session opens the lock screen with the chat item and stops here, so routing
        // never continues past a lock unless isCheckLock is false.
        if (ChatLockUtil.isSessionLocked(chatInfoData.relatedId ?: "")) {
            TransparentSessionLockActivity.Launcher.start(this, chatInfoData)
            return
        }
    }
    // The chat is only opened when its task type is known, and, for organization or platform
    // tasks, when the subtype is null or known to SystemTypeEnum or PlatformTypeEnum. Anything
    // else falls through to the toast asking the user to update.
    if (TaskTypeEnum.isExist(chatInfoData.taskTypeEnum.taskTypeCode) && (chatInfoData.taskTypeEnum.taskTypeCode != TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode || chatInfoData.subTaskTypeEnum == null || SystemTypeEnum.isExist(chatInfoData.subTaskTypeEnum)) && (chatInfoData.taskTypeEnum.taskTypeCode != TaskTypeEnum.TASK_PLATFORM.taskTypeCode || chatInfoData.subTaskTypeEnum == null || PlatformTypeEnum.isExist(chatInfoData.subTaskTypeEnum))) {
        // An organization chat with the FLAGS subtype opens the follow-ups screen and not a chat
        // detail.
        if (chatInfoData.taskTypeEnum == TaskTypeEnum.TASK_CHAT_ORGANIZATION && chatInfoData.subTaskTypeEnum != null && chatInfoData.subTaskTypeEnum == SystemTypeEnum.FLAGS.typeCode) {
            FollowUpsActivity.start(this)
            return
        }
        // System tasks opened from home put the chat list under the detail unless a detail screen
        // is already current, then open the detail without the back-stack or group-info options.
        if (isOpenHome && TaskTypeEnum.isSystem(chatInfoData.taskTypeEnum.taskTypeCode)) {
            if (getCurrentActivity() !is ChatDetailActivity) {
                ChatListActivity.IntentHelper.startChatList(this, null)
            }
            ChatDetailActivity.APIs.actionStart(this, chatInfoData, chatInfoData.taskTypeEnum.taskTypeCode)
            return
        }
        val currentActivity = getCurrentActivity()
        // The chat list is started first when forced, when there is no current activity, or when
        // opening from home while neither the list nor a detail screen is on top.
        if (isForceOpenHome || currentActivity == null || (isOpenHome && currentActivity !is ChatListActivity && currentActivity !is ChatDetailActivity)) {
            ChatListActivity.IntentHelper.startChatList(this, null)
        }
        // openColumn is only ever switched on here, for a non-empty columnId when group info is
        // not requested; it is never cleared, so a true value on the incoming data survives.
        if (!(chatInfoData.columnId == null || chatInfoData.columnId!!.length == 0 || isOpenGroupInfo)) {
            chatInfoData.openColumn = true
        }
        ChatDetailActivity.APIs.actionStart(this, chatInfoData, chatInfoData.taskTypeEnum.taskTypeCode, lastChatInfoData, addToBackStackHistory, isOpenGroupInfo)
        return
    }
    showToast(R.string.toast_please_update_version)
}

/**
 * Returns the local file path when the message file is present. For secret chats it returns the
 * secret thumbnail path only if a non-empty thumbnail is set, otherwise null. For other chats it
 * returns orStr of the thumbnail and the source.
 */
internal fun Context.getShowIMImgPath(isExist: Boolean, msg: DBMessage): String? {
    var imgPath: String?
    if (isExist) {
        imgPath = getLocalFilePathForMessage(msg)
    } else if (TaskTypeEnum.isSecretChat(msg.sessionType)) {
        imgPath = null
        if (msg.file != null) {
            if (msg.file!!.thumbnail != null && msg.file!!.thumbnail!!.length > 0) {
                imgPath = getSecretThumbnailPathForMessage(msg)
            }
        }
    } else {
        imgPath = orStr(msg.file?.thumbnail, msg.file?.source)
    }
    return imgPath
}

internal fun Context?.chatToInfo(relatedId: String, taskType: Int, timelineStatusEnum: TimelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C, title: String? = null, count: Int? = null, subTaskTypeEnum: Int? = null, columnId: String? = null, channelType: Int = ChannelTypeEnum.TANKA.type, targetMsgId: String? = null, targetMsgTime: Long? = null, isOpenColumn: Boolean = false) {
    // Null title and targetMsgId become empty strings and a null count becomes 0, then routing
    // uses the other overload's defaults, including the lock check.
    this.chatToInfo(
        ChatInfoData(relatedId, TaskTypeEnum.getTaskTypeEnum(taskType), timelineStatusEnum, title
            ?: "", count = count ?: 0, targetMsgTime = targetMsgTime, targetMsgId = targetMsgId
            ?: "", subTaskTypeEnum = subTaskTypeEnum, columnId = columnId, channelType = channelType, openColumn = isOpenColumn)
    )
}

internal fun Context?.getActionBarSize(): Int {
    // Returns 0 for a null context or when the theme has no actionBarSize attribute; otherwise the
    // theme dimension is converted to pixels with the display metrics.
    return if (this == null) {
        0
    } else {
        var actionBarSize = 0
        val tv = TypedValue()
        if (this.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, this.resources.displayMetrics)
        } else {
            actionBarSize
        }
    }
}

internal fun Context.getFullNameColor(vararg str: String): String {
    val colors = this.resources.getStringArray(R.array.im_array_fullname_colors)
    val num: Long = getSum(*str)
    // Only the last four decimal digits pick the colour: a sum of 123456 gives "3456", so with 10
    // colours the index is 3456 % 10 = 6. Shorter sums are used whole.
    val colorPosition = if (num.toString().length > 4) {
        num.toString().substring(num.toString().length - 4).toInt()
    } else {
        num.toInt()
    }
    return colors[colorPosition % colors.size]
}

fun Context.getPoint(): Point {
    val point = Point()
    val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // getSize gives the app's usable display area, while getRealPoint below uses getRealSize, the
    // full physical display size.
    windowManager.defaultDisplay.getSize(point)
    return point
}

fun Context.getRealPoint(): Point {
    val point = Point()
    val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealSize(point)
    return point
}

internal fun Context.getTimelineColor(str: String): String {
    val colors = this.resources.getStringArray(R.array.dsc_array_solid_colors)
    val sequence = parseAscii(str)
    var num = 0L
    for (i in 0 until sequence.length) {
        // The same base-16 fold as getSum, applied to a single string.
        num = num * 16 + hex2Decimal(sequence[i])
    }
    // Same last-four-digits rule as getFullNameColor; with 12 colours, position 3456 maps to 3456
    // % 9 = 0.
    val colorPosition = if (num.toString().length > 4) {
        num.toString().substring(num.toString().length - 4).toInt()
    } else {
        num.toInt()
    }
    return colors[colorPosition % (colors.size - 3)] // 不使用最后三种颜色
}

internal val Context.versionCode: Long
    get() {
        try {
            val packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            // From Android P on, the long version code is read; older releases widen the int code.
            // Any lookup failure yields 0.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: Exception) {
            return 0
        }
    }

/**
 * 打开浏览器
 *
 * @param url url
 */
internal fun Context.openBrowser(url: String?) {
    if (url.isNullOrEmpty()) {
        return
    }
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(url)
    // A URL that already starts with http, including https, is never re-prefixed.
    if (intent.resolveActivity(packageManager) == null && !url.startsWith("http")) { // 无应用可处理时补上 http 前缀
        intent.data = Uri.parse("http://$url")
    }
    try {
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

internal fun Context.openFile(file: File) {
    val filePath = file.path
    // PDF and Markdown files open in in-app viewers and never reach the external ACTION_VIEW path.
    when {
        ImageSaver.isPdfFile(filePath) -> PDFViewActivity.PdfLauncher.start(this, file)
        ImageSaver.isMarkdownFile(filePath) -> MDViewActivity.IntentHelper.start(this, file)
        // On the Google production build, restricted file types are refused with a toast and no
        // intent is sent.
        isProdGoogle() && ImageSaver.isRestrictedFile(filePath) -> showToast(getCurrentActivity()?.getString(R.string.toast_no_find_open_app))
        else -> {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // NEW_TASK lets a non-Activity context start the viewer, and the read grant lets
                // the receiving app read the content URI made by RxFileTool.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(RxFileTool.getUriForFile(this, file), MimeTypes.getMimeType(filePath))
                this.startActivity(intent)
            } catch (e: Exception) {
                // Any failure to build or start the viewer intent, for example no app for the MIME
                // type, ends in the same toast.
                showToast(getCurrentActivity()?.getString(R.string.toast_no_find_open_app))
            }
        }
    }
}

internal fun Context?.apkOpenWebURl() {
    // Falls back to the application context when called on null.
    val context = this ?: App.getContext()
    showToast(context.getString(R.string.miro_buy_apk_tips))
    context.openBrowser("https://purchase.example/subscription")
}

internal fun finishAllActivityBySkip(cls: Class<out Activity>) {
    // Finishes every activity in the RxKit stack whose class is not exactly cls; subclasses of cls
    // are finished too.
    if (RxActivityTool.getActivityStack() != null) {
        val activities: MutableIterator<Activity> = RxActivityTool.getActivityStack()!!.iterator()
        while (activities.hasNext()) {
            val next: Activity = activities.next()
            if (next.javaClass != cls) {
                next.finish()
            }
        }
    }
}

internal fun Context?.goToGpsSetting() {
    if (this != null) {
        // Opens the system location-source settings screen; a null context does nothing.
        this.startActivity(Intent().setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}

internal fun Context.showIMImg(isExist: Boolean, msg: DBMessage, imageView: ImageView, imgSizeTv: View? = null, playVideoIv: ImageView? = null, width: Int = 0, height: Int = 0, isExistShowBlur: Boolean = false, isNotExistShowBlur: Boolean = false, isAutoDownload: Boolean = true) {
    // Any message type other than PICTURE is handled as a video in the else branch.
    if (msg.type == MessageTypeEnum.PICTURE.typeCode) {
        /*加载图片*/
        val imgPath = getShowIMImgPath(isExist, msg)
        // The failure image is shown only for a file that has not expired and whose download is
        // recorded as failed, or for a message that is not local and failed to send; the size
        // label is hidden then.
        if (!msg.isFileExpired() && (DBManager.isExistMsgDownFailed(msg) || (!isExist && msg.status == MessageSendStatusEnum.FAIL.statusCode))) {
            imageView.setImageResource(R.drawable.img_default_fail)
            imgSizeTv?.visibility = View.GONE
        } else {
            when {
                isExist -> {
                    if (!isExistShowBlur) {
                        // Local pictures are loaded at the requested width and height unless blur
                        // is asked for.
                        ImageLoader.loadImage(this, imgPath, imageView, width = width, height = height)
                    } else {
                        ImageLoader.loadBlur(this, imgPath, imageView, 0)
                    }
                }
                else -> {
                    // For secret chats whose thumbnail path is set but not yet on disk, the
                    // thumbnail download starts before the image load.
                    if (TaskTypeEnum.isSecretChat(msg.sessionType) && imgPath != null && imgPath.isNotEmpty() && !File(imgPath).exists()) {
                        MsgMediaHelper.startDownloadThumbnail(msg); /*图片缩略图下载*/
                    }
                    if (!isNotExistShowBlur) {
                        ImageLoader.loadImage(this, imgPath, imageView)
                    } else {
                        ImageLoader.loadBlur(this, imgPath, imageView, 0)
                    }
                    // Unless auto-download is off or the file has expired, the full picture
                    // download starts after the thumbnail is shown.
                    if (isAutoDownload && !msg.isFileExpired()) {
                        MsgMediaHelper.startDownloadMsg(msg)
                    }
                }
            }
        }
    } else {
        /*加载视频*/  /*视频显示：视频缩略图---》视频-->默认图片*/
        var localThumbPath: String? = null /*视频缩略图*/
        // A local thumbnail is only looked for when the message has a localId; a path whose file
        // is missing is dropped back to null.
        if (msg.localId != null) {
            localThumbPath = if (TaskTypeEnum.isSecretChat(msg.sessionType)) {
                if (msg.file?.thumbnail != null && msg.file!!.thumbnail!!.length > 0) {
                    getSecretThumbnailPathForMessage(msg)
                } else {
                    null
                }
            } else {
                getLocalPicturePath(msg.localId!!, PictureSharpnessEnum.THUMB, sessionId = msg.sessionId)
            }
            if (localThumbPath == null || localThumbPath.length <= 0 || !File(localThumbPath).exists()) {
                localThumbPath = null
            }
        }

        if (!msg.isFileExpired() && (DBManager.isExistMsgDownFailed(msg) || (!isExist && msg.status == MessageSendStatusEnum.FAIL.statusCode))) {
            imageView.setImageResource(R.drawable.video_default_fail)
            imgSizeTv?.visibility = View.GONE
            playVideoIv?.visibility = View.GONE
        } else {
            var filepath: String? = null /*已经下载的视频路径*/
            if (isExist) {
                filepath = this.getLocalFilePathForMessage(msg)
            }
            // Thumbnail candidates go to orStr in this order: local thumbnail, remote thumbnail,
            // downloaded video, remote source.
            var thumbPath = orStr(localThumbPath, msg.file?.thumbnail, filepath, msg.file?.source /*缩略图路径*/)
            // When the chosen path is the remote video source itself, the placeholder is the video
            // failure image; otherwise it is the default image.
            val defId = if (thumbPath == msg.file?.source) {
                R.drawable.video_default_fail
            } else {
                R.drawable.img_defult_img
            }
            // Secret chats without a local thumbnail start the thumbnail download on every bind.
            if (TaskTypeEnum.isSecretChat(msg.sessionType) && localThumbPath.isNullOrEmpty()) {
                MsgMediaHelper.startDownloadThumbnail(msg); /*视频缩略图下载*/
            }

            // Blur choice follows isExistShowBlur when the video or its thumbnail is local, and
            // isNotExistShowBlur otherwise. Only the not-local branch may start the video
            // download.
            if (isExist || localThumbPath != null) {
                if (!isExistShowBlur) {
                    ImageLoader.loadImageWithPlaceholder(this, thumbPath, imageView, 0, placeholderRes = defId, needAuth = MsgMediaHelper.needsAuthHeader(msg))
                } else {
                    ImageLoader.loadBlurWithPlaceholder(this, thumbPath, imageView, 0, defId, MsgMediaHelper.needsAuthHeader(msg))
                }
            } else {
                if (!isNotExistShowBlur) {
                    ImageLoader.loadImageWithPlaceholder(this, thumbPath, imageView, 0, placeholderRes = defId, needAuth = MsgMediaHelper.needsAuthHeader(msg))
                } else {
                    ImageLoader.loadBlurWithPlaceholder(this, thumbPath, imageView, 0, defId, MsgMediaHelper.needsAuthHeader(msg))
                }
                if (isAutoDownload && !msg.isFileExpired()) {
                    MsgMediaHelper.startDownloadMsg(msg)
                }
            }
        }
    }
}

/**
 * Each string goes through parseAscii and is folded as base 16 with hex2Decimal digits; for digit
 * values 1 then 10 that gives 1 * 16 + 10 = 26. The per-string values are then summed, and no
 * strings give 0.
 */
fun getSum(vararg str: String): Long {
    var sum = 0L
    for (s in str) {
        val sequence = parseAscii(s)
        var value = 0L
        for (i in 0 until sequence.length) {
            value = value * 16 + hex2Decimal(sequence[i])
        }
        sum += value
    }
    return sum
}

/** getSum of one string (a name, for its avatar colour). */
fun String.getSum(): Long = getSum(*arrayOf(this))

internal fun Context.startActivity(intent: Intent) {
    try {
        // Kotlin resolves this call to Context's member startActivity, because members take
        // precedence over extensions. Start failures are printed, not thrown.
        this.startActivity(intent)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

internal fun Context.setLanguage(context: Context) {
    // Applies the language stored for the given context to the picture library; the receiver
    // itself is not used.
    PictureLanguageUtils.setAppLanguage(context, LanguageUtils.getLanguage(context))
}
