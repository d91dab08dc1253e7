/*
 * Handles taps on chat content: opening an arena room, starting a voice or video call after
 * runtime permission checks, copying an image to the clipboard, forwarding a message, opening a
 * contact card, and a bottom menu that saves selected messages to a memo, the album, the calendar,
 * a contact's info or the docs. The object holds no fields, so each entry point is independent.
 * Anything that outlives one call lives in closures, such as the flags and selection that the menu
 * callbacks capture. Network calls, image loads and downloads report back through callbacks, which
 * dismiss the loading dialog and show the toast.
 */
package com.dorridor.npc.im.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isCanEditWiki
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.checkInvalid
import com.dorridor.npc.extension.getCurrentActivity
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.isFileExpired
import com.dorridor.npc.extension.isSupportSaveToWikiForFiles
import com.dorridor.npc.extension.removeMarkdown
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.ui.ai.arena.ArenaChatPage
import com.dorridor.npc.ui.ai.arena.ArenaDetailsActivity
import com.dorridor.npc.ui.contacts.detail.UsersDetailActivity
import com.dorridor.npc.ui.sparks.dialog.CalendarCreateDialog
import com.dorridor.npc.ui.sparks.list.SparksActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.ErrorHelper
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.voip.module.AudioManagerUtil
import com.dorridor.npc.voip.module.VoipApiUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import app.dialog3.NotifyRequestDialog
import app.wiki.upload.WikiUploadDialog
import chat.media.MsgMediaHelper
import arena.ArenaStatus
import loading.showLoadingDialogDefaults
import java.util.Date

object ImClickUtil {

