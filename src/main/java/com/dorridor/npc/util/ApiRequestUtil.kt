/*
 * Wraps the app's server calls in one singleton. Each public function first checks its inputs:
 * network state, non-empty IDs, local database rows or preferences. It then builds a request map
 * or bean and passes it to ApiManager together with a purpose-built callback object that handles
 * the response. Results reach callers through Kotlin lambdas or listeners stored in those
 * callbacks, some held only through a WeakReference, and many callbacks have mIsShowToastMsg
 * switched off. Some calls answer from local data first (cached translations, stored groups and
 * contacts) and go to the server only when nothing usable is found. Shared mutable state covers
 * version-check throttling and recent-chat requests; getRecent and performGetRecent must keep the
 * job map and request map consistent.
 */
package com.dorridor.npc.util

import analytics.AgentTracker
import android.app.Activity
import android.content.Context
import android.text.format.DateUtils
import app.base.OnSuccessListener
import com.dorridor.npc.entity.ActionEvent
import loading.showLoadingDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.google.gson.JsonArray
import com.tamsiree.rxkit.RxAppTool
import com.tamsiree.rxkit.RxDeviceTool
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.bean.req.SaveTankasReq
import com.dorridor.npc.api.bean.req.SessionSetReq
import com.dorridor.npc.api.bean.req.TaskReq
import com.dorridor.npc.api.bean.req.UserInfoReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.bean.resp.ParseQrCodeResp
import com.dorridor.npc.api.bean.resp.PostSwitchResp
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.api.bean.resp.TranslateMsgResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.UserApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBAudioTranslation
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo
import com.dorridor.npc.db.entity.DBTranslation
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBEmojiManager
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.AudioTranslationReq
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.api.bean.req.ForwardReq.Receiver
import com.dorridor.npc.entity.VersionBean
import com.dorridor.npc.entity.VersionReq
import com.dorridor.npc.entity.note.req.NoteEmptyTrashBean
import com.dorridor.npc.entity.user.GifBean
import com.dorridor.npc.entity.websocket.MsgReq
import com.dorridor.npc.enums.AudioTranslateStatusEnum
import com.dorridor.npc.enums.BiometricRecognitionTypeEnum
import com.dorridor.npc.enums.DeviceTypeEnum
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkEmojiComment
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.getVersionCode
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.toGroupResp
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.im.util.ImHttpUtil
import com.dorridor.npc.service.ApkDownloadService
import com.dorridor.npc.ui.ai.column.AiColumnManager
import evaluate.EvaluateManager
import app.guide.GlobalGuidePreviewManager
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import push.PushType
import terms.TermsUpdateManager

/**
 * API 请求工具类.
 */
object ApiRequestUtil {
    /**
     * Log tag passed to Logger.info by getDevice, updateMyUserInfo and registerPushToken.
     */
    val TAG: String = "HttpRequestUtil"
    /**
     * Wall-clock milliseconds of the last request sent by checkAppVersion; 0 means no request yet,
     * which lets the first automatic check pass the 30-second throttle.
     */
    private var mUpdateVersionReq: Long = 0

    /**
     * True when the last version request was manual. The JvmName annotations rename the generated
     * JVM accessors, because the default getter name getMIsManualUpdate would clash with the
     * explicit getMIsManualUpdate/setMIsManualUpdate functions below.
     */
    @get:JvmName("isManualUpdateValue") @set:JvmName("setManualUpdateValue")
    var mIsManualUpdate = false

    /**
     * Keyed by the getRecent request key; each value holds "requestCount" and the "disposable"
     * returned by ApiManager.recent, so a later first request with the same key can dispose the
     * earlier one.
     */
    private var mRequestMap: MutableMap<String, MutableMap<String, Any?>> = LinkedHashMap<String, MutableMap<String, Any?>>()

    private var REQUEST_RETRY_COUNT: Int = 8

    /**
     * One coroutine Job per sessionId; getRecent cancels and replaces the entry, so only the
     * newest launch for a session is tracked.
     */
    private var mRequestDelayJobMap: MutableMap<String, Job> = LinkedHashMap<String, Job>()

    /**
     * 接受相关协议.
     *
     * @param isAccept 是否接受协议
     * @param result   获取结果的回调
     */
    fun acceptTerms(isAccept: Boolean, result: (Boolean) -> Unit = {}) {
        // The flag is sent as 1 or 0, e.g. isAccept = false sends agreeFlag = 0. The default
        // result is a no-op, and the outcome arrives later through AcceptTermsCallback.
        val request: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        request["agreeFlag"] = if (isAccept) 1 else 0
        ApiManager.INSTANCE.savePolicyAgree(request, AcceptTermsCallback(result))
    }

    /**
     * 添加表情评论.
     *
     * @param msgId 目标消息 ID
     * @param emoji 表情
     */
    fun addEmojiComment(msgId: String?, emoji: String?, isWelcome: Boolean = false, block: ((Boolean) -> Unit)? = null) {
        // All conditions are short-circuited in order: the user's emoji-comment permission, then
        // the network check, then non-empty msgId and emoji. If any one fails, block receives
        // false and nothing is sent.
        if (App.Companion.getChatInfoData()?.userInfo.checkEmojiComment() &&
            isCheckNetworkToast() && msgId != null && !msgId.isEmpty() && emoji != null && !emoji.isEmpty()
        ) {
            // The message must exist locally, because its channel type decides which endpoint is
            // used; without a row, block gets false and no request is made.
            val message: DBMessage? = DBManager.getMessageByMsgId(msgId, false)
            if (message != null) {
                // Only user-initiated reactions update the recent-emoji list, and this happens
                // before the server has answered.
                if (!isWelcome) {
                    DBEmojiManager.addOrUpdateRecentEmoji(emoji)
                }
                // Third-party channel messages go to thirdPartyEmojiComment keyed by the channel's
                // appName. If appName resolves to null, nothing is sent.
                if (message.isValid && ChannelTypeEnum.Companion.isThirdChannel(message.channelType)) {
                    val appName = ChannelTypeEnum.Companion.getChannelType(message.channelType)?.appName
                    if (appName != null) {
                        ApiManager.INSTANCE.thirdPartyEmojiComment(
                            appName,
                            msgId, emoji, ThirdPartyEmojiCallback(message)
                        )
                    }
                    // In the third-party branch, block receives false synchronously even when a
                    // request was dispatched; the request's own outcome is handled only by
                    // ThirdPartyEmojiCallback.
                    block?.invoke(false)
                } else {
                    // Welcome reactions register a loading state for msgId before the request. In
                    // this branch block is not passed on, so the caller's lambda is not invoked.
                    if (isWelcome) {
                        ImStatusHelper.INSTANCE.addWelcomeLoading(msgId)
                    }
                    // AddEmojiCallback receives isWelcome, msgId and the local message, so the
                    // response handler knows which message and which mode it belongs to.
                    ApiManager.INSTANCE.addEmojiComment(msgId, emoji, AddEmojiCallback(isWelcome, msgId, message))
                }
            } else {
                block?.invoke(false)
            }
        } else {
            block?.invoke(false)
        }
    }

