/*
 * Wraps the backend calls for voice and video calls and applies incoming call commands to
 * VoipModule. Most methods build a request from VoipModule.INSTANCE.mCallInfo or AccountManager
 * and send it through ApiManager with an ApiCallback. The result is then either handed to a caller
 * block or applied to VoipModule through changeMemberByServer, release or endCall. A private set
 * of related ids that currently have an ongoing call is shared by isCalling, addCalling,
 * removeCalling, findCalling and the member-changed command. A Vibrator fetched on first use runs
 * between startVibrate and stopVibrate.
 */
package com.dorridor.npc.voip.module

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.util.ArrayMap
import analytics.Analytics
import com.dorridor.npc.entity.ActionEvent
import com.google.gson.JsonArray
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.SuccessBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.VideoAudioGroupInfo
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.AssistantIdProvider
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.voip.constants.CallActionEnum
import com.dorridor.npc.voip.constants.CallCommandTypeEnum
import java.util.concurrent.TimeUnit

/**
 * 语音通话模块：调用后端Api接口工具类
 */
object VoipApiUtils {

    internal const val TAG = "VoipApi"

    /**
     * Failure hook shared by cancelSwitchVideo, handlerCall and switchCall; it runs the
     * isCheckNetworkToast helper and reads nothing from e.
     */
    internal fun onToastFailed(e: Throwable) {
        isCheckNetworkToast()
    }

    /**
     * 全功能权限的平台
     */
    val isAllPermission: Boolean
        get() = "google".equals(Build.BRAND, true)
    @JvmName("isAllPermissionNow") fun isAllPermission(): Boolean = isAllPermission

    /**
     * 获取当前通话相关实体
     */
    fun getCallInfo() {
        // Query for the member list of the current call, with taskType fixed to the group-chat
        // code. relatedId is stored even when it is null, because ArrayMap accepts null values.
        val data = ArrayMap<String, Any?>()
        data["taskType"] = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
        data["relatedId"] = VoipModule.INSTANCE.mCallInfo?.relatedId
        VoipModule.INSTANCE.mCallInfo?.let {
            // Target org fields are added only for a call from another org. For example, with
            // current org "A" and call orgId "B", torgId and tuserId are both set; with the same
            // org or an empty orgId, neither is set.
            if (it.orgId?.isNotEmpty() == true && OrganizationManager.instance.currentOrgId != VoipModule.INSTANCE.mCallInfo?.orgId) {
                VoipModule.INSTANCE.mCallInfo?.orgId?.also { orgId ->
                    data["torgId"] = orgId
                }
                VoipModule.INSTANCE.mCallInfo?.orgUserId?.also { orgUserId ->
                    data["tuserId"] = orgUserId
                }
            }
        }
        // On success the server's userIds replace the call members; null data or a null list
        // leaves members as they are, and failures are ignored.
        val req = object : ApiCallback<BaseDataBean<VideoAudioGroupInfo>>() {
            override fun onSuccess(t: BaseDataBean<VideoAudioGroupInfo>) {
                t.data?.userIds?.also {
                    VoipModule.INSTANCE.changeMemberByServer(it)
                }
            }

            override fun onFailed(e: Throwable) {

            }
        }
        // Clears the callback's toast flag before the request starts, in line with the empty
        // onFailed.
        req.mIsShowToastMsg = false
        ApiManager.INSTANCE.getGroupCallInfo(data as ArrayMap<String, Any>, req)
    }

    /**
     * 判断是否当前通话中
     */
    fun isCalling(relatedId: String?): Boolean {
        // A null or empty relatedId, or an empty set, gives false without a lookup. Otherwise this
        // is a plain membership test: with the set {"r1"}, "r1" gives true and "r2" gives false.
        return if (TextUtils.isEmpty(relatedId) || mCallingRelatedIds.isEmpty()) {
            false
        } else {
            relatedId?.let { mCallingRelatedIds.contains(it) } ?: false
        }
    }