    /**
     * 圆桌卡片点击事件
     * isCompleted 是否已结束
     */
    fun arenaCardClick(context: Context, arenaRoomId: String? = null, isCompleted: Boolean = false) {
        // A null or blank room id does nothing. A finished room opens its details page directly
        // with no network call, while an unfinished one is fetched first to learn its current
        // status.
        if (arenaRoomId.isNullOrBlank()) return
        if (isCompleted) {
            ArenaDetailsActivity.Launcher.launch(context, arenaRoomId)
        } else {
            // The loading dialog and the API callback need a BaseActivity. When the given context
            // is not one, the current activity is used instead, and if that is missing or of
            // another type the click is silently dropped.
            val activity: BaseActivity = when (context) {
                is BaseActivity -> context
                else -> getCurrentActivity() as? BaseActivity ?: return
            }

            // The dialog is shown before the request and dismissed in both onSuccess and onFailed,
            // so it never stays up after the call ends.
            activity.showLoadingDialogDefaults()
            ApiManager.INSTANCE.arenaDetail(arenaRoomId, object : ApiCallback<BaseDataBean<ArenaRoom>>() {
                override fun onSuccess(t: BaseDataBean<ArenaRoom>) {
                    activity.dismissLoadingDialog()
                    // The status is read from the fresh server data, not from the caller's
                    // isCompleted flag. A room that ended since the card was drawn therefore opens
                    // the details page rather than the chat page.
                    if (ArenaStatus.isInProgress(t.data?.status)) {
                        ArenaChatPage(activity).show(t.data)
                    } else {
                        ArenaDetailsActivity.Launcher.launch(context, arenaRoomId)
                    }
                }

                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    showToastFailed(e)
                }
            }, activity)
        }
    }

    /**
     *  检查语音视频权限
     */
    fun checkCallPermission(
        activity: BaseActivity,
        id: String?,
        title: String?,
        headUrl: String?,
        isVideoCall: Boolean = false
    ) {
        // A missing peer id aborts before any permission prompt is shown.
        if (id.isNullOrEmpty()) {
            return
        }
        // The microphone, camera and Bluetooth requests run only inside the callback of the
        // notification permission step, so they always come after it.
        VoipModule.INSTANCE.requestNotificationPermission(activity) {
            // On SDK 31 and above, with Bluetooth audio on, BLUETOOTH_CONNECT is added to the
            // request. The camera is asked for when it is a video call or when
            // VoipApiUtils.isAllPermission() is true.
            val observable = if (Build.VERSION.SDK_INT >= 31 && AudioManagerUtil.isOpenBluetooth()) {
                if (VoipApiUtils.isAllPermission() || isVideoCall) {
                    activity.mRxPermissions.request(android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.CAMERA, android.Manifest.permission.BLUETOOTH_CONNECT)
                } else {
                    activity.mRxPermissions.request(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.BLUETOOTH_CONNECT)
                }
            } else {
                if (VoipApiUtils.isAllPermission() || isVideoCall) {
                    activity.mRxPermissions.request(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
                } else {
                    activity.mRxPermissions.request(android.Manifest.permission.RECORD_AUDIO)
                }
            }
            // The lambda gets one Boolean per request. When it is false, the branches below check
            // which permission is still missing, in the order microphone, then Bluetooth connect,
            // then camera, and show a settings prompt only for the first one found.
            observable.doOnNext { audioPermission ->
                // 有麦克权限才能拨打电话
                if (audioPermission) {
                    // 不能重复拨打电话
                    if (!ClickGuard.check()) {
                        // The call is always started as a single-chat task, with the id, title and
                        // avatar passed through unchanged.
                        VoipModule.INSTANCE.startCall(
                            TaskTypeEnum.TASK_CHAT_SINGLE,
                            id, title, headUrl, isVideoCall
                        )
                    }
                } else {
                    // Each prompt is built from the same title template with a different
                    // permission name, and its confirm action opens the app's system settings
                    // page.
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        val notificationDialog = NotifyRequestDialog(activity)
                        notificationDialog.show(
                            activity.getString(
                                R.string.permission_allowed_title,
                                activity.getString(R.string.permission_name_microphone)
                            ),
                            activity.getString(R.string.permission_audio)
                        ) {
                            goToSetting(activity)
                        }
                    } else if (Build.VERSION.SDK_INT >= 31 && AudioManagerUtil.isOpenBluetooth() && App.appContext
                            .checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        val notificationDialog = NotifyRequestDialog(activity)
                        notificationDialog.show(
                            activity.getString(
                                R.string.permission_allowed_title,
                                activity.getString(R.string.permission_name_blue)
                            ),
                            activity.getString(R.string.permission_bluetooth)
                        ) {
                            //提示去开启蓝牙
                            VoipModule.INSTANCE.mIsOpenToSetting = true
                            // The flag is set before leaving for settings, so VoipModule can tell
                            // the user went there for Bluetooth.
                            goToSetting(activity)
                        }
                    } else if ((isVideoCall || VoipApiUtils.isAllPermission()) &&
                        ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //提示去开启相机
                        val notificationDialog = NotifyRequestDialog(activity)
                        // This runs only when the camera was part of the request (a video call or
                        // isAllPermission) and is still denied.
                        notificationDialog.show(
                            activity.getString(
                                R.string.permission_allowed_title,
                                activity.getString(R.string.permission_name_camera)
                            ),
                            activity.getString(R.string.permission_camera)
                        ) {
                            goToSetting(activity)
                        }
                    }
                }
            }.subscribe()
        }
    }

    /**
     * 复制图片到剪贴板
     */
    fun copyBitmapToClipboard(context: Context, bitmap: Bitmap): Boolean {
        // Returns true only when the image got a MediaStore uri. In that case the clipboard holds
        // a content uri pointing at the saved file, not the bitmap itself.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val uri = saveBitmapToMediaStore(context, bitmap)
        if (uri != null) {
            // ClipData.newUri uses the content resolver to look up the uri's MIME type for the
            // clip description.
            val clip = ClipData.newUri(context.contentResolver, "Image", uri)
            clipboard.setPrimaryClip(clip)
        }
        return uri != null
    }

    /**
     * 将图片保存到媒体库
     */
    private fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap): Uri? {
        // Writes the bitmap as a new PNG row in shared external images and returns its uri, or
        // null when the insert fails.
        val resolver = context.contentResolver
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val contentValues = ContentValues().apply {
            // The current time in milliseconds makes each file name distinct, so repeated copies
            // add new files instead of overwriting one.
            put(MediaStore.Images.Media.DISPLAY_NAME, "clipboard_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH puts the file under Pictures/ClipboardTemp in shared storage.
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/ClipboardTemp")
        }

        // The row is inserted first and the pixels are streamed into it afterwards, at PNG quality
        // 100, with the stream closed by use.
        return resolver.insert(collection, contentValues)?.also { uri ->
            context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
        }
    }

    /**
     * 复制照片到剪贴板
     */
    fun copyPhotoToClipboard(context: Context, localPath: String?) {
        // An empty or null path returns quietly without a toast. Every other outcome ends in
        // exactly one toast from the load callback.
        if (localPath.isNullOrEmpty()) return
        ImageLoader.loadBitmap(context,localPath){ bitmap ->
            if (bitmap == null) {
                showToast(R.string.toast_copy_failed)
                return@loadBitmap
            }
            // A bitmap that loaded but could not be written to the media store shows the same
            // failure toast as a failed load.
            if (!copyBitmapToClipboard(context, bitmap)) {
                showToast(R.string.toast_copy_failed)
                return@loadBitmap
            }
            showToast(R.string.toast_copy_success)
        }
    }

    /**
     * 转发消息
     */
    fun forwardMsg(activity: BaseActivity, msg: DBMessage?) {
        // Wraps the single message in a ForwardBean and opens the chat picker. Sending happens
        // from the picker's next step, not here.
        if (null == msg) return
        val forwardBean = ForwardBean()
        forwardBean.selectMsgList.add(msg)
        forwardBean.taskType = msg.sessionType
        // With no open chat, the current chat type falls back to 0 and the id to an empty string.
        forwardBean.currType = App.chatInfoData?.taskTypeEnum?.taskTypeCode ?: 0
        forwardBean.currId = App.chatInfoData?.relatedId ?: ""
        forwardBean.headImgUrl = AccountManager.instance.headImgThumbnailUrl
        forwardBean.fullName = AccountManager.instance.fullName
        forwardBean.deviceId = DeviceIdProvider.getDeviceId(activity)
        // This check runs after the message is added to selectMsgList. For a contact card, the
        // card's full name becomes the forwarded text.
        if (ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD == forwardBean.forwardContentTypeEnum) {
            forwardBean.content = msg.card?.fullName
        }
        // The extend id and card user id are copied even when null. For non-card messages the card
        // user id is simply null.
        forwardBean.id = msg.extend?.id
        forwardBean.userId = msg.card?.userId

        val dialog = SelectChatsDialog(activity)
        dialog.show(
            forwardBean,
            false,
            activity.getString(R.string.common_btn_next),
            true
        )
    }

    /**
     * 打开联系卡片页面
     */
    fun openContactCard(context: Context, userId: String?, msgId: String? = null) {
        // Blank ids and failed network checks stop here. The assistant and two fixed ids open a
        // chat instead of a profile.
        if (userId.isNullOrBlank()) return
        if (!isCheckNetworkToast(true)) return
        // The assistant account opens a bot chat with the assistant subtype, not a user detail
        // page.
        if (userId == DBContactsManage.getDBAssistantId()) {
            context.chatToInfo(
                userId, TaskTypeEnum.TASK_BOT.taskTypeCode, subTaskTypeEnum = MomanTypeEnum.ASSISTANT.typeCode
            )
        } else if (userId == "67bfd60c6ca56f20152d4074" || userId == "67cfa8922c916f8cbd5fa6d3") {
            // Both fixed ids open an organization third-party chat. The second id selects the
            // CHATGPT channel and the first selects DEEPSEEK.
            context.chatToInfo(
                userId,
                TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode,
                subTaskTypeEnum = SystemTypeEnum.THIRD_CHAT.typeCode,
                channelType = if (userId == "67cfa8922c916f8cbd5fa6d3") ChannelTypeEnum.CHATGPT.type else ChannelTypeEnum.DEEPSEEK.type
            )
        } else {
            // All other users open the detail page, and msgId is passed on as blockMsgId.
            UsersDetailActivity.Launcher.launchWithBlock(context, userId, blockMsgId = msgId)
        }
    }

    /**
     * 弹出保存选项菜单
     */
    fun saveToMemory(
        forwardBean: ForwardBean?,
        activity: BaseActivity?,
        isShowSaveAsFriendsInfo: Boolean = true,
        isShowSaveToMemo: Boolean = true,
        isShowSaveToCalendar: Boolean = true,
        isShowSaveToDocsAndImages: Boolean = true,
        resetBlock: () -> Unit = {},
    ) {
        // Needs both a bean and an activity. An empty selection shows a toast and builds no menu.
        if (null == forwardBean || null == activity) return
        if (forwardBean.selectMsgList.isNullOrEmpty()) {
            showToast(activity.getString(R.string.toast_select_empty_save_to_memory))
            return
        }
        // The builder has numbered menu slots. Calendar, friends info and docs move up one slot
        // when the album option is present. For example, a selection with an unexpired picture
        // fills slots 3 to 6 as album, calendar, friends info and docs. A text-only selection uses
        // slot 3 for calendar, 4 for friends info and 5 for docs.
        val builder = BaseBottomMenuDialog.Builder(activity)
        // These flags are computed once when the menu is built. Each option's callback reads these
        // snapshots, not the messages' state at the moment it is tapped.
        val isSelectOtherTypeMsg = forwardBean.selectMsgList.any { it.type != MessageTypeEnum.TXT.typeCode }
        val isSelectExpiredFileMsg = forwardBean.selectMsgList.any { it.checkInvalid().isFileExpired() }
        // Only pictures and videos can go to the album. A single expired one among them removes
        // the album option entirely.
        val selectPhotoList = forwardBean.selectMsgList.filter { it.type == MessageTypeEnum.PICTURE.typeCode || it.type == MessageTypeEnum.VIDEO.typeCode }
        val isCanSaveToAlbum = selectPhotoList.isNotEmpty() && !selectPhotoList.any { it.checkInvalid().isFileExpired() }
        // Saving as a new memo is refused when any selected file has expired, even if only part of
        // the selection is a file.
        if (isShowSaveToMemo) {
            builder.setMenu1(activity.getString(R.string.chatc_result_save_to_memo)).setMenu1Unit {
                if (isSelectExpiredFileMsg) {
                    showToast(R.string.toast_select_expired_file_save_todo)
                    return@setMenu1Unit
                }
                // The two timestamps are logged to measure how long the memo request takes.
                val time1 = System.currentTimeMillis()
                Logger.info("ImClickUtil", "start saveToMemo time: $time1")
                // A non-empty result from saveMemo is sent into the chat as a NOTE message marked
                // as coming from a memo.
                ImHttpUtil.saveMemo(forwardBean, activity){
                    val time2 = System.currentTimeMillis()
                    Logger.info("ImClickUtil", "end saveToMemo time: $time2")
                    Logger.info("ImClickUtil", "时间差: ${time2 - time1}")
                    if (!it.isNullOrEmpty()){
                        activity.let { activityNonNull ->
                            ErrorHelper.sendMessage(activityNonNull, MessageTypeEnum.NOTE.typeCode, it, isFromMemo = true)
                        }

                    }
                }

                // resetBlock runs right after the request starts, without waiting for its
                // callback.
                resetBlock()

            }
        }
        // The same flag as the option above controls this one, so both memo entries appear
        // together or not at all.
        if (isShowSaveToMemo) {
            builder.setMenu2(activity.getString(R.string.memory_save_to_existing_memo)).setMenu2Unit {
                if (isSelectExpiredFileMsg) {
                    showToast(R.string.toast_select_expired_file_save_todo)
                    return@setMenu2Unit
                }
                // Opens the memo list so the user picks an existing memo. The bean travels with it
                // so the list can save into the chosen memo.
                SparksActivity.start(activity, false, isFromImClickUtil = true, forwardBean = forwardBean)
                resetBlock()
            }
        }
        if (isCanSaveToAlbum) {
            builder.setMenu3(activity.getString(R.string.chat_save_to_album)).setMenu3Unit {
                // saveToAlbum itself calls resetBlock once every item has finished, so this option
                // does not call it.
                saveToAlbum(activity, selectPhotoList, resetBlock)
            }
        }

        if (isShowSaveToCalendar) {
            // Only the slot differs between the two branches; the calendar action is the same in
            // both.
            if (isCanSaveToAlbum) {
                builder.setMenu4(activity.getString(R.string.memory_save_to_calendar)).setMenu4Unit {
                    if (isSelectOtherTypeMsg) {
                        showToast(R.string.toast_unsupported_save_to_calendar)
                        return@setMenu4Unit
                    }
                    // The event start is the start of the current day passed through
                    // getNextHalfHourMillis, and the body is the joined text from getEventContent.
                    val time = TimeFormatUtil.getNextHalfHourMillis(TimeFormatUtil.getDayStartMillis(Date().time))
                    CalendarCreateDialog(activity).setEventData(
                        startTime = time, content = getEventContent(forwardBean)
                    )
                    resetBlock()
                }
                // When the selection contains non-text messages the entry is greyed out but still
                // shown. Tapping it then only shows the unsupported toast.
                if (isSelectOtherTypeMsg) builder.setMenu4TextColor(R.color.dialog_hint_color)
            } else {
                // With no album option, the calendar entry takes slot 3 instead of 4.
                builder.setMenu3(activity.getString(R.string.memory_save_to_calendar)).setMenu3Unit {
                    if (isSelectOtherTypeMsg) {
                        showToast(R.string.toast_unsupported_save_to_calendar)
                        return@setMenu3Unit
                    }
                    val time = TimeFormatUtil.getNextHalfHourMillis(TimeFormatUtil.getDayStartMillis(Date().time))
                    CalendarCreateDialog(activity).setEventData(
                        startTime = time, content = getEventContent(forwardBean)
                    )
                    resetBlock()
                }
                if (isSelectOtherTypeMsg) builder.setMenu3TextColor(R.color.dialog_hint_color)
            }
        }

        // This needs both the module switch and the caller's flag. Like the calendar entry, it
        // accepts text-only selections.
        if (ModuleSwitchEnum.isShow(ModuleSwitchEnum.SAVE_AS_CONTACT_INFO) && isShowSaveAsFriendsInfo) {
            if (isCanSaveToAlbum) {
                builder.setMenu5(activity.getString(R.string.memory_save_as_friends_info)).setMenu5Unit {
                    if (isSelectOtherTypeMsg) {
                        showToast(R.string.toast_unsupported_save_friends_info)
                        return@setMenu5Unit
                    }
                    // The text is built when the option is tapped, before a contact is chosen, and
                    // the same string is then sent for whichever contact is picked.
                    val content = getEventContent(forwardBean)
                    val selectParticipantsDialog = SelectParticipantsDialog(activity)
                    selectParticipantsDialog.showSingleSelectDefault { dbContact ->
                        val contactId = dbContact.contactId ?: return@showSingleSelectDefault
                        // A contact without an id is ignored and leaves the picker open. Otherwise
                        // the picker closes before the request is sent.
                        selectParticipantsDialog.dismissDialog()
                        // On a non-empty response the contact's detail page opens scrolled, so the
                        // new info is visible.
                        ImHttpUtil.saveAsFriendsInfo(contactId, content, activity) { response ->
                            if (!response.isNullOrEmpty()) {
                                UsersDetailActivity.Launcher.launchScrolled(activity, contactId, true)
                            }
                        }
                    }
                    // resetBlock runs as soon as the picker is shown, whether or not a contact is
                    // later chosen.
                    resetBlock()
                }
                if (isSelectOtherTypeMsg) builder.setMenu5TextColor(R.color.dialog_hint_color)
            } else {
                builder.setMenu4(activity.getString(R.string.memory_save_as_friends_info)).setMenu4Unit {
                    if (isSelectOtherTypeMsg) {
                        showToast(R.string.toast_unsupported_save_friends_info)
                        return@setMenu4Unit
                    }
                    val content = getEventContent(forwardBean)
                    val selectParticipantsDialog = SelectParticipantsDialog(activity)
                    selectParticipantsDialog.showSingleSelectDefault { dbContact ->
                        val contactId = dbContact.contactId ?: return@showSingleSelectDefault
                        selectParticipantsDialog.dismissDialog()
                        ImHttpUtil.saveAsFriendsInfo(contactId, content, activity) { response ->
                            if (!response.isNullOrEmpty()) {
                                UsersDetailActivity.Launcher.launchScrolled(activity, contactId, true)
                            }
                        }
                    }
                    resetBlock()
                }
                if (isSelectOtherTypeMsg) builder.setMenu4TextColor(R.color.dialog_hint_color)
            }
        }

        // Docs saving also requires the current organization to allow wiki editing.
        if (isShowSaveToDocsAndImages && DBOrganizationManager.getCurrentOrg().isCanEditWiki()
        ) {
            // One message that cannot be saved to the wiki blocks the whole selection and greys
            // out the entry.
            val isSelectLargeFile =
                forwardBean.selectMsgList.any { !it.isSupportSaveToWikiForFiles(true) }
            if (isCanSaveToAlbum) {
                builder.setMenu6(activity.getString(R.string.memory_save_to_docs_and_images)).setMenu6Unit {
                    if (isSelectLargeFile) {
                        showToast(R.string.toast_select_large_file_wiki)
                        return@setMenu6Unit
                    }

                    // The upload dialog is attached to whichever activity is on top when the
                    // option is tapped, not the activity passed in.
                    val currentAc = RxActivityTool.currentActivity()
                    if (currentAc != null) {
                        WikiUploadDialog(currentAc as BaseActivity).showMessages(forwardBean.selectMsgList) { }
                    }
                    resetBlock()
                }
                if (isSelectLargeFile) builder.setMenu6TextColor(R.color.dialog_hint_color)
            } else {
                builder.setMenu5(activity.getString(R.string.memory_save_to_docs_and_images)).setMenu5Unit {
                    if (isSelectLargeFile) {
                        showToast(R.string.toast_select_large_file_wiki)
                        return@setMenu5Unit
                    }

                    val currentAc = RxActivityTool.currentActivity()
                    if (currentAc != null) WikiUploadDialog(currentAc as BaseActivity).showMessages(forwardBean.selectMsgList) { }

                    resetBlock()
                }
                if (isSelectLargeFile) builder.setMenu5TextColor(R.color.dialog_hint_color)
            }
        }

        // Slots whose options were never set are left to the builder.
        builder.create().show()
    }

    /**
     * Joins the selected messages, oldest first by createTime, into lines of the form "name:
     * text", cut to at most 250 characters.
     */
    private fun getEventContent(forwardBean: ForwardBean?): String? {
        if (null == forwardBean) return null
        val sb = StringBuilder("")
        // For example, messages from A ("hi") and B ("ok") become "A: hi\nB: ok".
        forwardBean.selectMsgList.sortedBy { it.createTime }.forEach {
            val viewName = it.getViewName()
            // A message whose markdown-stripped content is null is skipped and adds no line break.
            val content = it.content.removeMarkdown() ?: return@forEach
            if (sb.isNotEmpty()) sb.append("\n")
            sb.append("$viewName: $content")
        }
        // The 250-character limit bounds the text used for a calendar event or contact info.
        return sb.toString().substringMaxLength(250, "")
    }

    /**
     * Each selected message adds exactly one to count, whether it was saved from a local file,
     * downloaded and saved, or its download failed. The loading dialog, toast (the failed one when
     * any download failed) and resetBlock therefore run once, when count reaches the list size.
     * Example: three items, two local and one downloaded, finish in the download callback.
     */
    private fun saveToAlbum(activity: BaseActivity, selectPhotoList: List<DBMessage>, resetBlock: () -> Unit) {
        // An empty list shows a toast and returns before the loading dialog is shown, so there is
        // nothing to dismiss.
        if (selectPhotoList.isEmpty()) {
            showToast(activity.getString(R.string.toast_save_to_album))
            return
        }
        //子线程需要同步
        var count = 0
        // isFailed is set only in the download failure branch, and it picks the failure toast once
        // count reaches the list size.
        var isFailed = false
        // The download callbacks may run on other threads, so both count and isFailed are only
        // changed inside synchronized(lock).
        val lock = Any()
        activity.showLoadingDialogDefaults()
        selectPhotoList.forEach { dbMessage ->
            if (isFileExistForMessage(dbMessage)) {
                // A file that is already on disk is copied synchronously into the pictures
                // directory, named from "msg" and the message's localId with the source file's
                // suffix.
                val filePath = getLocalFilePathForMessage(dbMessage)

                val fileName = ImageSaver.buildPath(
                    AppConfig.picturesDirPath,
                    "msg",
                    dbMessage.localId,
                    suffix = MessageTextUtils.getFileSuffix(filePath, true)
                )
                ImageSaver.saveFile(activity, filePath, fileName, false, false)
                // This increment can also be the last one when every item was local. In that case
                // the finish step runs here, still inside the forEach.
                synchronized(lock) {
                    count++
                    if (count >= selectPhotoList.size) {
                        activity.dismissLoadingDialog()
                        if (isFailed) showToast(R.string.toast_save_failed) else showToast(R.string.toast_saved, R.drawable.icon_toast_success)
                        resetBlock()
                    }
                }
            } else {
                // A missing file is downloaded first. flag reports success, and outputFile is the
                // downloaded file used as the source.
                MsgMediaHelper.downloadMsgOnClick(dbMessage) { flag, err, key, outputFile ->
                    if (flag) {
                        val fileName =
                            ImageSaver.buildPath(
                                AppConfig.picturesDirPath,
                                "msg",
                                dbMessage.localId,
                                suffix = MessageTextUtils.getFileSuffix(outputFile?.path, true)
                            )
                        // A null output file becomes an empty source path, and it still counts as
                        // a success.
                        ImageSaver.saveFile(activity, outputFile?.path ?: "", fileName, false, false)
                        synchronized(lock) {
                            count++
                            if (count >= selectPhotoList.size) {
                                activity.dismissLoadingDialog()
                                if (isFailed) showToast(R.string.toast_save_failed) else showToast(R.string.toast_saved, R.drawable.icon_toast_success)
                                resetBlock()
                            }
                        }
                    } else {
                        // A failed download counts toward completion, so one failure cannot leave
                        // the loading dialog stuck.
                        synchronized(lock) {
                            count++
                            isFailed = true
                            if (count >= selectPhotoList.size) {
                                activity.dismissLoadingDialog()
                                showToast(R.string.toast_save_failed)
                                resetBlock()
                            }
                        }
                    }
                }
            }
        }
    }
}