    /**
     * 取消表情评论.
     *
     * @param msgId 目标消息 ID
     */
    fun cancelEmojiComment(msgId: String?, channelType: Int? = null): Boolean {
        // Returns true only when a cancel request was dispatched. It returns false when the gate
        // fails, when msgId is empty, when the message is missing locally, or when a third-party
        // channel has no appName.
        if (App.Companion.getChatInfoData()?.userInfo.checkEmojiComment() &&
            isCheckNetworkToast() && msgId != null && !msgId.isEmpty()
        ) {
            val message: DBMessage? = DBManager.getMessageByMsgId(msgId, false)
            if (message != null) {
                if (message.isValid && ChannelTypeEnum.Companion.isThirdChannel(message.channelType)) {
                    // The elvis return exits before any request, so a third-party message whose
                    // channel has no appName yields false.
                    val appName = ChannelTypeEnum.Companion.getChannelType(message.channelType)?.appName
                        ?: return false
                    // Cancellation reuses the third-party add endpoint with a null emoji;
                    // CancelThirdPartyEmojiCallback gets msgId and the message for the response.
                    ApiManager.INSTANCE.thirdPartyEmojiComment(
                        appName,
                        msgId,
                        null,
                        CancelThirdPartyEmojiCallback(msgId, message)
                    )
                } else {
                    ApiManager.INSTANCE.cancelEmojiComment(msgId, CancelEmojiCallback())
                }
                // True means the request was sent, not that the server accepted it.
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * 检查应用版本.
     *
     * @param isManualUpdate 是否主动检查版本
     * @param block          更新版本
     */
    fun checkAppVersion(isManualUpdate: Boolean = false, block: (VersionBean?) -> Unit = {}) {
        // While the terms-update dialog is visible, no version check runs and block gets null.
        val isTermsUpdateDialogShowing: Boolean = TermsUpdateManager.isDialogShowing()
        if (isTermsUpdateDialogShowing) {
            block.invoke(null)
            return
        }
        // An APK download in progress or already finished ends the check early. Only manual checks
        // show a toast; automatic ones return silently with null.
        if (ApkDownloadService.isDownloading()) {
            if (isManualUpdate) {
                showToast(R.string.common_downloading)
            }
            block.invoke(null)
            return
        } else if (ApkDownloadService.isDownloadComplete()) {
            if (isManualUpdate) {
                showToast(R.string.apk_download_complete_click_notification)
            }
            block.invoke(null)
            return
        }
        // Last check time is read from the "update_version_time" preference; this object never
        // writes it. The default 0 makes the 5-minute gate pass when nothing is stored.
        val lastUpdateVersionTime: Long = SharedPreferUtil.getLong(
            App.appContext,
            "update_version_time", 0L
        )
        // Proceeds when more than 5 minutes have passed since the stored time, or when the check
        // is manual. Example: stored time 4 minutes ago and isManualUpdate false leads to the else
        // branch with block(null).
        if ((System.currentTimeMillis() - lastUpdateVersionTime) > 5 * DateUtils.MINUTE_IN_MILLIS ||
            isManualUpdate
        ) {
            // Throttles automatic checks to one per 30 seconds after any request. Example:
            // previous request at t, automatic call at t + 20 s returns null. The != 0 test lets
            // the very first request through.
            if (!isManualUpdate && mUpdateVersionReq != 0L && (System.currentTimeMillis() - mUpdateVersionReq) <= 30 * DateUtils.SECOND_IN_MILLIS) {
                block.invoke(null)
                return
            }
            // Also blocks an automatic check made less than 30 seconds after a manual one, so it
            // cannot replace the manual request's mode.
            if (mIsManualUpdate && !isManualUpdate && (System.currentTimeMillis() - mUpdateVersionReq) < 30 * DateUtils.SECOND_IN_MILLIS) {
                block.invoke(null)
                return
            }
            // Time and mode are recorded before dispatch, so calls that arrive while the response
            // is pending are throttled against this request.
            mUpdateVersionReq = System.currentTimeMillis()
            mIsManualUpdate = isManualUpdate
            val request: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>()
            // Sends an empty map plus a VersionReq describing the installed build.
            // AppVersionCallback gets isManualUpdate and block so it can report the result.
            ApiManager.INSTANCE.getAppVersion(
                request, VersionReq(
                    deviceType = DeviceTypeEnum.ANDROID.deviceTypeCode,
                    version = RxAppTool.getAppVersionName(App.appContext),
                    buildCode = RxAppTool.getAppVersionCode(App.appContext),
                    appId = App.appContext.packageName
                ),
                AppVersionCallback(isManualUpdate, block).apply { mIsShowToastMsg = false }
            )
        } else {
            block.invoke(null)
        }
    }

    /**
     * 当前版本信息初始化.
     */
    fun checkUpdate() {
        // Silent network check (argument false); when offline nothing happens and no callback
        // exists to notify.
        if (!isCheckNetworkToast(false)) {
            return
        }
        // Seeds the "current_check_update_version_code" setting with the installed version code
        // only when it is missing or empty; an existing value is kept.
        val version: String? = DBManager.getSetting("current_check_update_version_code")
        if (version.isNullOrEmpty()) {
            DBManager.addOrUpdateSetting("current_check_update_version_code", App.appContext.getVersionCode().toString())
        }
        // Same request as checkAppVersion but without the terms, download, 5-minute or 30-second
        // gates; the result goes to CheckUpdateCallback.
        ApiManager.INSTANCE.getAppVersion(
            LinkedHashMap<String, Any>(), VersionReq(
                deviceType = DeviceTypeEnum.ANDROID.deviceTypeCode,
                version = RxAppTool.getAppVersionName(App.appContext),
                buildCode = RxAppTool.getAppVersionCode(App.appContext),
                appId = App.appContext.packageName
            ), CheckUpdateCallback().apply { mIsShowToastMsg = false }
        )
    }

    /**
     * 检查条款更新
     */
    fun checkUpdateTerms() {
        GlobalGuidePreviewManager.instance.checkPolicyUpdate()
    }

    /**
     * 创建群组
     *
     * @param memberIdList      成员 ID 列表
     * @param lifecycleProvider 生命周期控制
     * @param block             获取结果的回调
     */
    fun <T> createGroup(memberIdList: MutableSet<String>, lifecycleProvider: LifecycleProvider<T>, block: (Boolean, GroupResp?) -> Unit) {
        // Builds a GroupReq with an empty first field, two nulls, the constant 1 and the member
        // set; lifecycleProvider is passed through to ApiManager with the request.
        ApiManager.INSTANCE.createGroup(
            GroupReq("", null, null, 1, memberIdList),
            CreateGroupCallback(block),
            lifecycleProvider
        )
    }

    /**
     * 创建片段.
     *
     * @param map   请求数据
     * @param block 获取结果的回调
     */
    fun createPiece(map: Map<String, Any?>, block: (Boolean) -> Unit) {
        // The map is forwarded unchanged; block receives only a success flag.
        ApiManager.INSTANCE.createPiece(map, CreatePieceCallback(block))
    }

    /**
     * 请求服务器撤回或删除单个聊天记录.
     *
     * @param delReq 请求 bean
     * @param block  结果回调
     */
    fun delMsg(
        delReq: RecallReq,
        channelType: Int? = ChannelTypeEnum.TANKA.type,
        lifecycleProvider: LifecycleProvider<*>? = null,
        block: ((Boolean) -> Unit)? = null
    ) {
        // When offline, block gets false at once; otherwise DelMsgCallback keeps delReq so the
        // response can be matched to the deleted or recalled message. channelType defaults to the
        // TANKA type.
        if (!isCheckNetworkToast()) {
            block?.invoke(false)
            return
        }
        ApiManager.INSTANCE.del(delReq, channelType, DelMsgCallback(delReq, block), lifecycleProvider)
    }

    /**
     * 编辑消息.
     *
     * @param msgId     消息 ID
     * @param newS      新消息
     * @param referList 被提及者列表
     */
    fun edit(
        msgId: String?, newS: String, referList: MutableList<MutableMap<String, Any>>? = null,
        isAtScorates: Boolean = false,
        oldContent: String?,
        uiStatusInfo: DBMsgUiStatusInfo?,
        highlightJSON: String?, urlPreviewInfo: MutableMap<String, Any>? = null
    ) {
        val request: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        val chatMsg: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        // A null msgId returns before anything is sent, and no callback is invoked.
        if (msgId == null) {
            return
        }
        chatMsg.put("id", msgId)
        chatMsg.put("content", newS)
        // isMentionAll is true when any referList entry's "id" equals "all" ignoring case. For
        // example, [{id: "ALL"}] sends 1. Each entry must carry a String under "id", since the
        // cast fails otherwise.
        val isMentionAll = referList != null && !referList.isEmpty() && referList.any {
            (it["id"] as String).equals("all", true)
        }

        chatMsg.put("isMentionAll", if (isMentionAll) 1 else 0)
        // referList is sent as is, including null when there are no mentions.
        chatMsg.put("referList", referList)
        request["chatMsg"] = chatMsg
        // clientUrlPreviewFlag is always 1, while urlPreview may be null.
        request["clientUrlPreviewFlag"] = 1
        request["urlPreview"] = urlPreviewInfo
        // EditCallback receives the pre-edit content, UI status and highlight JSON alongside msgId
        // and isAtScorates, so the response handler has the state from before the edit.
        ApiManager.INSTANCE.edit(request, EditCallback(isAtScorates, msgId, oldContent, uiStatusInfo, highlightJSON))
    }

    /**
     * 标注邮件状态.
     *
     * @param emailId            邮件 ID
     * @param status             邮件 status
     * @param isRemoveEmailCache 是否清除邮件缓存
     * @param block              结果回调
     */
    fun emailMarkRead(
        emailId: String,
        status: Int,
        isRemoveEmailCache: Boolean = false,
        block: ((Boolean, String?) -> Unit)? = null
    ) {
        // The lambda is held only weakly, so EmailMarkReadCallback can call it only while
        // something else still references it; toasts are suppressed.
        val reference = WeakReference<((Boolean, String?) -> Unit)?>(block)
        ApiManager.INSTANCE.markEmail(
            emailId,
            status,
            EmailMarkReadCallback(emailId, isRemoveEmailCache, reference).apply { mIsShowToastMsg = false }
        )
    }

    /**
     * 清空笔记.
     *
     * @param id 笔记 ID
     */
    fun emptyNote(id: String?) {
        // A null id sends nothing; otherwise the single id is wrapped into the trash bean's id
        // list.
        if (id == null) {
            return
        }
        val noteEmptyTrashBean = NoteEmptyTrashBean()
        noteEmptyTrashBean.ids.add(id)
        ApiManager.INSTANCE.emptyNote(noteEmptyTrashBean, EmptyNoteCallback())
    }

    /**
     * 退出任务.
     *
     * @param sessionId 任务 ID
     */
    fun exitTask(sessionId: String?, channelType: Int = ChannelTypeEnum.TANKA.type, block: (Boolean) -> Unit = {}) {
        // A null or empty sessionId reports false before any local state is changed.
        if (sessionId == null || sessionId.isEmpty()) {
            block(false)
            return
        }
        // Local cleanup runs before the server call and regardless of its outcome: save animation
        // status, leave the chat-room sync, update the read time, then mark the app not
        // initialized (postSwitchTask sets it back to true for the assistant).
        ImStatusHelper.INSTANCE.saveAnimShownStatus()
        SyncChatMsgTaskManager.INSTANCE.exitChatRoom(sessionId)
        DBSecretChatManager.updateReadMsgTime(sessionId)
        App.Companion.setInitialized(false)
        ApiManager.INSTANCE.exitTask(
            sessionId,
            channelType,
            ExitTaskCallback(block).apply { mIsShowToastMsg = false }
        )
    }

    /**
     * 获取正在和 npc 通话的用户列表.
     */
    fun findCalling(block: (MutableMap<String, JsonArray>) -> Unit) {
        // The callback delivers a map of String keys to Gson JsonArray values; error toasts are
        // suppressed.
        ApiManager.INSTANCE.findCalling(FindCallingCallback(block).apply { mIsShowToastMsg = false })
    }

    /**
     * 转发名片.
     *
     * @param friendId     用户 ID
     * @param receiverList receiver
     * @param block        转发结果回调
     */
    fun forwardContactCard(
        friendId: String, receiverList: List<ForwardReq.Receiver>,
        activity: BaseActivity, inputContent: String? = null,
        friendAttrPieceIdList: List<String>? = null, replyId: String? = null, concat: Boolean = false,
        appReplyInfo: MsgAppReplyInfo? = null, block: (Boolean) -> Unit
    ) {
        val forwardBean = ForwardBean()
        // Receivers are copied into new Receiver objects carrying only receiverId, receiverType
        // and channelType.
        forwardBean.receiverList = receiverList.map {
            Receiver(it.receiverId, it.receiverType, channelType = it.channelType)
        }.toMutableList()
        forwardBean.friendAttrPieceIdList = friendAttrPieceIdList?.toMutableList()
        forwardBean.content = inputContent
        forwardBean.userId = friendId
        forwardBean.fullName = AccountManager.getInstance().fullName
        forwardBean.headImgUrl = AccountManager.getInstance().headImgThumbnailUrl
        // taskType is 0 when the current chat info has timeline status TIMELINE_CHAT_INFO_D.
        // Otherwise it is the current task type code, falling back to TASK_NPC when there is no
        // chat info or task type.
        forwardBean.taskType = if (App.Companion.getChatInfoData()?.timelineStatusEnum == TimelineStatusEnum.TIMELINE_CHAT_INFO_D) 0 else App.Companion.getChatInfoData()?.taskTypeEnum?.taskTypeCode ?: TaskTypeEnum.TASK_NPC.taskTypeCode
        // Unlike taskType, currType has no timeline exception; it is simply the current task type
        // code or TASK_NPC.
        forwardBean.currType = (App.Companion.getChatInfoData()?.taskTypeEnum ?: TaskTypeEnum.TASK_NPC).taskTypeCode
        forwardBean.currId = App.Companion.getChatInfoData()?.relatedId ?: ""
        forwardBean.deviceId = DeviceIdProvider.getDeviceId(App.appContext)
        // concatFlag is 1 or null, never 0.
        forwardBean.concatFlag = if (concat) 1 else null
        if (replyId != null) {
            // replyId may be a comma-separated list. "a,b" yields two ids, which switches to a
            // COMBINE forward with the messages loaded from the database; "a" stays a plain
            // replyId. A trailing comma such as "a," also splits into two entries.
            val ids = replyId.split(",")
            if (ids.size > 1) {
                forwardBean.multipleReply = true
                forwardBean.forwardTypeEnum = ForwardTypeEnum.COMBINE
                val msgList = DBManager.getDbMessagesByIdList(ids.toMutableList())
                if (!msgList.isNullOrEmpty()) {
                    forwardBean.selectMsgList.addAll(msgList.toMutableList())
                }
            } else {
                forwardBean.replyId = replyId
            }
        }

        // An app reply is attached only when given; it does not replace the replyId handling
        // above.
        if (appReplyInfo != null) forwardBean.replyInfo = appReplyInfo

        // The card is sent through ImHttpUtil.multipleReply with the BUSINESS_CARD message type.
        // block is invoked first, then on success a toast is shown and, for replies, a tracking
        // event.
        ImHttpUtil.multipleReply(forwardBean, activity, null, MessageTypeEnum.BUSINESS_CARD.typeCode
        ) { combineResult: Boolean ->
            block.invoke(combineResult)
            if (combineResult) {
                showToast(
                    App.appContext.getString(R.string.toast_sent),
                    R.drawable.icon_toast_success
                )
                // The reply-success event fires for message replies and app replies alike; the
                // event value comes from replyId.orStr(appReplyInfo?.appId).
                if (!replyId.isNullOrEmpty() || appReplyInfo != null) {
                    EventTracker.trackEvent(ActionEvent.EventCode.CODE_CHAT_REPLY_MSG_SEND_SUCCESS, replyId.orStr(appReplyInfo?.appId))
                }
            }
        }
    }

    /**
     * 获取应用消息的文本.
     *
     * @param appMsgList        应用消息列表
     * @param lifecycleProvider 生命周期控制
     * @param block             获取结果的回调
     */
    fun <T> getAppText(appMsgList: List<DBMessage>, lifecycleProvider: LifecycleProvider<T>, block: (Map<String, String>) -> Unit) {
        // One entry per message holding its extend id and applicationType; a null extend produces
        // null values. An empty list still sends an empty "applications" array.
        val request: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        val applications: MutableList<MutableMap<String, Any?>> = ArrayList<MutableMap<String, Any?>>()
        for (message in appMsgList) {
            val application: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
            application["id"] = message.extend?.id
            application["applicationType"] = message.extend?.applicationType
            applications.add(application)
        }
        request["applications"] = applications
        ApiManager.INSTANCE.getAppText(request, AppTextCallback(block), lifecycleProvider)
    }

    /**
     * 获取设备列表.
     *
     * @param source 调用来源
     */
    fun getDevice(source: String) {
        // Silent network check; source is used only in the log line.
        if (!isCheckNetworkToast(false)) {
            return
        }
        Logger.info(TAG, "getDevice source:$source")
        ApiManager.INSTANCE.getDevices(DevicesCallback())
    }

    /**
     * 获取表情评论列表.
     *
     * @param msgId       目标消息 ID
     * @param isCacheData 是否缓存数据，默认值为 true
     * @param block       获取结果的回调
     */
    fun getEmojiCommentList(msgId: String?, isCacheData: Boolean = true, block: (Boolean, JSONObject?) -> Unit) {
        // A null or empty msgId returns without invoking block.
        if (msgId == null || msgId.isEmpty()) {
            return
        }
        ApiManager.INSTANCE.getEmojiCommentList(msgId, EmojiCommentListCallback(isCacheData, block))
    }

    /**
     * 获取群组信息.
     *
     * @param dataId            群 ID
     * @param isSaveDb          是否保存进数据库
     * @param torgId            企业 ID
     * @param tuserId           外部用户 ID
     * @param isNeedForceResult 是否需要返回本地结果(若有)
     * @param block             结果回调
     * @param failed            失败回调
     */
    fun getGroupInfo(
        dataId: String?,
        isSaveDb: Boolean = true,
        torgId: String? = null,
        tuserId: String? = null,
        isNeedForceResult: Boolean = true,
        block: (GroupResp) -> Unit = { },
        failed: (Throwable?) -> Unit = { }
    ) {
        // block is held weakly, so both the local fallback and GroupInfoCallback can deliver only
        // while the caller still references the lambda.
        val reference = WeakReference<(GroupResp) -> Unit>(block)
        // When offline or with no id, the locally stored group is converted and delivered, but
        // only if isNeedForceResult; failed is not invoked on this path.
        if (!isCheckNetworkToast(false) || dataId == null || dataId.isEmpty()) {
            if (isNeedForceResult) {
                val groupResp = DBManager.getDBGroupById(dataId, null, false).toGroupResp()
                reference.get()?.invoke(groupResp)
            }
            return
        }
        val request: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        request["id"] = dataId
        // torgId and tuserId are added only when non-null, so absent values never appear as keys.
        if (torgId != null) request["torgId"] = torgId
        if (tuserId != null) request["tuserId"] = tuserId
        // GroupInfoCallback gets the save flag, IDs, weak block and failed lambda. That is
        // everything it needs to store the group and report success or failure.
        ApiManager.INSTANCE.getGroup(
            request,
            GroupInfoCallback(isNeedForceResult, torgId, dataId, reference, isSaveDb, failed).apply {
                mIsShowToastMsg = false
            }
        )
    }

    /**
     * 获取群成员.
     *
     * @param groupId    群 ID
     * @param torgId     企业 ID
     * @param tuserId    外部用户 ID
     * @param resultUnit 结果回调
     */
    fun getGroupMembers(groupId: String?, torgId: String? = null, tuserId: String? = null, resultUnit: (List<DBGroupUser>?) -> Unit = {}) {
        // Offline or an empty groupId yields resultUnit(null). Note that this request uses the key
        // "dataId" where getGroupInfo uses "id".
        if (!isCheckNetworkToast(false) || groupId == null || groupId.isEmpty()) {
            resultUnit.invoke(null)
            return
        }
        val request: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        request["dataId"] = groupId
        if (torgId != null) request["torgId"] = torgId
        if (tuserId != null) request["tuserId"] = tuserId
        ApiManager.INSTANCE.membersGroup(request, GroupMembersCallback(groupId, torgId, resultUnit))
    }

    /**
     * 获取 npc 头像 gif.
     *
     * @param activity (BaseActivity)
     * @param callback 结果回调
     */
    fun getHeadImgGif(activity: Activity, callback: (GifBean) -> Unit) {
        // The activity must be a BaseActivity; any other Activity makes the cast throw before the
        // request is built.
        ApiManager.INSTANCE.getHeaderGif(LinkedHashMap<String, Any>(), HeaderGifCallback(callback), activity as BaseActivity)
    }

    /**
     * 是否进行好评.
     *
     * @param taskKey 当前任务 key
     */
    fun getIsNeedEvaluate(taskKey: String) {
        // Setting "is_need_evaluate" to "1" bypasses both the daily gate and the server, going
        // straight to EvaluateManager.
        val isTestEvaluateJob: String? = DBManager.getSetting("is_need_evaluate")
        if (isTestEvaluateJob == "1") {
            EvaluateManager.getInstance().checkEvaluate(taskKey)
            return
        }
        // A date string from the adjusted current time is compared with the "today_requested"
        // setting. If they match, the rate request was already made that day and nothing is sent.
        val date: String = DateUtil.formatDate(currentTimeAfterAdjust())
        val todayRequested: String? = DBManager.getSetting("today_requested")
        if (todayRequested == date) return
        // RateCallback receives the date string alongside taskKey.
        ApiManager.INSTANCE.rate(RateCallback(taskKey, date))
    }

    /**
     * Explicit accessor for the same mIsManualUpdate value.
     */
    fun getMIsManualUpdate(): Boolean {
        return mIsManualUpdate
    }

    fun setMIsManualUpdate(mIsManualUpdate: Boolean) {
        this.mIsManualUpdate = mIsManualUpdate
    }

    /**
     * 获取用户信息.
     */
    fun getMyUserInfo() {
        // Toasts are suppressed; CurrentUserCallback handles the returned user.
        ApiManager.INSTANCE.miroGetCurrentUser(CurrentUserCallback().apply { mIsShowToastMsg = false })
    }

    /**
     * 更新当前用户信息.
     *
     * @param obj 用户信息
     */
    private fun updateMyUserInfo(obj: JSONObject?) {
        // Null input is ignored.
        if (obj == null) {
            return
        }
        Logger.info(TAG, "updateMyUserInfo start")
        // The in-memory account is updated synchronously, and the database copy follows on an IO
        // thread, so readers of AccountManager see the new data first.
        AccountManager.getInstance().saveUserInfo(obj)
        runIOThread {
            DBManager.saveMyUserInfo(obj)
        }
        EventTracker.trackEvent(ActionEvent.EventCode.CODE_RECENT_USED)
    }

    /**
     * 请求最近聊天信息.
     *
     * @param sessionId    当前会话 ID
     * @param taskType     当前任务类型
     * @param key          请求 key
     * @param requestCount 请求次数
     */
    fun getRecent(sessionId: String?, taskType: Int, key: String = UUID.randomUUID().toString(), requestCount: Int = 1, block: (Boolean) -> Unit = {}) {
        // A null sessionId returns without invoking block.
        if (sessionId == null) {
            return
        }
        // Cancels any pending job for the same session. The launch below is dispatched on Main
        // rather than run inline, so two calls made in the same main-thread pass leave only the
        // second one to run performGetRecent.
        if (mRequestDelayJobMap.containsKey(sessionId)) {
            mRequestDelayJobMap[sessionId]?.cancel()
            mRequestDelayJobMap.remove(sessionId)
        }
        // A fresh scope is created per call. The entry stays in the map after the job finishes and
        // is replaced only by the next call for that session.
        mRequestDelayJobMap[sessionId] = CoroutineScope(Dispatchers.Main).launch {
            performGetRecent(sessionId, taskType, key, requestCount, block)
        }
    }

    /**
     * 执行最近聊天信息请求.
     *
     * @param sessionId    当前会话 ID
     * @param taskType     当前任务类型
     * @param key          请求 key
     * @param requestCount 请求次数
     */
    private fun performGetRecent(sessionId: String, taskType: Int, key: String = UUID.randomUUID().toString(), requestCount: Int = 1, block: (Boolean) -> Unit = {}) {
        // 首次请求时取消同一 key 的旧请求
        if (requestCount == 1 && mRequestMap.containsKey(key)) {
            (mRequestMap[key]?.get("disposable") as? Disposable)?.dispose()
            mRequestMap.remove(key)
        }
        // Sessions known as third-party sessions get no recent request: block gets false and the
        // key's entry is dropped.
        if (DBThirdPartChatManager.getDBThirdPartySessions(sessionId, false) != null) {
            block.invoke(false)
            mRequestMap.remove(key)
            return
        }
        val requestInfo: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        // Stores the attempt number with the Disposable returned by recent, so a later first
        // request with this key can dispose this call. RecentCallback gets key, attempt number,
        // block, session and task type.
        requestInfo["requestCount"] = requestCount
        requestInfo["disposable"] = ApiManager.INSTANCE.recent(
            DtoReq(sessionId, null, null, null, taskType),
            RecentCallback(key, requestCount, block, sessionId, taskType).apply { mIsShowToastMsg = false }
        )
        // Stored after dispatch, replacing any earlier entry for the same key.
        mRequestMap[key] = requestInfo
    }

    /**
     * 获取用户信息.
     *
     * @param userId            用户 ID
     * @param block             信息回调
     * @param isNeedForceResult 是否需要返回本地结果
     */
    fun getUserInfo(userId: String?, block: (DBContact?) -> Unit = { }, isNeedForceResult: Boolean = true) {
        // Same pattern as getGroupInfo: the lambda is held weakly, and there is a local fallback.
        val reference = WeakReference<(DBContact?) -> Unit>(block)
        if (!isCheckNetworkToast(false) || userId == null || userId.isEmpty()) {
            // The local contact may itself be null, and that null is delivered as the result.
            if (isNeedForceResult) reference.get()?.invoke(DBManager.getDBContactById(userId))
            return
        }
        ApiManager.INSTANCE.getUserInfo(userId, UserInfoCallback(isNeedForceResult, reference, userId).apply { mIsShowToastMsg = false })
    }

    /**
     * 完善用户信息.
     *
     * @param userInfo 用户 bean
     * @param block    完善结果回调
     */
    fun improveUserInfo(userInfo: UserInfoReq, block: (Boolean) -> Unit) {
        // The request bean is forwarded unchanged; block receives only a success flag.
        ApiManager.INSTANCE.improveUserInfo(userInfo, ImproveUserInfoCallback(block))
    }

    /**
     * 已读取消息.
     *
     * @param msgId 消息 ID
     */
    fun mediaRead(
        msgId: String?, block: (Boolean) -> Unit = {}
    ) {
        val request: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        // A null msgId reports false; otherwise the single id is sent as a one-element list.
        if (msgId == null) {
            block(false)
            return
        }
        val msgIdList: MutableList<String> = ArrayList<String>()
        msgIdList.add(msgId)
        request["msgIdList"] = msgIdList
        ApiManager.INSTANCE.mediaRead(request, MediaReadCallback(block))
    }

    /**
     * 解析二维码.
     *
     * @param qrCodeData        二维码字符串
     * @param lifecycleProvider 生命周期控制
     * @param block             解析结果回调
     */
    fun <T> parseQrCode(qrCodeData: String, lifecycleProvider: LifecycleProvider<T>, block: (ParseQrCodeResp?, Boolean) -> Unit) {
        // The raw QR string is wrapped in a QrCodeResp bean; toasts are suppressed and results
        // come back as (response, flag).
        ApiManager.INSTANCE.parseQrCode(
            QrCodeResp(qrCodeData),
            ParseQrCodeCallback(block).apply { mIsShowToastMsg = false },
            lifecycleProvider
        )
    }

    /**
     * （取消）置顶消息.
     *
     * @param activity 当前 Activity
     * @param block    置顶消息结果的回调
     * @param msgIds   消息 ID 列表
     */
    fun pin(activity: BaseActivity?, isPin: Boolean, sessionType: Int, block: (Boolean) -> Unit = {}, msgIds: List<String>?, sessionId: String? = null) {
        val request: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        request["fullName"] = AccountManager.getInstance().fullName
        // isSubmit is 1 to pin and 0 to unpin; relatedId may be null when no sessionId is given.
        request["isSubmit"] = if (isPin) 1 else 0
        request["msgIds"] = msgIds
        request["taskType"] = sessionType
        request["relatedId"] = sessionId
        // The loading dialog is shown on the given activity before the request, and PinCallback
        // receives the same activity, block, msgIds and isPin.
        activity?.showLoadingDialog()
        ApiManager.INSTANCE.pin(request, PinCallback(activity, block, msgIds, isPin))
    }

    /**
     * 注销登录.
     *
     * @param activity 当前 Activity
     */
    fun postLogout(activity: BaseActivity) {
        // When offline, nothing happens; otherwise a loading dialog is shown and the activity also
        // serves as the lifecycle owner for the logout request.
        if (!isCheckNetworkToast()) {
            return
        }
        activity.showLoadingDialog()
        ApiManager.INSTANCE.miroLogout(PostLogoutCallback(activity), activity)
    }

    /**
     * 报告收到消息.
     *
     * @param msgId      消息 ID
     * @param taskType   当前任务类型
     * @param sessionId  当前会话 ID
     * @param createTime 毫秒值
     */
    fun postMsgReceiveReceipt(msgId: String?, taskType: Int?, sessionId: String?, createTime: Long?) {
        // Every field may be null and is sent as such; timestamp is the message creation time in
        // milliseconds.
        val request: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        request["msgId"] = msgId
        request["taskType"] = taskType
        request["relatedId"] = sessionId
        request["timestamp"] = createTime
        ApiManager.INSTANCE.msgReceiveReceipt(request, MsgReceiveReceiptCallback())
    }

    /**
     * 切换任务.
     *
     * @param relatedId              任务 ID
     * @param relatedType            任务类型
     * @param lifecycleProvider      生命周期控制
     * @param baseAnySuccessListener 回调
     * @param subTaskType            子任务类型
     */
    fun <T> postSwitchTask(
        relatedId: String,
        relatedType: Int,
        lifecycleProvider: LifecycleProvider<T>,
        baseAnySuccessListener: OnSuccessListener<PostSwitchResp?>? = null,
        subTaskType: Int? = null,
        channelType: Int? = null
    ) {
        val assistantId = DBContactsManage.getDBAssistantId()
        // The AI column is refreshed only for group and single chat task types.
        if (relatedType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode ||
            relatedType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
        ) {
            AiColumnManager.refreshColumn(relatedId, relatedType)
        }
        // Switching to the assistant marks the app initialized; exitTask clears the same flag.
        if (relatedId == assistantId) App.Companion.setInitialized(true)
        // A null channelType is sent as 0; toasts are suppressed.
        ApiManager.INSTANCE.switchTask(
            TaskReq(taskType = relatedType, relatedId = relatedId, subType = subTaskType, channelType = channelType ?: 0),
            PostSwitchTaskCallback(baseAnySuccessListener).apply { mIsShowToastMsg = false },
            lifecycleProvider
        )
    }

    /**
     * 注册第三方推送 token，未登录时注销.
     *
     * @param token                推送 token
     * @param registerPushTypeEnum 推送类型
     * @param isTempSaveInfo       是否缓存推送信息
     */
    fun registerPushToken(token: String? = null, registerPushTypeEnum: PushType? = null, isTempSaveInfo: Boolean = true, source: String? = null) {
        // Silent network check; source is used only for logging.
        if (!isCheckNetworkToast(false)) {
            return
        }
        Logger.info(TAG, "registerPushToken source:$source")
        val request: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        request["pushToken"] = token
        val deviceExtInfoMap: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        // System name and version are concatenated without a separator.
        deviceExtInfoMap["systemVersion"] = DeviceInfoUtils.getSystemName() + DeviceInfoUtils.getSystemVersion()
        deviceExtInfoMap["brand"] = RxDeviceTool.getBuildBrand()
        deviceExtInfoMap["model"] = RxDeviceTool.getBuildBrandModel()
        deviceExtInfoMap["countryCode"] = DeviceInfoUtils.getCountryCode(App.appContext)
        request["deviceExtInfo"] = deviceExtInfoMap
        // Without an access token, the same map (token plus device info) is sent as an
        // unregistration and the method returns, so nothing is cached and no bind request is made.
        if (!AccountManager.getInstance().hasAccessToken()) {
            unregisterPushToken(request)
            return
        }

        // Token and push channel are cached independently, each only when non-null, and only for
        // logged-in users with isTempSaveInfo set.
        if (isTempSaveInfo) {
            // 缓存推送 token
            if (token != null) SharedPreferUtil.putString(App.appContext, "TEMP_REPORT_TOKEN", token)
            // 缓存推送通道信息
            if (registerPushTypeEnum != null) {
                SharedPreferUtil.putInt(App.appContext, "TEMP_REPORT_PUSH_CHANNEL", registerPushTypeEnum.primaryChannel)
            }
        }
        // NotificationBindCallback receives the push type and token alongside the bind request.
        ApiManager.INSTANCE.miroNotificationBind(request, NotificationBindCallback(registerPushTypeEnum, token))
    }

    /**
     * 上报评价.
     *
     * @param rate 星级
     */
    fun reportEvaluate(rate: Int) {
        // The star rating is forwarded unchanged.
        ApiManager.INSTANCE.evaluate(rate, ReportEvaluateCallback())
    }

    /**
     * 获取生物识别令牌.
     *
     * @param block 获取结果的回调
     */
    fun requestBiometricRecognitionToken(block: (Boolean, String?) -> Unit) {
        // When offline, the caller gets false plus the localized network-error string instead of a
        // server message.
        if (!isCheckNetworkToast(true)) {
            block.invoke(false, App.appContext.getString(R.string.common_net_work_error_check))
            return
        }
        // The token is always requested for the FINGER_PRINT type.
        ApiManager.INSTANCE.getBiometricRecognitionToken(
            BiometricRecognitionTypeEnum.FINGER_PRINT,
            BiometricTokenCallback(block)
        )
    }

    /**
     * 保存多个目标消息.
     *
     * @param saveTankasReq     保存 bean
     * @param forwardBean       转发 bean
     * @param lifecycleProvider 生命周期控制
     * @param block             保存结果的回调
     */
    fun <T> saveTankas(
        saveTankasReq: SaveTankasReq, forwardBean: ForwardBean, lifecycleProvider: LifecycleProvider<T>,
        isPieceSave: Boolean = false,
        pieceSaveAsCallBack: OnSuccessListener<List<String>>? = null,
        block: (Boolean, MutableList<TaskResp>?) -> Unit,
    ) {
        // The message id list is overwritten only when messages are selected, and fullName only
        // when the forward bean has a non-empty name; otherwise the request's own values stay.
        if (!forwardBean.selectMsgList.isNullOrEmpty()) {
            saveTankasReq.msgIdList = MessageUtil.getMsgIds(forwardBean.selectMsgList)
        }
        if (forwardBean.fullName.isNotEmpty()) {
            saveTankasReq.fullName = forwardBean.fullName
        }
        saveTankasReq.currId = forwardBean.currId
        saveTankasReq.currType = forwardBean.currType
        saveTankasReq.deviceId = forwardBean.deviceId
        saveTankasReq.taskType = forwardBean.taskType
        // Piece saves send the bean itself to albumSave; other saves are rebuilt as a nested map
        // below.
        if (isPieceSave) {
            ApiManager.INSTANCE.albumSave(
                saveTankasReq, AlbumSaveCallback(block, pieceSaveAsCallBack), lifecycleProvider
            )
        } else {
            val request: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
            val messageRequest: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
            messageRequest["currType"] = saveTankasReq.currType
            messageRequest["currId"] = saveTankasReq.currId
            messageRequest["msgIdList"] = saveTankasReq.msgIdList
            val userInfoMap: MutableMap<String, String> = LinkedHashMap<String, String>()
            // userInfoMap maps each sender id to a display name, resolved once per sender. The
            // group-member key is sessionId followed by the sender id, and an empty sessionId
            // skips the group lookup.
            forwardBean.selectMsgList.forEach { msg ->
                msg.senderId?.let {
                    if (!userInfoMap.containsKey(it)) {
                        val groupUser: DBGroupUser? = if (msg.sessionId.isNullOrEmpty()) {
                            null
                        } else {
                            DBManager.getDBGroupUserById(msg.sessionId + it, null, false)
                        }
                        val contact: DBContact? = DBManager.getDBContactById(it, false, false)
                        // When neither contact nor group member yields a name, no entry is added,
                        // so the next message from that sender is looked up again.
                        userInfoMap[it] = (contact?.name.orStr(groupUser?.memberFullName)) ?: return@let
                    }
                }
            }
            messageRequest["headImgUrl"] = AccountManager.getInstance().headPhotoUrl
            messageRequest["userInfo"] = userInfoMap
            request["messageRequest"] = messageRequest
            request["applicationType"] = saveTankasReq.applicationType
            request["fullName"] = saveTankasReq.fullName
            request["title"] = saveTankasReq.title
            request["quicklyCreateReminder"] = saveTankasReq.quicklyCreateReminder
            request["flagMsgInfo"] = saveTankasReq.flagMsgInfo
            request["alert"] = saveTankasReq.alert
            request["createMessage"] = saveTankasReq.createMessage
            request["friendIdList"] = saveTankasReq.friendIdList
            // generateTags is true only for note pieces when the account has smartLabels enabled.
            request["generateTags"] = (saveTankasReq.applicationType == PieceTypeEnum.PIECE_TYPE_NOTE.typeCode && AccountManager.getInstance().smartLabels)
            ApiManager.INSTANCE.saveTankas(request, SaveTankasCallback(block), lifecycleProvider)
        }
    }

    /**
     * 发送AI入门引导报告.
     *
     * @param context ctx
     * @param key     key
     */
    fun sendAiOnBoardingReport(context: Context, key: String) {
        // When offline, nothing is tracked or sent; the tracking event fires before the request.
        // context must be a BaseActivity or the cast throws.
        if (!isCheckNetworkToast()) {
            return
        }
        AgentTracker.trackAiOnBoarding(key)
        val request: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        request["key"] = key
        ApiManager.INSTANCE.sendAiOnBoardingReport(request, AiOnBoardingReportCallback(), context as BaseActivity)
    }

    /**
     * 发送验证码.
     *
     * @param cellphone          手机号码
     * @param email              邮箱号
     * @param verifyCodeTypeEnum 验证码类型
     * @param lifecycleProvider  生命周期控制
     * @param block              获取结果的回调
     */
    fun <T> sendCode(
        cellphone: String? = null, email: String? = null, verifyCodeTypeEnum: CaptchaAuthTypeEnum,
        lifecycleProvider: LifecycleProvider<T>, block: (Boolean) -> Unit = {}
    ) {
        // A non-blank cellphone takes priority, and its trimmed form is used only for the check
        // while the original value is sent. isSending is set before the request when
        // GlobalStatusHelper allows sending.
        cellphone?.trim()?.takeIf { it.isNotEmpty() }?.let {
            if (!GlobalStatusHelper.INSTANCE.isCanSendCode()) {
                block.invoke(false)
                return
            }
            GlobalStatusHelper.INSTANCE.isSending = true
            ApiManager.INSTANCE.sendCode(cellphone, email, verifyCodeTypeEnum, SendCodeCallback(cellphone, block), lifecycleProvider)
            return
        }
        // Email is tried only when cellphone is null or blank. If both are blank or null, the
        // function returns without invoking block.
        email?.trim()?.takeIf { it.isNotEmpty() }?.let {
            if (!GlobalStatusHelper.INSTANCE.isCanSendEmailCode()) {
                block.invoke(false)
                return
            }
            GlobalStatusHelper.INSTANCE.isEmailSending = true
            ApiManager.INSTANCE.sendEmailCode(cellphone, email, verifyCodeTypeEnum, SendEmailCodeCallback(email, block), lifecycleProvider)
            return
        }
    }

    /**
     * 设置消息提醒.
     *
     * @param isRemind 是否提醒
     * @param msgIds   消息 id 列表
     */
    fun setReminder(isRemind: Boolean, msgIds: List<String>, block: (Boolean) -> Unit = {}) {
        val request: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        // isRemind is sent as 1 or 0 with the message id list.
        request["isRemind"] = if (isRemind) 1 else 0
        request["msgIdList"] = msgIds
        ApiManager.INSTANCE.setReminder(request, SetReminderCallback(block))
    }

    /**
     * 设置会话配置信息.
     *
     * @param sessionSetReq 配置信息 bean
     * @param isShowToast   是否展示结果信息 toast
     * @param block         获取结果的回调
     */
    fun setSession(sessionSetReq: SessionSetReq, isShowToast: Boolean = true, block: ((Boolean) -> Unit)? = null) {
        // SetSessionCallback keeps the request bean, block and the toast flag for handling the
        // response.
        ApiManager.INSTANCE.setSession(sessionSetReq, SetSessionCallback(sessionSetReq, block, isShowToast))
    }

    /**
     * 分享消息.
     *
     * @param msgReq 请求 bean
     * @param block  结果回调
     */
    fun shareMsg(msgReq: MsgReq, block: (Boolean, Throwable?) -> Unit = { _, _ -> }) {
        // The default block ignores both the flag and the throwable.
        ApiManager.INSTANCE.share(msgReq, ShareMsgCallback(block))
    }

    /**
     * 同步服务器时间.
     */
    fun syncTime() {
        // Local time is captured before the request and handed to SyncTimeCallback, so the
        // callback has the moment the request was sent.
        val curTimeMills: Long = RxTimeTool.getCurTimeMills()
        ApiManager.INSTANCE.syncTime(SyncTimeCallback(curTimeMills))
    }

    /**
     * 翻译语音.
     *
     * @param msgId  消息 ID
     * @param result 回调
     */
    fun translateAudio(msgId: String, result: (DBAudioTranslation?, String?) -> Unit) {
        val message: DBMessage? = DBManager.getMessageByMsgId(msgId)

        // No local message means no request and no result call.
        message ?: return
        // 查数据库是否有这条消息的翻译
        if ((message.content?.length ?: 0) <= 30) {
            // Only content of at most 30 characters (or none) checks the local translation by
            // localId. SUCCESS and FAIL both count as final and are returned without a request;
            // content of 31 characters always goes to the server.
            val audioTranslation = DBManager.getAudioTranslation(message.localId, true)
            if (audioTranslation?.status == AudioTranslateStatusEnum.SUCCESS.statusCode ||
                audioTranslation?.status == AudioTranslateStatusEnum.FAIL.statusCode
            ) {
                Logger.info("TranslationTaskManager", "translationMsgByManual 本地已经有此翻译 content:$message.content")
                result.invoke(audioTranslation, null)
                return
            }
        }

        val request = AudioTranslationReq()
        request.msgId = msgId
        // TranslateAudioCallback receives the local message and result lambda; toasts are
        // suppressed.
        ApiManager.INSTANCE.translateAudio(request, TranslateAudioCallback(message, result).apply { mIsShowToastMsg = false })
    }

    /**
     * 翻译消息.
     *
     * @param msgId          消息 ID
     * @param targetLanguage 目标语言代码
     * @param isManual       是否是手动翻译
     * @param isInsertDB     是否插入数据库
     * @param result         回调
     */
    fun translateMsg(msgId: String, targetLanguage: String, isManual: Int, isInsertDB: Boolean = true, result: (TranslateMsgResp?, String?) -> Unit) {
        // A missing message skips the cache and goes straight to the server request at the end.
        val message: DBMessage? = DBManager.getMessageByMsgId(msgId)
        // 查数据库是否有这条消息的翻译
        if (message != null && (message.content?.length ?: 0) <= 30) {
            // Cache lookup is by the source text and target language, and only for content of at
            // most 30 characters; a blank cached translation is treated as a miss.
            val translationMsg = DBManager.getTranslationBySource(message.content, targetLanguage)
            if (translationMsg != null && !translationMsg.translation.isNullOrBlank()) {
                Logger.info("TranslationTaskManager", "translationMsgByManual 本地已经有此翻译 content:${message}.content")
                // The language label is empty when the target equals the user's default
                // translation language, otherwise the target code. Example: default "en", target
                // "ja" gives "ja".
                val showTranslationLanguage: String = if (targetLanguage != AccountManager.getInstance().translationLanguageCode) {
                    targetLanguage
                } else {
                    ""
                }
                if (isInsertDB) {
                    // Saved under the user's default language code, with isManual == 0 passed as a
                    // boolean; the caller's result is delivered from the save callback.
                    DBManager.saveTranslation(
                        msgId,
                        translationMsg.translation,
                        translationMsg.sourceLang,
                        AccountManager.getInstance().translationLanguageCode,
                        (isManual == 0),
                        showTranslationLanguage
                    ) { translateMsgLambda(result, translationMsg, targetLanguage, it) }
                } else {
                    // Without a database insert, the cached translation is returned at once with a
                    // null error string.
                    result.invoke(TranslateMsgResp(translationMsg.translation, translationMsg.sourceLang, targetLanguage), null)
                }
                return
            }
        }

        // Server path; TranslateMsgCallback keeps the target language, insert flag, msgId and
        // manual flag to handle the response, and toasts are suppressed.
        ApiManager.INSTANCE.translateMsg(msgId, targetLanguage, isManual, TranslateMsgCallback(targetLanguage, isInsertDB, msgId, isManual, result).apply { mIsShowToastMsg = false })
    }

    /**
     * 保存本地翻译后的回调.
     *
     * @param result         回调
     * @param translationMsg 本地翻译
     * @param targetLanguage 目标语言代码
     * @param it             保存结果
     */
    private fun translateMsgLambda(result: (TranslateMsgResp?, String?) -> Unit, translationMsg: DBTranslation, targetLanguage: String, it: DBTranslation?) {
        // Builds the response from the cached translation and the requested target language, with
        // a null error string.
        result.invoke(TranslateMsgResp(translationMsg.translation, translationMsg.sourceLang, targetLanguage), null)
    }

    /**
     * 注销推送 token.
     *
     * @param map 请求参数
     */
    fun unregisterPushToken(map: MutableMap<String, Any?>) {
        // The map is sent through UserApiManager's miroNotificationRegister with
        // UnregisterPushTokenCallback.
        UserApiManager.INSTANCE.miroNotificationRegister(map, UnregisterPushTokenCallback())
    }

    /**
     * 创建群组.
     *
     * @param memberIdList      成员 ID 列表
     * @param lifecycleProvider 生命周期控制
     * @param block             获取结果的回调
     * @param finish            结束回调
     */
    fun <T> createGroup(memberIdList: MutableSet<String>, lifecycleProvider: LifecycleProvider<T>, block: (GroupResp?) -> Unit, finish: () -> Unit) {
        // Same request as the other createGroup, but the result lambda receives only the
        // GroupResp, and finish is handed to CreateGroupFinishCallback as a separate completion
        // hook.
        ApiManager.INSTANCE.createGroup(
            GroupReq("", null, null, 1, memberIdList),
            CreateGroupFinishCallback(block, finish),
            lifecycleProvider
        )
    }
}