    /**
     * 是否为通话相关的指令
     */
    fun isVoipCommand(callCmdData: CallCmdData?): Boolean {
        // A null command counts as not a call command.
        if (callCmdData == null) {
            return false
        }
        // Only four command ids count: launch, group member changed, interrupt and pong interrupt.
        return callCmdData.cmdData?.id == CallCommandTypeEnum.CALL_LAUNCH.typeCode
                || callCmdData.cmdData?.id == CallCommandTypeEnum.GROUP_CALL_MEMBER_CHANGED.typeCode
                || callCmdData.cmdData?.id == CallCommandTypeEnum.CALL_INTERRUPT.typeCode
                || callCmdData.cmdData?.id == CallCommandTypeEnum.CALL_PONG_INTERRUPT.typeCode
    }

    /**
     * Adds only when absent, so a duplicate add neither logs nor reports a second time; the linked
     * set keeps insertion order.
     */
    fun addCalling(relatedId: String) {
        if (mCallingRelatedIds.contains(relatedId).not()) {
            Logger.info("VoipModule", "addCalling:$relatedId")
            mCallingRelatedIds.add(relatedId)
            EventTracker.logger.report(ActionEvent.EventCode.CODE_CHAT_A_NOTIFY_FRESH, relatedId)
        }
    }

    /**
     * Removing an id that is not in the set does nothing. A removal is reported under the same
     * event code as an add.
     */
    fun removeCalling(relatedId: String) {
        if (mCallingRelatedIds.contains(relatedId)) {
            mCallingRelatedIds.remove(relatedId)
            EventTracker.logger.report(ActionEvent.EventCode.CODE_CHAT_A_NOTIFY_FRESH, relatedId)
        }
    }

    /**
     * 取消切换视频
     */
    fun cancelSwitchVideo(sessionId: String) {
        // Result is not awaited; success is ignored, and a failure runs onToastFailed and reports
        // the cancel-switch failure action.
        ApiManager.INSTANCE.cancelSwitchVideo(sessionId, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
            }

            override fun onFailed(e: Throwable) {
                onToastFailed(e)
                EventTracker.logger.reportAction(CallActionEnum.ACTION_CANCEL_SWITCH_VIDEO_FAILED)
            }

        })
    }

    /**
     * 发起通话
     *
     * @param receiverIds 被叫信息
     */
    fun launchCall(
        taskType: TaskTypeEnum, relatedId: String, isCallVideo: Boolean,
        receiverIds: List<String>? = null,
        block: (BaseDataBean<CallResp>) -> Unit
    ) {
        // Caller profile is read from AccountManager; headImgUrl combines the full photo URL and
        // the thumbnail URL through orStr.
        val fullName = AccountManager.instance.fullName
        val headImgUrl = AccountManager.instance.headPhotoUrl.orStr(
            AccountManager.instance.headImgThumbnailUrl
        )
        val callType = taskType.taskTypeCode
        // Group calls always send null here, whatever isCallVideo is; other types send 1 for video
        // and 0 for voice. For example, group with true gives null, and single with true gives 1.
        val callVideo =
            if (taskType.taskTypeCode == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                null
            } else {
                if (isCallVideo) 1 else 0
            }
        val cellPhone = AccountManager.instance.cellphone
        val email = AccountManager.instance.email

        // receiverIds keeps its default of null unless the caller passes callee ids.
        val req = CallReq(
            fullName = fullName,
            headImgUrl = headImgUrl,
            callType = callType,
            relatedId = relatedId,
            callVideo = callVideo,
            phone = cellPhone,
            email = email,
            receiverIds = receiverIds
        )
        Logger.info(
            TAG, "launchCall taskType:${taskType.description} " +
                    "relatedId:$relatedId isCallVideo:$isCallVideo "
        )
        val apiCallback: ApiCallback<BaseDataBean<CallResp>> =
            object : ApiCallback<BaseDataBean<CallResp>>() {
                // block runs only on success, after the notification report with a null error. A
                // failed launch never calls block, so the caller gets no callback in that case.
                override fun onSuccess(t: BaseDataBean<CallResp>) {
                    Logger.info(TAG, "launchCall onSuccess sessionId: ${t.data?.sessionId}")
                    Analytics.tracker.reportVoipNotification(
                        relatedId, if (isCallVideo) 1 else 0, taskType.taskTypeCode, null
                    )
                    block(t)
                }

                override fun onFailed(e: Throwable) {
                    // The toast appears only when the network check passes and the message is
                    // non-empty. It is delayed 500 ms under a fixed TimerManager key.
                    if (isCheckNetworkToast() && TextUtils.isEmpty(e.message).not()) {
                        TimerManager.instance.schedule("VOIP_launchCall_FAILED", 500, {}, {
                            showToast(e.message)
                        }, TimeUnit.MILLISECONDS)
                    }
                    // Sets reportStatus on the current call before release(); when mCallInfo is
                    // null, the assignment is skipped.
                    VoipModule.INSTANCE.mCallInfo?.reportStatus = 7
                    VoipModule.INSTANCE.release()
                    // Same notification report as on success, but it carries the throwable.
                    Analytics.tracker.reportVoipNotification(
                        relatedId,
                        if (isCallVideo) 1 else 0,
                        taskType.taskTypeCode,
                        e
                    )
                }
            }
        // onFailed handles its own toast, so the callback's toast flag is cleared.
        apiCallback.mIsShowToastMsg = false
        ApiManager.INSTANCE.launchCall(req, apiCallback)
    }

    @SuppressLint("CheckResult")
    fun performCallCommand(
        callCmdData: CallCmdData,
        isSourceSocket: Boolean = false
    ) {
        // A null cmdData ends the method after this log.
        Logger.info(TAG, "performCallCommand ")
        callCmdData.cmdData?.apply {
            Logger.info(TAG, "performCallCommand id:$id")
            (id ?: 0).also {
                // A null id is reported as 0.
                Analytics.tracker.reportSocketCmd(it, timestamp, info?.relatedId, info?.msgId)
            }
            // A command type with a toast resource shows that toast on the UI thread first, even
            // when the command is dropped later.
            CallCommandTypeEnum.getCommandTypeEnum(this.id).toastResId?.also {
                runUIThread { showToast(it) }
            }

            // Launch returns at once when a local call exists. Otherwise it works out whether the
            // app is in the foreground and whether the command comes from another org, logs both,
            // and takes the incoming call.
            if (this.id == CallCommandTypeEnum.CALL_LAUNCH.typeCode) {
                if (VoipModule.INSTANCE.isExistCall()) {
                    Logger.info(TAG, "performCallCommand CALL_LAUNCH 本地已经存在通话 11")
                    return
                }
                val isForeground = App.isForeground
                val isCrossOrg = info?.extend?.orgId?.isNotEmpty() == true
                        && info?.extend?.orgId != OrganizationManager.instance.currentOrgId
                Logger.info(
                    TAG,
                    "performCallCommand CALL_LAUNCH isSourceSocket:$isSourceSocket,isForeground:$isForeground 是否跨组织：$isCrossOrg"
                )
                info?.let { runUIThread { VoipModule.INSTANCE.callIn(it) } }
                return
            } else if (this.id == CallCommandTypeEnum.GROUP_CALL_MEMBER_CHANGED.typeCode) {
                this.info?.also { info ->
                    val relatedId = info.relatedId
                    // A null timestamp counts as 0.
                    val cmdTimestamp = timestamp ?: 0L
                    // 按 relatedId 记录最近一次处理的指令时间，过滤过期指令
                    val settingKey = relatedId + CallCommandTypeEnum.GROUP_CALL_MEMBER_CHANGED.typeCode
                    // Reads the last stored timestamp for this key, defaulting to "0"; the stored
                    // value must be numeric, or toLong throws.
                    val lastTimestamp = DBManager.getSetting(settingKey, "0").toLong()
                    // A stored 0 means the key has not been seen. Otherwise the command is dropped
                    // when stored ≥ incoming: with 1000 stored, 1000 is dropped and 1001 goes on
                    // and is stored.
                    if (lastTimestamp > 0L && lastTimestamp >= cmdTimestamp) {
                        Logger.warn(TAG, "过滤掉历史过期的指令 1004")
                        return
                    }
                    // The timestamp is saved before any handling, so a replay of this command is
                    // filtered even if nothing below acts on it.
                    DBManager.addOrUpdateSetting(settingKey, cmdTimestamp.toString())
                    Logger.info(
                        TAG,
                        "info?.relatedId:${info.relatedId}," +
                                "localRelatedId:${VoipModule.INSTANCE.mCallInfo?.relatedId},ids:${info.userIds}"
                    )
                    // Members change only for a current group call with the same relatedId, and
                    // the change is posted to the UI thread.
                    if (VoipModule.INSTANCE.mCallInfo?.isGroupCall == true && info.relatedId == VoipModule.INSTANCE.mCallInfo?.relatedId) {
                        info.userIds?.also { ids ->
                            runUIThread {
                                VoipModule.INSTANCE.changeMemberByServer(ids)
                            }
                        }
                    }
                    // Reported only when the open chat is the one the command names.
                    if (App.chatInfoData?.relatedId == info.relatedId) {
                        EventTracker.logger.report(ActionEvent.EventCode.CODE_CALL_GROUP_MEMBER_CHANGE, info)
                    }
                    // A non-empty userIds marks relatedId as calling; a null or empty list clears
                    // it.
                    if (info.userIds.isNullOrEmpty().not()) {
                        relatedId?.also {
                            addCalling(it)
                        }
                    } else {
                        relatedId?.also {
                            removeCalling(it)
                        }
                    }
                }
            } else if (this.id == CallCommandTypeEnum.CALL_INTERRUPT.typeCode) {
                // Interrupt is ignored without a local call.
                if (!VoipModule.INSTANCE.isExistCall()) {
                    Logger.info(TAG, "performCallCommand CALL_INTERRUPT 本地未开始")
                    return
                }
                // It is also ignored when the session ids differ; a null local id against a server
                // id counts as different.
                if (callCmdData.cmdData?.info?.sessionId != VoipModule.INSTANCE.mCallInfo?.sessionId) {
                    Logger.info(
                        TAG,
                        "performCallCommand CALL_INTERRUPT 出现不相同的sessionId,server:" +
                                "${callCmdData.cmdData?.info?.sessionId},local:${VoipModule.INSTANCE.mCallInfo?.sessionId}"
                    )
                    return
                }
                // 来电刚加入且尚未接通时被中断
                val isEndBeforeTalking = VoipModule.INSTANCE.mCallInfo?.isInComingCall == true
                        && !VoipModule.INSTANCE.isCallTalking()
                        && System.currentTimeMillis() - VoipModule.INSTANCE.mJoinOnGoingCallTime < 1000L
                // A weak-network end takes precedence: it shows its toast only for a one-to-one
                // call and skips the end-before-talking toast. Both toasts show 300 ms later,
                // after release has already run.
                if (callCmdData.cmdData?.info?.isWeakNetworkCallEnd == true) {
                    if (VoipModule.INSTANCE.mCallInfo != null && VoipModule.INSTANCE.mCallInfo?.isGroupCall == false) {
                        TimerManager.instance.schedule("call_disconnected_net", 300, {}, {
                            showToast(R.string.voip_tips_net_disconnected_other)
                        }, TimeUnit.MILLISECONDS)
                    }
                } else if (isEndBeforeTalking) {
                    TimerManager.instance.schedule("call_interrupt", 300, {}, {
                        showToast(R.string.voip_call_end_tip)
                    }, TimeUnit.MILLISECONDS)
                }
                // Release runs whichever toast was chosen, including none.
                VoipModule.INSTANCE.release()
                return
            } else if (this.id == CallCommandTypeEnum.CALL_PONG_INTERRUPT.typeCode) {
                // Pong interrupt uses the same two guards as interrupt, then releases without any
                // toast.
                if (!VoipModule.INSTANCE.isExistCall()) {
                    Logger.info(TAG, "performCallCommand CALL_PONG_INTERRUPT 本地未开始")
                    return
                }
                if (callCmdData.cmdData?.info?.sessionId != VoipModule.INSTANCE.mCallInfo?.sessionId) {
                    Logger.info(
                        TAG,
                        "performCallCommand CALL_PONG_INTERRUPT 出现不相同的sessionId,server:" +
                                "${callCmdData.cmdData?.info?.sessionId},local:${VoipModule.INSTANCE.mCallInfo?.sessionId}"
                    )
                    return
                }
                VoipModule.INSTANCE.release()
            }
        }
    }

    /**
     * 当前对方通话是否已经结束
     */
    fun checkCallingEnd(sessionId: String) {
        // Only an explicit success == false ends the call; true, null data or a failure leave it
        // running.
        ApiManager.INSTANCE.getCallStatus(sessionId, object : ApiCallback<BaseDataBean<SuccessBean>>() {
            override fun onSuccess(t: BaseDataBean<SuccessBean>) {
                if (t.data?.success == false) {
                    VoipModule.INSTANCE.endCall()
                }
            }

            override fun onFailed(e: Throwable) {
            }
        })
    }

    fun inviteCall(
        fullName: String?,
        headImgUrl: String?,
        callRecordId: String,
        receiverIds: List<String>,
        block: (Boolean, List<String>?) -> Unit
    ) {
        // Invite sends only the record id and receivers; callType and relatedId stay unset.
        val req = CallReq(
            fullName = fullName,
            headImgUrl = headImgUrl,
            callRecordId = callRecordId,
            receiverIds = receiverIds
        )
        ApiManager.INSTANCE.inviteCall(req, object : ApiCallback<BaseDataBean<List<String>>>() {
            // Reports success with the server's list, which may be null.
            override fun onSuccess(t: BaseDataBean<List<String>>) {
                block(true, t.data)
            }

            override fun onFailed(e: Throwable) {
                // Unlike launchCall, this toast is shown at once, and block always gets false and
                // null.
                if (isCheckNetworkToast() && TextUtils.isEmpty(e.message).not()) {
                    showToast(e.message)
                }
                block(false, null)
            }
        })
    }

    /**
     * 加入进行中的通话
     */
    fun joinOnGoingCall(
        callInfo: CallInfo,
        block: (CallResp?) -> Unit
    ) {
        // Here callVideo is always 1 or 0, including for group calls; the group flag picks the
        // group or single task code.
        val callVideo = if (callInfo.isCallVideo) 1 else 0
        val callType = (when {
            callInfo.isGroupCall -> TaskTypeEnum.TASK_CHAT_GROUP
            else -> TaskTypeEnum.TASK_CHAT_SINGLE
        }).taskTypeCode
        val req = CallReq(
            fullName = callInfo.orgUserName,
            headImgUrl = callInfo.orgUserHeadUrl,
            callType = callType,
            relatedId = callInfo.relatedId,
            callVideo = callVideo,
            sessionId = callInfo.sessionId,
            callRecordId = callInfo.callRecordId
        )
        Logger.info(TAG, "joinOnGoingCall relatedId${callInfo.relatedId} fullName:${callInfo.orgUserName}")
        // Join time is recorded before the request is sent; the CALL_INTERRUPT handling reads it
        // to detect an end before talking.
        VoipModule.INSTANCE.mJoinOnGoingCallTime = System.currentTimeMillis()
        ApiManager.INSTANCE.joinCall(req, object : ApiCallback<BaseDataBean<CallResp>>() {
            override fun onSuccess(t: BaseDataBean<CallResp>) {
                Logger.info(TAG, "joinOnGoingCall onSuccess")
                block(t.data)
            }

            override fun onFailed(e: Throwable) {
                // Shows the server message, or the generic load-failed text when there is none.
                // The call is then ended before block receives null.
                if (isCheckNetworkToast()) {
                    if (TextUtils.isEmpty(e.message).not()) {
                        showToast(e.message)
                    } else {
                        showToast(R.string.common_tip_load_failed)
                    }
                }
                Logger.info(TAG, "joinOnGoingCall onFailed ${e.message}")
                VoipModule.INSTANCE.endCall(7)
                block(null)
            }
        })
    }

    /**
     * 处理切换请求
     */
    fun handlerCall(sessionId: String, isAccept: Boolean) {
        // Sends the accept or reject answer to a switch request; a failure reports the approval
        // failure action.
        ApiManager.INSTANCE.handlerCall(sessionId, isAccept, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {

            }

            override fun onFailed(e: Throwable) {
                onToastFailed(e)
                EventTracker.logger.reportAction(CallActionEnum.ACTION_APPROVAL_VIDEO_FAILED)
            }
        })
    }

    fun reportCall(status: Int) {
        // Status is stored on the current call before the request ids are chosen.
        VoipModule.INSTANCE.mCallInfo?.reportStatus = status
        var callRecordId: String? = null
        var sessionId: String? = null
        var relatedId: String? = null
        var callType: Int? = null
        // Ids come from callResp when present. Otherwise they come from the CallInfo record and
        // session ids when both are set. Failing that, a callType and relatedId pair is used.
        // Without mCallInfo the last branch runs with the single id and a null relatedId.
        if (VoipModule.INSTANCE.mCallInfo?.callResp == null) {
            if (VoipModule.INSTANCE.mCallInfo?.callRecordId != null && VoipModule.INSTANCE.mCallInfo?.sessionId != null) {
                callRecordId = VoipModule.INSTANCE.mCallInfo?.callRecordId
                sessionId = VoipModule.INSTANCE.mCallInfo?.sessionId
            } else {
                // In this branch callType comes from AssistantIdProvider, not TaskTypeEnum.
                callType = if (VoipModule.INSTANCE.mCallInfo?.isGroupCall == true) {
                    AssistantIdProvider.instance.groupId()
                } else {
                    AssistantIdProvider.instance.singleId()
                }
                relatedId = VoipModule.INSTANCE.mCallInfo?.relatedId
            }
        } else {
            callRecordId = VoipModule.INSTANCE.mCallInfo?.callResp?.callRecordId
            sessionId = VoipModule.INSTANCE.mCallInfo?.callResp?.sessionId
        }
        Logger.info(
            TAG,
            "reportCall callRecordId:${callRecordId},sessionId:${sessionId},relatedId:${relatedId},taskType:${callType}"
        )

        ApiManager.INSTANCE.reportCall(
            callRecordId,
            sessionId,
            relatedId,
            callType,
            status,
            object : ApiCallback<BaseDataBean<CallResp>>() {
                // Only logged; failures are ignored.
                override fun onSuccess(t: BaseDataBean<CallResp>) {
                    Logger.info(TAG, "reportCall onSuccess")
                }

                override fun onFailed(e: Throwable) {
                }
            })
    }

    /**
     * 切换通话类型接口 语音/视频
     */
    fun switchCall(callRecordId: String, callType: Int) {
        // Sends the new call type for the record; a failure goes through onToastFailed.
        ApiManager.INSTANCE.switchCall(callRecordId, callType, object : ApiCallback<BaseBean?>() {
            override fun onSuccess(t: BaseBean?) {
                Logger.info(TAG, "switchCall onSuccess")
            }

            override fun onFailed(e: Throwable) {
                onToastFailed(e)
            }
        })
    }

    fun findCalling(isFaceFresh: Boolean = false) {
        Logger.info("VoipModule", "getCalling")
        // The set is rebuilt only when the call is forced, the local set is non-empty, or the
        // result is non-empty. If all three are false, nothing changes and nothing is reported.
        ApiRequestUtil.findCalling { result ->
            if (isFaceFresh || mCallingRelatedIds.isNotEmpty() || (result?.isNotEmpty() == true)) {
                // Cleared before refilling, so a result without relatedIds leaves the set empty.
                mCallingRelatedIds.clear()
                result?.also {
                    (it["relatedIds"] as JsonArray?)?.forEach { element ->
                        element.asString.replace("\"", "").also { id ->
                            Logger.info("VoipModule", "getCalling $id")
                            // Quote characters are stripped from each element first, so "\"g1\""
                            // is stored as g1.
                            mCallingRelatedIds.add(id)
                        }
                    }
                }
                Logger.info("VoipModule", "getCalling success")
                // Reports the current session id after the set is rebuilt.
                EventTracker.logger.report(ActionEvent.EventCode.CODE_CHAT_A_NOTIFY_FRESH, VoipModule.INSTANCE.mCallInfo?.sessionId)
            }
        }
    }

    /**
     * Fetched on first use and kept until stopVibrate.
     */
    private var mVibrator: Vibrator? = null

    fun startVibrate() {
        if (mVibrator == null) {
            // Taken from the app context, so it does not depend on any Activity.
            mVibrator = App.sContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        mVibrator?.also {
            // Cancelling first keeps repeated starts from stacking. The pattern waits 100,
            // vibrates 100, waits 100, then vibrates 1000 ms; repeat index 0 loops it until
            // cancel.
            it.cancel()
            it.vibrate(longArrayOf(100, 100, 100, 1000), 0)
        }
    }

    fun stopVibrate() {
        // Does nothing if vibration never started. Clearing the field makes the next start fetch
        // the service again.
        mVibrator?.cancel()
        mVibrator = null
    }

    /**
     * Related ids that currently have an ongoing call, as gathered from commands, addCalling and
     * findCalling.
     */
    private val mCallingRelatedIds: MutableSet<String> = linkedSetOf()

}
