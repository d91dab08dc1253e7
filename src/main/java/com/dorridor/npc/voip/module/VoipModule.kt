/*
 * Holds the one shared state of a voice or video call and moves it through its life. startCall
 * (outgoing), or callIn followed by answerCall (incoming), builds a CallInfo. The server's
 * CallResp then goes to initCallResponse, which fills mRemoteMap and creates and starts the
 * real-time SDK. The SDK's IVoipSdkResult callbacks move the call to talking and track members,
 * speaking, mute, video and audio-to-video switching. Setters on mIsShowVideo, mIsMute and
 * mIsSpeaker push each assignment to the SDK and to listeners through VoipModuleResultUtils.
 * release tears the call down and resets the flags; startCall and callIn refuse a new call while
 * isExistCall is still true.
 */
package com.dorridor.npc.voip.module

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import com.dorridor.npc.entity.ActionEvent
import com.tamsiree.rxkit.RxNetTool
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.push.FCMPushResp
import com.dorridor.npc.enums.ContactDeleteFlagEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.currentActivity
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.toGroupResp
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.substringNameMaxLen
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.organization.OrgSessionHolder
import com.dorridor.npc.service.VoipLiveService
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.util.BitFlags
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.SnackBarUtilNew
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.voip.constants.CallActionEnum
import com.dorridor.npc.voip.constants.CallCommandTypeEnum
import com.dorridor.npc.voip.constants.LocalStatusEnum
import com.dorridor.npc.voip.constants.RemoteStatusEnum
import com.dorridor.npc.voip.constants.VoipStatusEnum
import com.dorridor.npc.voip.module.listener.IVoipModuleListener
import com.dorridor.npc.voip.sdk.AudioRouteTypeEnum
import com.dorridor.npc.voip.sdk.IVoipSdkInterface
import com.dorridor.npc.voip.sdk.IVoipSdkResult
import com.dorridor.npc.voip.sdk.VoipSDKInitConfig
import com.dorridor.npc.voip.sdk.VoipSdkEnum
import com.dorridor.npc.voip.sdk.VoipSdkFactory
import com.dorridor.npc.voip.service.VoipPlayRing
import com.dorridor.npc.voip.ui.VoipActivity
import com.dorridor.npc.voip.ui.VoipGroupActivity
import app.dialog3.NotifyRequestDialog
import loading.showLoadingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode
import java.util.concurrent.TimeUnit
import analytics.Analytics
import terms.TermsUpdateManager

/**
 * Voip模块
 */
class VoipModule {

    /**
     * INSTANCE is built lazily under a lock, so every caller shares one VoipModule and therefore
     * one call state. The ALERT_CHECK_* values 1, 2 and 4 are separate bits that are stored
     * together in mCheckAlertValue.
     */
    companion object {
        val INSTANCE: VoipModule by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { VoipModule() }

        /**
         * Default length limit that getOrgName passes to substringNameMaxLen.
         */
        const val TEAM_NAME_MAX_LEN = 10

        //当前实时音视频sdk
        val SDK_NAME = VoipSdkEnum.AGORA

        const val TAG = "VoipModule"

        //检查首页提醒状态
        const val ALERT_CHECK_TERMS = 1L
        const val ALERT_CHECK_REMINDER = 2L
        const val ALERT_CHECK_VERSION = 4L
    }

    /**
     * Bit set of home-screen checks still waiting to run. addCheckAlert fills it, and the end of
     * release acts on it and then clears it, but only when an activity is in front.
     */
    private var mCheckAlertValue = 0L                                   //检查首页提醒状态值

    //通话信息
    var mCallInfo: CallInfo? = null

    /**
     * Owns the calling, call-duration, loading-timeout and switch-video timers. release calls its
     * release, and the same helper object is reused by the next call.
     */
    val mTimerHelper = VoipTimerHelper()                                //管理通话计时器

    /**
     * Ring sounds: the incoming ring stops when the call is answered, outgoing music stops on the
     * first remote join, and endCall and release stop all ringing.
     */
    var mPlayRing = VoipPlayRing()                                      //声音管理

    /**
     * Call members keyed by userId, including the local user under mCallInfo.orgUserId. Invited
     * members start as placeholders with isLoading true and get their sdkUid only when the SDK
     * reports them, which is why SDK callbacks look members up through getGroupCallBean(sdkUid).
     * SDK callbacks and changeMemberByServer treat an empty map as a sign that the call data is
     * already cleared.
     */
    val mRemoteMap = mutableMapOf<String, GroupCallBean>()              //房间成员(key是userId)

    /**
     * Set in initSdk from CallInfo.isCallVideo and reset to 0 by release.
     */
    var mInitCallType = 0                                               //初始化时设置的通话类型 0 语音 1视频

    /**
     * Set by initCallResponse so that a second CallResp cannot create a second SDK. Only release
     * clears it.
     */
    private var mIsInitSdking = false                                   //是否初始化中

    /**
     * Created in initSdk through VoipSdkFactory and set to null in release. Every use goes through
     * ?., so calls made before init or after release do nothing.
     */
    private var mSdk: IVoipSdkInterface? = null

    /**
     * Every assignment, even of the same value, copies the value into CallInfo.isCallVideo and
     * sends it to the SDK once a call exists. In group calls it also updates the local member's
     * video flag and tile. onScreenOpened reassigns true to run these side effects again.
     */
    var mIsShowVideo = false                                            //自己是否打开视频
        set(value) {
            mCallInfo?.isCallVideo = value
            if (isExistCall()) {
                mSdk?.onShowVideo(value)
            }
            field = value

            // Looks up the local user's own entry. When orgUserId is null the key becomes "", so
            // normally no entry is found and the member steps are skipped.
            val remoteCallInfo = mRemoteMap[mCallInfo?.orgUserId ?: ""]
            remoteCallInfo?.isVideoEnable = value
            if (mCallInfo?.isGroupCall == true) {
                if (value) {
                    mSdk?.openLocalVideoCamera()
                }

                if (value) {
                    if (remoteCallInfo != null) {
                        if (remoteCallInfo.remoteView == null) {
                            // The local tile is created only once, and it is fetched with the
                            // SDK's own uid (0 when there is no SDK).
                            remoteCallInfo.remoteView = mSdk?.getRemoteVideoView(mSdk?.getMyUid() ?: 0)
                        }
                    }
                }

                // Listeners hear about the local video change only for group calls.
                VoipModuleResultUtils.onLocalStatusChanged(
                    LocalStatusEnum.LOCAL_STATUS_VIDEO,
                    mCallInfo?.orgUserId ?: "",
                    value
                )
            }
        }

    /**
     * Set when the user presses the setup button on the Bluetooth settings prompt; reset in
     * release.
     */
    var mIsOpenToSetting = false                                        //权限弹框前往系统设置标识
    /**
     * While true, checkForegroundRecoverCall and checkBackGroundFinishActivity leave the call
     * screens alone, and isFilterAlert returns true.
     */
    var mIsInPictureInPictureMode = false                               //是否已经打开画中画模式
    /**
     * Every assignment sends mute to the SDK (when one exists) and notifies listeners. That is why
     * code such as handlerCall and onRemoteJoined writes mIsMute = mIsMute: it pushes the stored
     * value to the SDK again after other changes.
     */
    var mIsMute = false                                                 //本地端音频是否静音
        set(mute) {
            Logger.info(TAG, "enableLocalMedia MediaType.AUDIO")
            mSdk?.onMute(mute)
            field = mute
            VoipModuleResultUtils.onLocalStatusChanged(
                LocalStatusEnum.LOCAL_STATUS_AUDIO,
                mCallInfo?.orgUserId ?: "",
                field
            )
        }

    /**
     * The field is stored first. With no call nothing else happens, and the stored value is what
     * initSdk later puts into VoipSDKInitConfig. With a call but no SDK yet, the route is set
     * through AudioManagerUtil.freshAudio instead.
     */
    var mIsSpeaker = false                                              //是否免提
        set(value) {
            field = value
            if (mCallInfo != null) {
                if (mSdk != null) {
                    mSdk?.onSpeaker(value)
                } else {
                    AudioManagerUtil.freshAudio(value)
                }

                VoipModuleResultUtils.onLocalStatusChanged(
                    LocalStatusEnum.LOCAL_STATUS_SPEAKER,
                    mCallInfo?.orgUserId ?: "",
                    field
                )
            }
        }

    /**
     * Screen-on flag, read by foreground recovery, by the screen-off timer and by the video-switch
     * callbacks. It starts as true and release sets it back to true.
     */
    var mIsScreenOpen = true                                //点亮屏幕标识

    var mIsScreenBright = false                             //点亮屏幕标识

    /**
     * Time in seconds of the last busy toast from isCalling, used to throttle that toast.
     */
    private var mToastCallingTime = 0L                      //提示正在通话的时间戳

    /**
     * Whether the local video is shown large. It is changed through setShowBigSelf so that
     * listeners hear about it.
     */
    private var isShowBigSelf = false

    /**
     * Set by switchVideoCall. Cleared by handlerCall, cancelAudioToVideo, videoToAudio,
     * onCommonAcceptToVideo, onCommonInvalidToVideo and release.
     */
    private var isSendAudioToVideo = false                  //音频转视频通话，本地端是否发送过申请，在接收到远端同意或拒绝之前，理论上只有true的情况下，收到同意或拒绝，才会动作
    /**
     * Set by onCommonApplyToVideo. While it is true, checkForegroundRecoverCall brings up
     * VoipActivity, even in picture-in-picture, so the request can be answered.
     */
    private var isIncomingAudioToVideo = false              //音频转视频通话，远端是否发送过申请，在本地端同意或拒绝之前，理论上只有true的情况下，自己主动同意或拒绝，才会动作

    private var mIsPreviewViewReady = false

    private var mIsInitCloseAudio = false                   //是否在初始化的时候关闭音频

    /**
     * Pending 3-second timer from onScreenClosed. closeScreenCloseTask disposes it when the screen
     * opens, when the call is recovered in the foreground and on release.
     */
    private var mScreenCloseTask: Disposable? = null
    /**
     * Non-null while a permission prompt is open. checkBlueToothAudio and requestPermissions do
     * nothing while it is set, and release dismisses it.
     */
    var mRequestPermissionDialog: NotifyRequestDialog? = null

    private var mIsExtClickAccept = false                           //是否外部点击接听
    /**
     * Guards answerCall against repeat calls. It is set before joinOnGoingCall and cleared in that
     * request's callback, so a second tap while the request is in flight gets false at once.
     */
    private var mIsJoinOnGoingCalling = false                       //是否加入中通话中
    /**
     * Value kept for callers through its getter and setter; release sets it back to 0.
     */
    private var checkWaitJoinLoadingTime = 0L
    /**
     * Reset to 0 by release.
     */
    var mJoinOnGoingCallTime = 0L                                   //通话中加入通话时间

    //获取用户信息后刷新成员信息
    private val getUserInfoBlock: (DBContact?) -> Unit = { contact ->
        if (contact != null) {
            // Callback for requestUserInfo. If the contact's member is still in the map, it copies
            // the avatars and the alias (name as the fallback through orStr). Listeners are
            // notified for any non-null contact, with a null bean when the member has already
            // left.
            mRemoteMap[contact.contactId]?.let {
                it.headImgUrl = contact.avatarThumbnail
                it.headBigImgUrl = contact.avatar
                it.fullName = contact.alias.orStr(contact.name)
            }
            VoipModuleResultUtils.onRemoteStatusChanged(
                RemoteStatusEnum.REMOTE_STATUS_INFO,
                contact.contactId ?: "",
                true,
                mRemoteMap[contact.contactId]
            )
        }
    }

    //返回主线程的封装方法
    @SuppressLint("CheckResult")
    private fun backMainThread(block: () -> Unit) {
        // Emits one value on an io thread and observes it on the main thread, so block runs later
        // on the main thread. The subscription is not kept, so it cannot be cancelled.
        Observable.create<Boolean> { it.onNext(true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                block()
            }
    }

    //-------------------------------------------------------------------------------------------对外UI交互方法
    //监听器列表
    var mResultListenerList: MutableList<IVoipModuleListener> = mutableListOf()

    //加入提醒检查
    fun addCheckAlert(value: Long) {
        // The flag is added only when hasFlag reports it missing, so adding the same value again
        // is skipped.
        if (!BitFlags.hasFlag(mCheckAlertValue, value)) {
            mCheckAlertValue = BitFlags.addFlag(mCheckAlertValue, value)
        }
    }

    //清空提醒检查的标识
    fun clearCheckAlert() {
        // Called at the end of release, once the pending checks have been handled.
        mCheckAlertValue = 0L
    }

    //是否包含提醒标识
    fun isExistCheckAlert(value: Long): Boolean {
        return BitFlags.hasFlag(mCheckAlertValue, value)
    }

    //应答电话
    fun answerCall(isAccept: Boolean, isExtAccept: Boolean = false, block: (isSuccess: Boolean) -> Unit = {}) {
        // Declining reports status 5 to the server, releases the call (closing the call screens)
        // and passes false to block.
        if (!isAccept) {
            VoipApiUtils.reportCall(5)

            release(true)
            block(false)
            return
        }
        // A repeat call gets false instead of being queued, so only the first request's callback
        // decides the outcome.
        if (mIsJoinOnGoingCalling) {
            Logger.info(TAG, "answerCall 重复调用")
            block(false)
            return
        }
        mIsJoinOnGoingCalling = true
        // The call is marked answered before the server replies, so isWaitAnswer turns false and
        // requestPermissionsResult will not answer a second time.
        mCallInfo?.callStatus = VoipStatusEnum.ANSWER.typeCode

        mIsExtClickAccept = isExtAccept
        // Vibration, the incoming ring and the incoming notification are stopped before the join
        // request is sent.
        VoipApiUtils.stopVibrate()
        mPlayRing?.stopIncomingRing()
        notificationClose()
        // With no CallInfo the method returns here without calling block.
        VoipApiUtils.joinOnGoingCall(mCallInfo ?: return) { resp ->
            if (resp != null) {
                mCallInfo?.callResp = resp
                initCallResponse(resp)
                notificationFresh()
                VoipModuleResultUtils.onAcceptCall()
            }
            mIsJoinOnGoingCalling = false
            block(resp != null)
        }
    }

    //被叫接电话
    fun callIn(callUserInfo: CallUserInfo, isExtAccept: Boolean = false, block: (isSuccess: Boolean) -> Unit = {}) {
        // A second incoming call is not taken while one exists: the current call screen is brought
        // up and block gets false.
        if (isExistCall()) {
            openCallActivity()
            block(false)
            return
        }
        // The busy-microphone toast is only a warning; the incoming call still goes ahead.
        if (AudioManagerUtil.isMicrophoneInUse(App.appContext)) {
            showToast(R.string.common_tip_microphone_in_use)
        }

        if (AppSettingsHolder.instance.isPlaying()) {
            AppSettingsHolder.instance.stopPlaying()
        }
        Logger.info(TAG, "callIn")

        // A callType of 1 makes this a video call; any other value, or null, makes it a voice
        // call.
        val callType = callUserInfo.callType?.toInt() == 1
        val oldUserId = callUserInfo.name
        val oldUserAvatar = callUserInfo.cover?.firstOrNull()

        val isGroup = callUserInfo.taskType?.toInt() == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
        val sessionId = callUserInfo.sessionId
        val callRecordId = callUserInfo.callRecordId
        val relatedId = callUserInfo.relatedId
        val extendOrgId = callUserInfo.extend?.orgId

        val extendOrgName = callUserInfo.extend?.orgName
        val extendOrgUserId = callUserInfo.extend?.orgUserId
        val extendOrgUserName = callUserInfo.extend?.orgUserName ?: ""
        // The avatar is orgUserAvatar, with the org user's name given to orStr as the alternative.
        val extendOrgUserAvatar = callUserInfo.extend?.orgUserAvatar.orStr(callUserInfo.extend?.orgUserName ?: "")

        // The caller's name and first cover image become the displayed name and avatar. The extend
        // block carries the local user's org identity, which later becomes the self entry and the
        // key used by isMySelf.
        this.initCallInfo(true, callType, oldUserId, oldUserAvatar, isGroup, sessionId, callRecordId, relatedId,
            extendOrgId, extendOrgName, extendOrgUserId, extendOrgUserName, extendOrgUserAvatar
        )
        // Group calls load the group details from the local database and, if online, from the
        // server.
        if (mCallInfo?.isGroupCall == true) {
            requestGroupInfo()
        }
        mCallInfo?.userId = callUserInfo.launchUserId
        mCallInfo?.callingUserIds = callUserInfo.userIds

        // If the phone is already on a normal phone call, the VoIP call is declined with status 5
        // and released. The busy toast appears only when the user had accepted from outside the
        // app.
        if (DeviceIdProvider.isPhoneCalling(App.appContext)) {
            if (isExtAccept) {
                showToast(R.string.voip_tips_line_busy_voice)
            }
            VoipApiUtils.reportCall(5)
            release(true)
            block(false)
            return
        }
        // The calling timer starts before any answer, for both the external-accept path and the
        // ringing path.
        mTimerHelper.startCallingTimer()
        Logger.info(TAG, "callIn isExtAccept:$isExtAccept")
        // An external accept answers straight away and starts the VoIP work only after the join
        // succeeds. Otherwise the ringing path starts the VoIP work at once and block gets false,
        // because nothing has been answered yet.
        if (isExtAccept) {
            answerCall(true, true) {
                block(it)
                if (it) {
                    openVoipWork()
                }
            }
        } else {
            openVoipWork()
            block(false)
        }
    }

    //取消转为视频通话
    fun cancelAudioToVideo(isSendCancel: Boolean = false) {
        // Clears whichever pending switch exists. Only for our own request, and only when
        // isSendCancel is true, is the cancel sent to the server and to the peer. The steps after
        // this turn local video off, stop vibration and the switch timer, and notify listeners. A
        // missing sessionId returns early and skips those steps.
        if (isSendAudioToVideo) {
            isSendAudioToVideo = false
            if (isSendCancel) {
                val sessionId = mCallInfo?.sessionId ?: return
                VoipApiUtils.cancelSwitchVideo(sessionId)

                mSdk?.sendSignCmd(CallCommandTypeEnum.CALL_VIDEO_CANCEL)
            }
        } else if (isIncomingAudioToVideo) {
            isIncomingAudioToVideo = false
        }
        mIsShowVideo = false
        VoipApiUtils.stopVibrate()
        mTimerHelper.cancelCallSwitchVideoTimer()
        VoipModuleResultUtils.onRemoteVideoChanged(false)
        notificationFresh()
    }

    //结束电话
    fun endCall(status: Int = 6) {
        // Does nothing without a live call. The status reported depends on the stage: 6 once
        // talking, the given status for an unanswered incoming call, and 4 for an unanswered
        // outgoing call. The given status is also stored as reportStatus, which release passes to
        // analytics.
        if (!isExistCall()) {
            return
        }
        Logger.info(TAG, "endCall status:$status")

        mPlayRing?.stopRing()
        if (isCallTalking()) {
            VoipApiUtils.reportCall(6)
        } else {
            if (mCallInfo?.isInComingCall == true) {
                VoipApiUtils.reportCall(status)
            } else {
                VoipApiUtils.reportCall(4)
            }
        }

        mCallInfo?.reportStatus = status
        release(true)
    }

    //改变群人员
    fun changeMemberByServer(userIds: List<String>) {
        // An empty map means release already ran. A map still filled after the call has ended is
        // simply cleared.
        if (mRemoteMap.isEmpty()) {
            Logger.info(TAG, "changeMemberByServer 已经清除用户数据了")
            return
        }
        if (!isExistCall()) {
            Logger.info(TAG, "changeMemberByServer 通话已结束")
            mRemoteMap.clear()
            return
        }
        Logger.info(TAG, "changeMemberByServer:${userIds.size}")
        val removeList = mutableListOf<String>()
        // Ids are collected first and removed afterwards, because removing entries while iterating
        // mRemoteMap.keys would throw ConcurrentModificationException. The local user is never
        // removed, even when the server list leaves it out. Example: map {A, B, me} with userIds
        // [A] removes only B.
        mRemoteMap.keys.forEach {
            if (!userIds.contains(it) && !isMySelf(it)) {
                removeList.add(it)
            }
        }

        if (removeList.isNotEmpty()) {
            removeList.forEach {
                val remoteCallInfo = this.removeMember(it)
                Logger.info(
                    TAG,
                    "changeMemberByServer removeMember sessionId:${mCallInfo?.sessionId} userId:${remoteCallInfo?.userId} 服务端通知删除用户:${remoteCallInfo?.fullName}"
                )
            }
            Logger.info(TAG, "changeMemberByServer mRemoteMap:${mRemoteMap.size}")
            // Listeners are notified once, after all removals.
            VoipModuleResultUtils.onNotifyGroupChanged("服务端通知人员需要移除")
        }
    }

    //返回切回前台关闭音视频界面
    fun checkBackGroundFinishActivity() {
        // The call screens close only outside picture-in-picture and only once the status is past
        // WAIT_ANSWER, so a ringing call keeps its screen.
        if (isExistCall() && !mIsInPictureInPictureMode) {
            val isCallTalking = (mCallInfo?.callStatus ?: 0) > VoipStatusEnum.WAIT_ANSWER.typeCode
            if (isCallTalking) {
                VoipModuleResultUtils.onFinishActivity()
            }
        }
    }

    //检查蓝牙的使用
    fun checkBlueToothAudio() {
        // Runs only when App.isNewInstall is set, a call exists and no prompt is open. On Android
        // 12 and later, with Bluetooth on but BLUETOOTH_CONNECT not granted, it asks for the
        // permission through the current activity's RxPermissions. currentActivity must be a
        // BaseActivity, or the cast throws.
        if (App.isNewInstall && isExistCall() && mRequestPermissionDialog == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (AudioManagerUtil.isOpenBluetooth()) {
                    if (App.appContext.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        val act = currentActivity as BaseActivity
                        act.mRxPermissions
                            .request(Manifest.permission.BLUETOOTH_CONNECT)
                            .doOnNext { granted ->
                                onBluetoothPermissionResult(granted)
                            }
                            .subscribe()
                    }
                }
            }
        }
    }

    /**
     * If the permission is granted, audio moves to Bluetooth and listeners get the speaker state
     * again. If it is denied and no rationale can be shown (the user chose not to be asked again),
     * a dialog is offered that leads to the app settings. A plain denial does nothing.
     */
    private fun onBluetoothPermissionResult(granted: Boolean) {
        if (granted) {
            AudioManagerUtil.changeToBluetooth(App.appContext)
            VoipModuleResultUtils.onLocalStatusChanged(
                LocalStatusEnum.LOCAL_STATUS_SPEAKER,
                mCallInfo?.orgUserId ?: "",
                mIsSpeaker
            )
            Logger.info(TAG, "changeToBluetooth")
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    currentActivity as BaseActivity,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                if (mRequestPermissionDialog == null) {
                    mRequestPermissionDialog = NotifyRequestDialog(currentActivity as BaseActivity)
                }
                mRequestPermissionDialog?.show(
                    App.appContext.getString(
                        R.string.permission_allowed_title, App.appContext.getString(
                            R.string.permission_name_blue
                        )
                    ),
                    App.appContext.getString(R.string.permission_bluetooth)
                ) {
                    (currentActivity as BaseActivity).goToSetting()
                    mRequestPermissionDialog = null
                }
            }
        }
    }

    //回到前台时恢复通话界面
    fun checkForegroundRecoverCall() {
        // With a live call it reopens the matching call screen, unless the screen is locked or a
        // terms-update dialog is showing. Without a call it runs release to clear anything left
        // over, such as the service, the dialog and the ring.
        Logger.info(TAG, "checkForegroundRecoverCall")
        if (isExistCall()) {
            if (!mIsScreenOpen) {
                Logger.info(TAG, "checkForegroundRecoverCall 锁屏下拦截")
                return
            }
            if (TermsUpdateManager.isDialogShowing()) {
                Logger.info(TAG, "checkForegroundRecoverCall 条款更新拦截")
                return
            }
            closeScreenCloseTask()
            // Group calls also ask the server for call info. A pending incoming video request
            // either updates the VoipActivity already in front or launches it, even in
            // picture-in-picture. Other single calls are relaunched only outside
            // picture-in-picture.
            if (mCallInfo?.isGroupCall == true) {
                if (!mIsInPictureInPictureMode) {
                    VoipGroupActivity.actionStart(App.appContext, true)
                }
                VoipApiUtils.getCallInfo()
            } else if (isIncomingAudioToVideo) {
                if (currentActivity is VoipActivity) {
                    VoipModuleResultUtils.onRemoteVideoChanged(true)
                } else {
                    VoipActivity.actionStart(App.appContext, true)
                }
            } else if (!mIsInPictureInPictureMode) {
                VoipActivity.actionStart(App.appContext, true)
            }
            // After the screen is restored, Bluetooth permission and Bluetooth audio routing are
            // checked again.
            checkBlueToothAudio()
            checkFreshBlueToothSdkAudio()
            return
        }
        release()
    }

    //蓝牙已连接时把sdk音频切换到蓝牙
    fun checkFreshBlueToothSdkAudio() {
        // Needs Bluetooth on and BLUETOOTH_CONNECT granted. It returns when the SDK already
        // reports the Bluetooth route; otherwise it switches to Bluetooth and tells listeners. It
        // does not check whether a call exists.
        if (AudioManagerUtil.isOpenBluetooth()) {
            if (App.appContext.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                if (mSdk != null && mSdk?.getAudioRouteType() == AudioRouteTypeEnum.AUDIO_ROUTE_BLUETOOTH.typeCode) {
                    return
                }
                AudioManagerUtil.changeToBluetooth(App.appContext)
                VoipModuleResultUtils.onLocalStatusChanged(
                    LocalStatusEnum.LOCAL_STATUS_SPEAKER,
                    mCallInfo?.orgUserId ?: "",
                    mIsSpeaker
                )
                Logger.info(TAG, "checkFreshBlueToothSdkAudio changeToBluetooth")
            }
        }
    }

    //长连接重连后检查通话状态
    fun checkSocketConnectedRecoverCall() {
        // With no call, if the chat on screen is a group chat, it posts the group-release event.
        // With a call, it hands the session id to VoipApiUtils.checkCallingEnd.
        Logger.info(TAG, "checkSocketConnectedRecoverCall")
        if (!isExistCall()) {
            val data = App.chatInfoData
            if (data != null && data.taskTypeEnum == TaskTypeEnum.TASK_CHAT_GROUP) {
                EventTracker.postEvent(ActionEvent.EventCode.CODE_CALL_GROUP_RELEASE)
                return
            }
        } else {
            mCallInfo?.sessionId?.let {
                VoipApiUtils.checkCallingEnd(it)
            }
        }
    }

    //取消锁屏关闭视频的定时任务
    private fun closeScreenCloseTask() {
        // Disposes a live timer and always clears the field, so a later onScreenClosed starts from
        // nothing.
        if (mScreenCloseTask != null && mScreenCloseTask?.isDisposed == false) {
            mScreenCloseTask?.dispose()
        }
        mScreenCloseTask = null
    }

    //获取在线人员的列表
    val connectedMemberList: MutableList<GroupCallBean> get() {
        // Others come first and the local entry last, for example map {me, A, B} gives [A, B, me],
        // since mutableMapOf keeps insertion order. Members still loading are included.
        val list = mutableListOf<GroupCallBean>()
        mRemoteMap.values.filterNot { isMySelf(it.userId) }.apply {
            list.addAll(this)
        }
        mRemoteMap[mCallInfo?.orgUserId ?: ""]?.let {
            list.add(it)
        }
        return list
    }

    //刷新摄像头
    fun faceFreshCamera() {
        mSdk?.faceFreshCamera()
    }

    //更新群聊信息
    fun freshGroupInfo(groupResp: GroupResp?) {
        if (isExistCall()) {
            // Group info is taken only for the current group call, matched by comparing its id
            // with relatedId; other groups are ignored.
            if (mCallInfo?.isGroupCall == true && groupResp?.id == mCallInfo?.relatedId) {
                groupResp?.let {
                    mCallInfo?.groupInfo = it
                }
            }
        }
    }

    fun getCheckWaitJoinLoadingTime(): Long {
        return checkWaitJoinLoadingTime
    }

    //根据sdkUid查找成员
    private fun getGroupCallBean(sdkUid: Int): GroupCallBean? {
        // Linear search by SDK uid that returns the first match. Placeholders only get a real
        // sdkUid once the SDK reports them.
        return mRemoteMap.values.firstOrNull { it.sdkUid == sdkUid }
    }

    //当前用户的群成员头像
    fun getGroupMemberHead(userId: String?): String? {
        // Prefers the call's thumbnail, then its large avatar, then the contact database, scoped
        // to tOrgId for calls across organizations.
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        return if (mRemoteMap[userId]?.headImgUrl != null) {
            mRemoteMap[userId]?.headImgUrl
        } else if (mRemoteMap[userId]?.headBigImgUrl != null) {
            mRemoteMap[userId]?.headBigImgUrl
        } else {
            DBContactsManage.getDBContactByAvatar(userId, tOrgId)
        }
    }

    //当前用户的群成员名字
    fun getGroupMemberName(userId: String?): String? {
        // Prefers the name in the call's member map and otherwise reads the display name from the
        // contact database under tOrgId.
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        return if (mRemoteMap[userId]?.fullName != null) {
            mRemoteMap[userId]?.fullName
        } else {
            DBContactsManage.getDBContactByShowName(userId, tOrgId)
        }
    }

    //沟通机构的名字
    fun getOrgName(maxLen: Int = TEAM_NAME_MAX_LEN): String {
        // Returns "" for a missing org name, otherwise the name cut by substringNameMaxLen to
        // maxLen.
        if (mCallInfo?.orgName.isNullOrEmpty()) {
            return ""
        }
        return (mCallInfo?.orgName ?: "").substringNameMaxLen(maxLen)
    }

    //获取单聊对方的通话信息
    fun getRemoteCallInfo(): GroupCallBean? {
        // For single calls, finds the peer by the sdkUid that onRemoteJoined stores in CallInfo.
        mRemoteMap.values.forEach {
            if (it.sdkUid == mCallInfo?.sdkUid) {
                return it
            }
        }
        return null
    }

    //跨机构的orgId
    val tOrgId: String? get() {
        mCallInfo?.let {
            if (it.orgId?.isNotEmpty() == true) {
                if (OrgSessionHolder.instance.getCurrentOrgId() != mCallInfo?.orgId) {
                    return mCallInfo?.orgId
                }
            }
        }
        return null
    }

    //跨机构的OrgUserId
    val tOrgUserId: String? get() {
        mCallInfo?.let {
            if (it.orgId?.isNotEmpty() == true) {
                if (OrgSessionHolder.instance.getCurrentOrgId() != mCallInfo?.orgId) {
                    return mCallInfo?.orgUserId
                }
            }
        }
        return null
    }

    /**
     * Answers the peer's request to switch to video. Both pending flags and the switch timer are
     * cleared first. Accepting turns on video and speaker, sends approve and reports switchCall(…,
     * 1); rejecting only sends reject. If callRecordId is missing on accept, the method returns
     * before the mute resync, the server handlerCall and the notification refresh.
     */
    fun handlerCall(isAccept: Boolean) {
        mTimerHelper.cancelCallSwitchVideoTimer()

        isIncomingAudioToVideo = false
        isSendAudioToVideo = false
        mIsShowVideo = isAccept

        if (isAccept) {
            mIsSpeaker = true
            mSdk?.sendSignCmd(CallCommandTypeEnum.CALL_VIDEO_APPROVE)

            val callRecordId = mCallInfo?.callRecordId ?: return
            VoipApiUtils.switchCall(callRecordId, 1)
        } else {
            mSdk?.sendSignCmd(CallCommandTypeEnum.CALL_VIDEO_REJECT)
        }
        // Pushes the stored mute value to the SDK again after the video change.
        mIsMute = mIsMute
        VoipApiUtils.handlerCall(mCallInfo?.sessionId ?: return, isAccept)
        notificationFresh()
    }

    //插入成员信息
    fun inviteMembers(selectUser: List<DBContact>) {
        // Peers learn of the invite through a signalling command. The local map gets loading
        // placeholders at once, replacing any entry for the same user, and a null contactId is
        // stored under "". The loading timeout then starts.
        mSdk?.sendSignCmd(CallCommandTypeEnum.CALL_INVITE_MEMBER, selectUser)

        val groupCallBeansList = mutableListOf<Pair<String, GroupCallBean>>()
        for (user in selectUser) {
            val item = GroupCallBean().also {
                it.isLoading = true
                it.relatedId = mCallInfo?.relatedId
                it.userId = user.contactId
                it.fullName = user.name
                it.headImgUrl = user.avatarThumbnail
                it.headBigImgUrl = user.avatar
            }
            groupCallBeansList.add((user.contactId ?: "") to item)
        }

        mRemoteMap.putAll(groupCallBeansList.toMap())
        mTimerHelper.startLoadingTimeout()
        VoipModuleResultUtils.onNotifyGroupChanged("我邀请人员")
    }

    //是否在通话中
    fun isCallTalking(): Boolean {
        // True only for status TALKING, which onRemoteJoined sets when the first remote user
        // joins.
        return mCallInfo != null && mCallInfo?.callStatus == VoipStatusEnum.TALKING.typeCode
    }

    //是否已经在通话中
    fun isCalling(isToast: Boolean = true): Boolean {
        if (isExistCall()) {
            // Returns true whenever a call exists. The busy toast needs a gap of more than 2 whole
            // seconds, so with the last toast at 100 s, none shows at 102 s and one shows at 103
            // s.
            val time = System.currentTimeMillis() / 1000
            if (isToast && time - mToastCallingTime > 2) {
                val tipRes = if (mCallInfo?.isGroupCall == true) {
                    R.string.voip_tips_line_busy_group
                } else {
                    if (mCallInfo?.isCallVideo == true) {
                        R.string.voip_tips_line_busy_video
                    } else {
                        R.string.voip_tips_line_busy_voice
                    }
                }
                showToast(tipRes)
                mToastCallingTime = time
            }
            return true
        } else {
            return false
        }
    }

    //是否可以取消通话
    fun isCancelCall(): Boolean {
        // Incoming calls, and calls that already have a server reply, can be cancelled at once. A
        // new outgoing call can be cancelled only after more than 2 whole seconds: launched at 100
        // s, it is cancellable from 103 s.
        if (mCallInfo?.isInComingCall == true || mCallInfo?.callResp != null) {
            return true
        } else {
            return RxTimeTool.getCurTimeMills() / 1000 - mTimerHelper.mLaunchCallTime > 2
        }
    }

    //是否存在通话
    fun isExistCall(): Boolean {
        // A callStatus of 0 means no call. release sets it to 0 and then drops mCallInfo.
        return mCallInfo != null && mCallInfo?.callStatus!! > 0
    }

    //是否使用外设
    fun isExtConnectAudio(): Boolean {
        // True on Android 12 and later when Bluetooth is on and BLUETOOTH_CONNECT is granted.
        // Otherwise it goes by the SDK's current audio route, or the default route when there is
        // no SDK.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !AudioManagerUtil.isOpenBluetooth() || App.appContext.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            if (!AudioRouteTypeEnum.isExtConnectAudio(mSdk?.getAudioRouteType() ?: AudioRouteTypeEnum.AUDIO_ROUTE_DEFAULT.typeCode)) {
                return false
            }
        }
        return true
    }

    //过滤提醒
    fun isFilterAlert(): Boolean {
        return mIsInPictureInPictureMode
    }

    //是否为组类型电话
    fun isGroup(): Boolean {
        return mCallInfo != null && mCallInfo!!.isGroupCall
    }

    fun isIncomingAudioToVideo(): Boolean {
        return isIncomingAudioToVideo
    }

    //界面是否初始化过数据
    fun isInitComplete(): Boolean {
        return mCallInfo != null && mCallInfo!!.mIsInitComplete
    }

    //是否连接账号
    fun isJoinedRtm(): Boolean {
        return mSdk != null && mSdk!!.isJoinedRtm()
    }

    //当前人员是否自己
    fun isMySelf(userId: String?): Boolean {
        // Compares with the local org user id; a null or empty id never counts as self.
        if (userId.isNullOrEmpty()) {
            return false
        } else {
            return userId == mCallInfo?.orgUserId
        }
    }

    fun isSendAudioToVideo(): Boolean {
        return isSendAudioToVideo
    }

    fun isShowBigSelf(): Boolean {
        return isShowBigSelf
    }

    //判断与该id通话是否已经在通话中
    fun isTalking(relatedId: String?): Boolean {
        // True only when a call exists and relatedId is non-empty and equals the current call's
        // relatedId.
        return if (isExistCall() && !TextUtils.isEmpty(relatedId)) {
            relatedId == mCallInfo?.relatedId
        } else {
            false
        }
    }

    //是否打开视频
    fun isVideoEnabled(userId: String?): Boolean {
        // Searches members by userId; an unknown user counts as video off.
        return mRemoteMap.values.firstOrNull { it.userId == userId }?.isVideoEnable ?: false
    }

    //等待应答
    fun isWaitAnswer(): Boolean {
        // An outgoing call never counts as waiting. An incoming call is waiting while its status
        // is below ANSWER.
        return if (mCallInfo?.isInComingCall != true) {
            false
        } else {
            val callInfo = mCallInfo ?: return true
            val callStatus = callInfo.callStatus
            callStatus < VoipStatusEnum.ANSWER.typeCode
        }
    }

    //通知栏移除
    fun notificationClose() {
        EventTracker.postEvent(ActionEvent.EventCode.CODE_CALL_NOTIFICATION_CLOSE)
    }

    //屏幕关闭
    fun onScreenClosed() {
        // Only a talking call schedules the timer. After 3 s, if the screen is still off and the
        // call still exists, the SDK stops showing local video but mIsShowVideo stays true, so
        // onScreenOpened can turn it back on. Any earlier timer is cancelled first, so only one
        // runs.
        if (isExistCall()) {
            Logger.info(TAG, "onScreenClosed")
            if (isCallTalking()) {
                closeScreenCloseTask()
                mScreenCloseTask = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .doOnNext {
                        if (!mIsScreenOpen && isExistCall()) {
                            Logger.info(TAG, "onScreenClosed 关闭视频 关闭界面")
                            if (mIsShowVideo) {
                                mSdk?.onShowVideo(false)
                            }
                        }
                    }.subscribe()
            }
        }
    }

    //屏幕开启
    fun onScreenOpened() {
        // Does nothing without a call. Cancels the pending screen-off timer before anything else.
        if (!isExistCall()) {
            return
        }
        closeScreenCloseTask()
        Logger.info(TAG, "onScreenOpened")
        // For a talking call it refreshes the camera and rebuilds the local video: the tile is
        // dropped so the mIsShowVideo setter makes a new one. It then reopens the call screen; for
        // single calls, a pending switch request first closes the screen. A call that is not yet
        // talking only re-shows the notification.
        if (isCallTalking()) {
            mSdk?.faceFreshCamera()

            if (mIsShowVideo) {
                val remoteCallInfo = mRemoteMap[mCallInfo?.orgUserId ?: ""]
                if (remoteCallInfo != null) {
                    remoteCallInfo.remoteView = null
                }
                mIsShowVideo = true
            }
            if (mCallInfo?.isGroupCall == true) {
                if (App.isNewInstall) {
                    VoipModuleResultUtils.onNotifyGroupChanged("onScreenOpened")
                }
                VoipGroupActivity.actionStart(App.appContext)
            } else {
                if (isSendAudioToVideo || isIncomingAudioToVideo) {
                    VoipModuleResultUtils.onFinishActivity()
                }
                VoipActivity.actionStart(App.appContext)
            }
        } else {
            EventTracker.postEvent(ActionEvent.EventCode.CODE_CALL_NOTIFICATION_RE_SHOW)
        }
    }

    //打开通话界面
    fun openCallActivity(id: String? = mCallInfo?.relatedId) {
        // Opens the call screen only when id matches the current relatedId; any other id brings up
        // the busy toast through isCalling. By default id is the current relatedId.
        if (mCallInfo?.isGroupCall == true) {
            Logger.info(TAG, "openCall id:$id")
            if (id == mCallInfo?.relatedId) {
                VoipGroupActivity.actionStart(App.appContext)
            } else {
                isCalling(true)
            }
        } else {
            Logger.info(TAG, "openCall id:$id,relatedId:${mCallInfo?.relatedId}")
            if (id == mCallInfo?.relatedId) {
                VoipActivity.actionStart(App.appContext)
            } else {
                isCalling(true)
            }
        }
    }

    //打开本地摄像头
    fun openLocalVideoCamera() {
        mSdk?.openLocalVideoCamera()
    }

    //打开Voip服务
    private fun openVoipWork() {
        // With notification permission, VoipLiveService is started. Without it, the call screen
        // opens directly when the app is in the background or preview is off; otherwise an in-app
        // snackbar is shown.
        if (PermissionHelper.hasPermission(App.appContext, Manifest.permission.POST_NOTIFICATIONS)) {
            VoipLiveService.startService(App.appContext)
        } else {
            //如果通知没打开
            if (mCallInfo?.isGroupCall == true) {
                if (App.isInBackground || !LoginUserHelper.instance.getPreviewFlag()) {
                    VoipGroupActivity.actionStart(App.appContext)
                    Logger.info(TAG, "VoipGroupActivity.actionStart")
                } else {
                    SnackBarUtilNew.show(FCMPushResp())
                }
            } else {
                if (App.isInBackground || !LoginUserHelper.instance.getPreviewFlag()) {
                    VoipActivity.actionStart(App.appContext)
                    Logger.info(TAG, "VoipActivity.actionStart")
                } else {
                    SnackBarUtilNew.show(FCMPushResp())
                }
            }
        }
    }

    private fun reportVoip() {
        // Measures the duration in milliseconds from callStartTime, or 0 when there is none.
        // release calls this before it clears CallInfo.
        mCallInfo ?: return
        val time = System.currentTimeMillis() - (mCallInfo?.callStartTime ?: System.currentTimeMillis())
        if (mCallInfo?.isCallVideo == true) {
            val sessionId = mCallInfo?.relatedId
            Analytics.reportVideoCall(time, sessionId, mCallInfo?.reportStatus)
        } else {
            val sessionId = mCallInfo?.relatedId
            Analytics.reportVoiceCall(time, sessionId, mCallInfo?.reportStatus)
        }
    }

    //请求群信息
    fun requestGroupInfo(block: () -> Unit = {}) {
        try {
            // Reads the local database first to get a value at once, logging and ignoring any
            // database error.
            val dbGroup = DBManager.getDBGroupById(mCallInfo?.relatedId ?: return, mCallInfo?.orgId)
            dbGroup?.let {
                this.freshGroupInfo(it.toGroupResp())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Then refreshes from the network when online. block runs only in the server callback, and
        // only while the call still exists; a null relatedId or a failed network check means it
        // never runs.
        if (isCheckNetworkToast(false)) {
            val tOrgId = this.tOrgId
            val tOrgUserId = this.tOrgUserId
            ApiRequestUtil.getGroupInfo(mCallInfo?.relatedId ?: return, false, tOrgId, tOrgUserId, false) {
                if (!isExistCall()) {
                    return@getGroupInfo
                }
                notificationFresh()

                block()
            }
        }
    }

    //申请通知权限
    fun requestNotificationPermission(activity: BaseActivity, callback: () -> Unit = {}) {
        // callback runs on every path: after the runtime dialog on Android 13 and later when the
        // permission is missing, otherwise at once. The grant result is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionHelper.hasPermission(
                    activity, Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                activity.mRxPermissions
                    .request(Manifest.permission.POST_NOTIFICATIONS).doOnNext { granted ->
                        callback()
                    }.subscribe()
                return
            }
        }
        callback()
    }

    //申请权限
    fun requestPermissions(isAccept: Boolean, activity: BaseActivity) {
        // Skipped while talking or while a prompt is open. The microphone is always requested. The
        // camera is added when VoipApiUtils.isAllPermission is true, and Bluetooth connect on
        // Android 12 and later when Bluetooth is on.
        if (isCallTalking() || mRequestPermissionDialog != null) {
            return
        }
        Logger.log("VoipModule", "requestPermissions isAccept:$isAccept")
        val observable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AudioManagerUtil.isOpenBluetooth()) {
            if (VoipApiUtils.isAllPermission()) {
                activity.mRxPermissions.request(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                activity.mRxPermissions.request(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            }
        } else {
            if (VoipApiUtils.isAllPermission()) {
                activity.mRxPermissions.request(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                )
            } else {
                activity.mRxPermissions.request(
                    Manifest.permission.RECORD_AUDIO
                )
            }
        }
        // The handler receives one granted value for the whole request.
        observable.doOnNext { granted ->
            requestPermissionsResult(activity, isAccept, granted)
        }.subscribe()
    }

    private fun requestPermissionsResult(activity: BaseActivity, isAccept: Boolean, granted: Boolean) {

        // The call may have ended while the dialog was open; in that case the activity finishes
        // with a toast.
        val existCall = isExistCall()
        if (!existCall) {
            showToast(R.string.chat_notify_call_group_end_a)
            activity.finish()
            return
        }

        // Accepting answers only while the status is below ANSWER, so a later result after
        // answering does nothing. The answer goes ahead even when permissions were denied.
        if (isAccept) {
            if ((mCallInfo?.callStatus ?: 0) < VoipStatusEnum.ANSWER.typeCode) {
                activity.showLoadingDialog()
                answerCall(true) {
                    activity.dismissLoadingDialog()
                    if (mCallInfo?.isGroupCall == true) {
                        VoipGroupActivity.actionStart(activity)
                    } else {
                        VoipActivity.actionStart(App.appContext)
                    }
                }
            }
        }

        // After a denial, at most one settings prompt is shown. Microphone is checked first, then
        // Bluetooth, then camera, and each is prompted only if it is missing and no rationale can
        // be shown any more.
        if (!granted) {
            //判断是否拒绝了权限并且选择了不再提醒，提醒用户开启权限
            if (App.appContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.RECORD_AUDIO
                )
            ) {
                showSettingsPrompt(activity, R.string.permission_name_microphone, R.string.permission_audio)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AudioManagerUtil.isOpenBluetooth() &&
                App.appContext.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                showSettingsPrompt(activity, R.string.permission_name_blue, R.string.permission_bluetooth) {
                    INSTANCE.mIsOpenToSetting = true
                }
            } else if (VoipApiUtils.isAllPermission() &&
                App.appContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.CAMERA
                )
            ) {
                showSettingsPrompt(activity, R.string.permission_name_camera, R.string.permission_camera)
            }
        }
    }

    // Shows (reusing any open one) the prompt that sends the user to system settings for a
    // permission. Both buttons clear the dialog field; the setup button then runs onSetup and
    // opens the settings.
    private fun showSettingsPrompt(activity: BaseActivity, name: Int, content: Int, onSetup: () -> Unit = {}) {
        (mRequestPermissionDialog ?: NotifyRequestDialog(activity).also { mRequestPermissionDialog = it }).show(
            activity.getString(R.string.permission_allowed_title, activity.getString(name)),
            activity.getString(content),
            { mRequestPermissionDialog = null }
        ) {
            mRequestPermissionDialog = null
            onSetup()
            activity.goToSetting()
        }
    }

    fun setCheckWaitJoinLoadingTime(checkWaitJoinLoadingTime: Long) {
        this.checkWaitJoinLoadingTime = checkWaitJoinLoadingTime
    }

    //设置本地视频布局
    //可以选用对应的LocalVideo 或 RemoteVideo
    fun setLocalVideo(frameLayout: FrameLayout, isFront: Boolean, isTexture: Boolean = false) {
        Logger.info(TAG, "setLocalVideo isFront:$isFront isTexture:$isTexture")
        mSdk?.setLocalVideo(frameLayout, isFront, isTexture)
    }

    fun setRemoteVideo(frameLayout: FrameLayout, isFront: Boolean, isTexture: Boolean = false) {
        // Binds the single-call peer's video by the stored CallInfo.sdkUid; does nothing before a
        // call exists.
        mCallInfo?.let {
            mSdk?.setRemoteVideo(frameLayout, it.sdkUid, isFront, isTexture)
        }
    }

    fun setIncomingAudioToVideo(isIncomingAudioToVideo: Boolean) {
        this.isIncomingAudioToVideo = isIncomingAudioToVideo
    }

    fun setSendAudioToVideo(isSendAudioToVideo: Boolean) {
        this.isSendAudioToVideo = isSendAudioToVideo
    }

    //设置是否大屏显示自己
    fun setShowBigSelf(showBigSelf: Boolean) {
        // Listeners are notified on every call, even when the value does not change.
        isShowBigSelf = showBigSelf
        VoipModuleResultUtils.onChangeShowBigSelf(isShowBigSelf)
    }

    //开始通话
    fun startCall(
        taskType: TaskTypeEnum,//发起方类型 单聊 群聊 多人聊天
        relatedId: String,//通话对象id
        title: String?,//通话对象名称
        headImgUrl: String?,//通话对象头像
        isVideoCall: Boolean,//是否是视频通话
        selectUser: MutableList<DBContact>? = null //发起多人通讯接口呼叫一批成员时传入
    ) {
        // Returns at once when isCheckNetworkToast fails, before any call state is created.
        if (!isCheckNetworkToast()) {
            return
        }
        Logger.info(TAG, "startCall")

        if (taskType.taskTypeCode == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode) {
            //检查非集团成员
            val dbContact = DBManager.getDBContactById(relatedId, false, false, tOrgId)
            if (dbContact?.isValid == true && dbContact.deleteFlagType == ContactDeleteFlagEnum.DELETE_ACCOUNT.code) {
                showToast(R.string.not_in_organization_hint)
                return
            }
        }
        Logger.info(TAG, "startCall 11")

        // An existing call blocks a new one: its screen opens for the same relatedId, or the busy
        // toast shows for a different one.
        if (isExistCall()) {
            openCallActivity(relatedId)
            Logger.info(TAG, "startCall 已存在通话")
            return
        }
        // Only a warning; the outgoing call still goes ahead.
        if (AudioManagerUtil.isMicrophoneInUse(App.appContext)) {
            showToast(R.string.common_tip_microphone_in_use)
        }
        // An outgoing CallInfo has no session, record or org details yet. The session and record
        // ids arrive later from the server through initCallResponse.
        this.initCallInfo(
            false,
            isVideoCall,
            title,
            headImgUrl,
            taskType.taskTypeCode == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
            null, null, relatedId, null, null, null, null, null
        )
        if (mCallInfo?.isGroupCall == true) {
            Logger.info(TAG, "startCall 群聊")
            val groupResp = App.chatInfoData?.groupInfo
                ?: App.chatInfoData?.dbGroup.toGroupResp()

            //初始化群成员信息
            selectUser?.let {
                // The chosen members become loading placeholders keyed by contactId, so the group
                // screen can list them before they join.
                val groupCallBeansList = mutableListOf<Pair<String, GroupCallBean>>()
                for (user in it) {

                    val item = GroupCallBean().also { bean ->
                        bean.isLoading = true
                        bean.relatedId = mCallInfo?.relatedId
                        bean.userId = user.contactId ?: ""
                        bean.fullName = user.name
                        bean.headImgUrl = user.avatarThumbnail
                        bean.headBigImgUrl = user.avatar

                        Logger.info(TAG, "callOut name:${user.name} , avatar:${user.avatar} , avatarThumbnail:${user.avatarThumbnail}")
                    }
                    groupCallBeansList.add((user.contactId ?: "") to item)
                }
                mRemoteMap.putAll(groupCallBeansList.toMap())
            }
        } else {
            Logger.info(TAG, "startCall 单聊")
            // A single call adds one placeholder, keyed by relatedId, whose video flag follows the
            // call type.
            val groupCallBean = GroupCallBean().also { bean ->
                bean.isVideoEnable = isVideoCall
                bean.isLoading = true
                bean.relatedId = mCallInfo?.relatedId
                bean.userId = relatedId
                bean.fullName = title
                bean.headImgUrl = headImgUrl
            }
            mRemoteMap[relatedId] = groupCallBean

            // The call info exists here, and there is no SDK yet, so this goes through
            // AudioManagerUtil.freshAudio and later becomes the SDK's first speaker setting.
            if (isVideoCall) { //单聊的视频通话时，设置扬声器模式
                mIsSpeaker = true
            }
        }
        // An active phone call ends the new VoIP call through endCall, which reports and releases
        // it.
        if (DeviceIdProvider.isPhoneCalling(App.appContext)) {
            showToast(R.string.voip_tips_line_busy_voice)
            endCall()
            return
        }
        if (AppSettingsHolder.instance.isPlaying()) {
            AppSettingsHolder.instance.stopPlaying()
        }
        AudioManagerUtil.freshAudio(false) //重置声音
        if (mCallInfo?.isGroupCall == true) {
            this.requestGroupInfo()
        }
        // The self entry is added so the local user appears among the members before the SDK
        // starts.
        this.initMyUserCall()
        this.openCallActivity(relatedId)

        // After 2 s, startCallTimeout posts the dialing action if the call still exists.
        TimerManager.startTask("voip_startCall", 2L, {},
            { startCallTimeout() }, TimeUnit.SECONDS
        )

        openVoipWork()
        mTimerHelper.startCallingTimer()
        // Time in seconds that isCancelCall uses to block cancelling during the first seconds.
        mTimerHelper.mLaunchCallTime = RxTimeTool.getCurTimeMills() / 1000

        // Contact ids for a multi-user launch, with "" for a missing id; null when no list was
        // passed.
        val selectPhoneList: MutableList<String>? = if (null == selectUser) null else {
            val list: MutableList<String> = ArrayList()
            for (contacts in selectUser) {
                val phone = contacts.contactId ?: ""
                list.add(phone)
            }
            list
        }

        Logger.info(TAG, "startCall 开始请求接口")
        VoipApiUtils.launchCall(taskType, relatedId, isVideoCall, selectPhoneList) {
            startCallResult(it)
        }
    }

    //开始通话信息超时
    private fun startCallTimeout() {
        if (isExistCall()) {
            EventTracker.postCallAction(CallActionEnum.ACTION_CALLING_DIALING)
        }
    }

    //开始通话结果
    private fun startCallResult(resp: BaseDataBean<out Any?>) {
        // No data means the request failed: status 7 is stored for analytics and the call is
        // released.
        if (resp.data == null) {
            Logger.info(TAG, "startCall 请求接口失败")
            mCallInfo?.reportStatus = 7
            release(true)
        } else {
            Logger.info(TAG, "startCall 请求接口成功")
            val callResp = resp.data as CallResp?
            if (callResp != null) {
                // When the server asks for a dialog, its text is shown and the call is released
                // without closing the screens. Any other reply starts the SDK.
                if (callResp.callActionEnum == CallActionEnum.ACTION_SHOW_DIALOG) {
                    VoipModuleResultUtils.onToastMessage(callResp.showContent, true)
                    release(false)
                } else {
                    initCallResponse(callResp)
                }
            }
        }
    }

    //切换前后置摄像头
    fun switchCamera() {
        mSdk?.switchCamera()
    }

    //申请切换为视频通话
    fun switchVideoCall() {
        // The pending flag is set before the request goes out, because onCommonAcceptToVideo acts
        // on an accept only while this flag is true. The camera opens early, and the switch timer
        // runs in its sender mode (false).
        isSendAudioToVideo = true
        mSdk?.sendSignCmd(CallCommandTypeEnum.CALL_VIDEO_APPLY)
        mSdk?.openLocalVideoCamera()

        mTimerHelper.startCallSwitchVideoTimer(false)
        VoipApiUtils.startVibrate()
        notificationFresh()
    }

    //视频转语音
    fun videoToAudio(isSend: Boolean = false) {
        // Turns off video, speaker and any pending request. With isSend, it reports switchCall(…,
        // 0) and tells the peer; without it, it only stops vibration.
        mIsShowVideo = false
        mIsSpeaker = false
        isSendAudioToVideo = false
        if (isSend) {
            val callRecordId = mCallInfo?.callRecordId ?: return
            VoipApiUtils.switchCall(callRecordId, 0)
            mSdk?.sendSignCmd(CallCommandTypeEnum.CALL_VIDEO_SWITCH)
        } else {
            VoipApiUtils.stopVibrate()
        }
        VoipModuleResultUtils.onRemoteVideoChanged(false)
        this.showNotification(R.string.voip_video_call_to_audio)

        // Listeners then get the peer's mute state, but only if the peer entry and its userId are
        // found.
        val remoteCallInfo = getRemoteCallInfo() ?: return
        val userId = remoteCallInfo.userId ?: return
        val info = getRemoteCallInfo()
        val muted = info != null && info.isMute
        VoipModuleResultUtils.onRemoteStatusChanged(
            RemoteStatusEnum.REMOTE_STATUS_AUDIO,
            userId,
            muted
        )
    }

    private fun showNotification(stringRes: Int) {
        // Posted only when App.isNewInstall is false.
        if (!App.isNewInstall) {
            EventTracker.postEventMessage(ActionEvent.EventCode.CODE_CALL_NOTIFICATION_SHOW_MSG, App.appContext.getString(stringRes))
        }
    }

    private fun notificationFresh() {
        EventTracker.postEvent(ActionEvent.EventCode.CODE_CALL_NOTIFICATION_SHOW_ONGOING)
    }

    //-------------------------------------------------------------------------------------------对内UI交互方法

    //初始化初始信息
    private fun initCallInfo(
        isInComingCall: Boolean,
        isCallVideo: Boolean,
        name: String?,
        headUrl: String?,
        isGroupCall: Boolean,
        sessionId: String? = null,
        callRecordId: String? = null,
        relatedId: String? = null,
        orgId: String? = null,
        orgName: String? = null,
        orgUserId: String? = null,
        orgUserName: String? = null,
        orgUserHeadUrl: String? = null,
    ) {
        // Replaces any earlier CallInfo. Every call starts in WAIT_ANSWER, which makes isExistCall
        // true. Org fields are set only when given, leaving CallInfo's defaults otherwise.
        mCallInfo = CallInfo(
            isInComingCall = isInComingCall,
            isCallVideo = isCallVideo,
            name = name,
            headUrl = headUrl,
            isGroupCall = isGroupCall,
            sessionId = sessionId,
            callRecordId = callRecordId,
            relatedId = relatedId,
            callStatus = VoipStatusEnum.WAIT_ANSWER.typeCode
        )

        orgId?.let {
            mCallInfo?.orgId = it
        }
        orgName?.let {
            mCallInfo?.orgName = it
        }
        orgUserId?.let {
            mCallInfo?.orgUserId = it
        }
        orgUserName?.let {
            mCallInfo?.orgUserName = it
        }
        orgUserHeadUrl?.let {
            mCallInfo?.orgUserHeadUrl = it
        }
        Logger.info(TAG, "initCallInfo isInComingCall:$isInComingCall name:$name")
    }

    private fun initCallResponse(it: CallResp) {
        // Returns when an SDK start is already under way, so a repeated response changes nothing.
        if (mIsInitSdking) {
            return
        }
        mIsInitSdking = true
        mCallInfo?.callResp = it
        mCallInfo?.sessionId = it.sessionId
        mCallInfo?.callRecordId = it.callRecordId

        //保存服务器返回给本地端的信息，注销后清空
        it.userList?.let {
            // The server's member list becomes loading placeholders keyed by userId; putAll
            // replaces any entry with the same key.
            val groupCallBeansList = mutableListOf<Pair<String, GroupCallBean>>()
            for (user in it) {
                val item = GroupCallBean().also {
                    it.isLoading = true
                    it.relatedId = mCallInfo?.relatedId
                    it.userId = user.userId
                    it.fullName = user.fullName
                    it.headImgUrl = user.headImgThumbnailUrl
                    it.headBigImgUrl = user.headImgUrl
                }
                groupCallBeansList.add((user.userId.orEmpty() to item))
            }
            mRemoteMap.putAll(groupCallBeansList.toMap())
        }
        // The self entry is written after the list, so it replaces any server entry for the local
        // user.
        this.initMyUserCall()
        initSdk(it)
    }

    //把自己添加在mRemoteMap中
    private fun initMyUserCall() {
        // The self entry is never loading. It is keyed by orgUserId, or "" when that is null.
        val groupCallBean = GroupCallBean().also {
            it.isLoading = false
            it.relatedId = mCallInfo?.relatedId
            it.userId = mCallInfo?.orgUserId ?: ""
            it.fullName = mCallInfo?.orgUserName
            it.headBigImgUrl = mCallInfo?.orgUserHeadUrl
            it.headImgUrl = mCallInfo?.orgUserHeadUrl
        }

        mRemoteMap[mCallInfo?.orgUserId ?: ""] = groupCallBean
    }

    //初始化实时音视频
    private fun initSdk(callResp: CallResp) {
        // A missing key, token, RTM token or session id ends the call with status 7 before any SDK
        // is created.
        if (TextUtils.isEmpty(callResp.apiKey) || TextUtils.isEmpty(callResp.token) || TextUtils.isEmpty(
                callResp.rtmToken
            ) || TextUtils.isEmpty(callResp.sessionId)
        ) {
            endCall(7)
            return
        }

        mSdk = VoipSdkFactory.create(SDK_NAME)

        // 1 for a video call, 0 for voice, matching the field's meaning.
        mInitCallType = if (mCallInfo?.isCallVideo == true) 1 else 0
        // The !! cannot fail here because of the emptiness check above. mIsSpeaker at this moment
        // becomes the SDK's first speaker setting.
        val config = VoipSDKInitConfig(callResp.apiKey!!,
            callResp.token!!,
            callResp.rtmToken!!,
            callResp.sessionId!!,
            mCallInfo?.orgUserId ?: "",
            (mCallInfo?.isCallVideo == true),
            (mCallInfo?.isGroupCall == true),
            mIsSpeaker
        )

        Logger.info(TAG, "initSdk mIsSpeaker:$mIsSpeaker")
        mSdk?.initSdk(App.appContext, config, object : IVoipSdkResult {
            // Acts only during talking group calls. It clears every speaking flag and notifies
            // each member that was speaking. A member with a null userId returns from the whole
            // callback, so later members are not handled.
            override fun onAudioLeveNone() {
                if (mRemoteMap.isEmpty() || (mCallInfo != null && !mCallInfo!!.isGroupCall)) {
                    return
                }
                if (!isCallTalking()) {
                    return
                }
                for (remoteCallInfo: GroupCallBean in mRemoteMap.values) {
                    if (remoteCallInfo.isSpeak) {
                        remoteCallInfo.isSpeak = false
                        VoipModuleResultUtils.onRemoteStatusChanged(
                            RemoteStatusEnum.REMOTE_STATUS_SPEAK,
                            remoteCallInfo.userId ?: return,
                            remoteCallInfo.isSpeak,
                            remoteCallInfo
                        )
                    }
                }
            }

            // A member counts as speaking when the level is above 20, and listeners hear only
            // changes. For example, 15 then 30 notifies once, while 30 then 40 does not notify.
            override fun onAudioLevelUpdated(sdkUid: Int, audioLevel: Int) {
                if (mRemoteMap.isEmpty() || (mCallInfo != null && !mCallInfo!!.isGroupCall)) {
                    return
                }
                if (!isCallTalking()) {
                    return
                }
                val remoteCallInfo = getGroupCallBean(sdkUid) ?: return

                val oldSpeak = remoteCallInfo.isSpeak
                remoteCallInfo.isSpeak = audioLevel > 20
                if (oldSpeak != remoteCallInfo.isSpeak) {
                    VoipModuleResultUtils.onRemoteStatusChanged(
                        RemoteStatusEnum.REMOTE_STATUS_SPEAK,
                        remoteCallInfo.userId ?: return,
                        remoteCallInfo.isSpeak,
                        remoteCallInfo
                    )
                }
            }

            // Listeners get the speaker state again, because the route changed under it.
            override fun onAudioRouteChanged(audioRouteType: Int) {
                Logger.info(TAG, "onAudioRouteChanged isOpenBluetooth:${AudioManagerUtil.isOpenBluetooth()}")
                VoipModuleResultUtils.onLocalStatusChanged(
                    LocalStatusEnum.LOCAL_STATUS_SPEAKER,
                    mCallInfo?.orgUserId ?: "",
                    mIsSpeaker
                )
            }

            override fun onCommandInterrupt() {
                release(true)
            }

            // Users already in the map are skipped. Listeners are notified only when at least one
            // new placeholder was added, but the loading timeout restarts either way.
            override fun onCommandInvite(users: MutableList<CmdUser>) {
                var existUser = false
                for (user in users) {
                    val hasUser = mRemoteMap[user.userId] != null
                    if (hasUser) {
                        continue
                    }
                    existUser = true

                    val newUser = GroupCallBean().also {
                        it.isLoading = true
                        it.relatedId = mCallInfo?.relatedId
                        it.userId = user.userId
                        it.fullName = user.fullName
                        it.headImgUrl = user.headImgUrl
                    }
                    mRemoteMap[user.userId] = newUser
                }
                mTimerHelper.startLoadingTimeout()
                if (existUser) {
                    VoipModuleResultUtils.onNotifyGroupChanged("IM命令通知：群聊加人")
                }
            }

            // Three cases. If video is already on, only the flags are tidied. If we have no
            // pending request, APPROVE_INVALID is sent back. Otherwise video and speaker turn on,
            // mute is pushed again, and either the accepted state is shown or, with the screen
            // off, the call screens close.
            override fun onCommonAcceptToVideo(cmdId: String) {
                VoipApiUtils.stopVibrate()
                if (mIsShowVideo) {
                    Logger.info(TAG, "过滤 同意音频转为视频通话")
                    mIsSpeaker = true
                    isSendAudioToVideo = false
                    isIncomingAudioToVideo = false
                    notificationFresh()
                    return
                }
                if (!isSendAudioToVideo) {
                    Logger.info(TAG, "send cmd 1015")
                    isIncomingAudioToVideo = false
                    mSdk?.sendSignCmd(CallCommandTypeEnum.CALL_VIDEO_APPROVE_INVALID)

                    notificationFresh()
                    return
                }
                isSendAudioToVideo = false
                mIsShowVideo = true
                mIsSpeaker = true
                mIsMute = mIsMute
                this@VoipModule.showNotification(R.string.voip_video_call_accept)
                if (mIsScreenOpen) {
                    VoipModuleResultUtils.onRemoteAcceptVideo()
                } else {
                    VoipModuleResultUtils.onFinishActivity()
                }
                isIncomingAudioToVideo = false
                mTimerHelper.cancelCallSwitchVideoTimer()
                notificationFresh()
            }

            // Ignored without a call. Marks the peer's request and starts the switch timer in its
            // receiving mode (true). VoipActivity is updated in place when it is showing and
            // App.isNewInstall is set; otherwise it is launched if the screen is on, and the call
            // screens close if not.
            override fun onCommonApplyToVideo(cmdId: String) {
                if (!isExistCall()) {
                    return
                }
                this@VoipModule.showNotification(R.string.voip_video_call_request)

                isIncomingAudioToVideo = true
                mTimerHelper.startCallSwitchVideoTimer(true)

                if (App.isNewInstall && currentActivity is VoipActivity) {
                    VoipModuleResultUtils.onRemoteVideoChanged(true)
                } else {
                    if (mIsScreenOpen) {
                        VoipActivity.actionStart(App.appContext)
                    } else {
                        VoipModuleResultUtils.onFinishActivity()
                    }
                }
            }

            // Like a rejection, the peer's cancel is handled with cancelAudioToVideo(false), so
            // nothing is sent back.
            override fun onCommonCancelToVideo() {
                this@VoipModule.showNotification(R.string.voip_video_call_cancel_request)
                cancelAudioToVideo(false)
            }

            // Clears our own video state and request after the peer reports the switch as invalid.
            override fun onCommonInvalidToVideo() {
                VoipModuleResultUtils.onRemoteVideoChanged(false)
                mIsShowVideo = false
                isSendAudioToVideo = false
                notificationFresh()
            }

            override fun onCommonRejectToVideo() {
                this@VoipModule.showNotification(R.string.voip_video_call_reject)
                cancelAudioToVideo(false)
            }

            // Same local steps as videoToAudio, without any server report. Listeners then get the
            // peer's mute state when the peer is known.
            override fun onCommonVideoToAudio() {
                if (!isExistCall()) {
                    return
                }
                mIsShowVideo = false
                mIsSpeaker = false
                mIsMute = mIsMute
                if (App.isNewInstall) {
                    VoipModuleResultUtils.onRemoteVideoChanged(false)
                } else {
                    VoipModuleResultUtils.onFinishActivity()
                    VoipActivity.actionStart(App.appContext)
                }

                notificationFresh()

                val remoteCallInfo = getRemoteCallInfo() ?: return
                val userId = remoteCallInfo.userId ?: return
                val info = getRemoteCallInfo()
                val muted = info != null && info.isMute
                VoipModuleResultUtils.onRemoteStatusChanged(
                    RemoteStatusEnum.REMOTE_STATUS_AUDIO,
                    userId,
                    muted
                )
            }

            // Reports status 7 only when the network is up, stores 7 for analytics either way,
            // then releases.
            override fun onError(errorMsg: String) {
                if (RxNetTool.isNetworkAvailable(App.appContext)) {
                    VoipApiUtils.reportCall(7)
                }

                mCallInfo?.reportStatus = 7
                release(true)
            }

            // Marks the UI data as ready. Video calls also switch to speaker and tell listeners
            // that local video is on.
            override fun onInitComplete() {
                mCallInfo?.mIsInitComplete = true
                if (mCallInfo?.isCallVideo == true) {
                    mIsSpeaker = true
                    Logger.info(TAG, "onInitComplete mResultListenerList:${mResultListenerList.size}")
                    VoipModuleResultUtils.onLocalStatusChanged(
                        LocalStatusEnum.LOCAL_STATUS_VIDEO, mCallInfo?.orgUserId ?: "", true
                    )
                }
            }

            // While isJoinedChannel is still false, outgoing calls restart the calling timer.
            // Group calls start the loading timeout.
            override fun onJoinChannelSuccess(sdkUid: Int) {
                if (mSdk != null && mSdk?.isJoinedChannel() == false) {
                    if (mCallInfo != null && !mCallInfo!!.isInComingCall) {
                        mTimerHelper.cancelCallingTimer()
                        mTimerHelper.startCallingTimer()
                    }
                }
                if (mCallInfo != null && mCallInfo!!.isGroupCall) {
                    mTimerHelper.startLoadingTimeout()
                }

                // The self entry is rebuilt with the SDK uid only if no member holds that uid yet.
                // Group calls then start with local video off; single calls follow the call type.
                if (getGroupCallBean(sdkUid) == null) {
                    val remoteCallInfo = GroupCallBean().also {
                        it.isLoading = false
                        it.sdkUid = sdkUid
                        it.relatedId = mCallInfo?.relatedId
                        it.userId = mCallInfo?.orgUserId ?: ""
                        it.fullName = mCallInfo?.orgUserName
                        it.headImgUrl = mCallInfo?.orgUserHeadUrl
                        it.headBigImgUrl = mCallInfo?.orgUserHeadUrl
                        it.isMute = mIsMute
                    }
                    mRemoteMap[mCallInfo?.orgUserId ?: ""] = remoteCallInfo

                    if (mCallInfo?.isGroupCall == true) {
                        mIsShowVideo = false
                    } else {
                        mIsShowVideo = mCallInfo?.isCallVideo == true
                    }
                }
            }

            override fun onJoinRtmSuccess() {
                // A null CallInfo fails this check, so only a known single call announces the RTM
                // login.
                if (mCallInfo?.isGroupCall == false) {
                    VoipModuleResultUtils.onLocalStatusChanged(
                        LocalStatusEnum.LOCAL_STATUS_RTM_LOGIN_SUCCESS, mCallInfo?.orgUserId ?: "", true
                    )
                }
            }

            // Ignored after release; otherwise the call ends and reports status 6.
            override fun onLeaveChannel() {
                if (mCallInfo == null) {
                    return
                }
                endCall(6)
            }

            override fun onNetworkQuality(sdkUid: Int, txQuality: Int, rxQuality: Int) {
                if (mRemoteMap.isEmpty()) {
                    return
                }

                if (getGroupCallBean(sdkUid) == null) {
                    Logger.info(TAG, "onRemoteVideoReady sdkUid:$sdkUid 还没添加到Map中")
                    return
                }
            }

            // Stores the member's mute flag and notifies listeners; unknown uids and members
            // without a userId are skipped.
            @SuppressLint("CheckResult")
            override fun onRemoteAudioChanged(sdkUid: Int, muted: Boolean) {
                if (mRemoteMap.isEmpty()) {
                    return
                }
                val remoteCallInfo = getGroupCallBean(sdkUid) ?: return
                Logger.info(TAG, "onRemoteAudioChanged ${remoteCallInfo.fullName} muted:$muted")
                remoteCallInfo.isMute = muted

                VoipModuleResultUtils.onRemoteStatusChanged(
                    RemoteStatusEnum.REMOTE_STATUS_AUDIO,
                    remoteCallInfo.userId ?: return,
                    remoteCallInfo.isMute,
                    remoteCallInfo
                )
            }

            override fun onRemoteDisconnected(sdkUid: Int, reason: Int) {
                if (mRemoteMap.isEmpty()) {
                    return
                }
            }

            // A uid that is already in the map is ignored. Group members take their name and
            // avatar from contacts, then from group membership (keyed by relatedId + userAccount),
            // and otherwise from a network request that getUserInfoBlock completes later.
            // Single-call peers are filled only from contacts.
            @SuppressLint("CheckResult")
            override fun onRemoteJoined(sdkUid: Int, userAccount: String, isOpenVideo: Boolean) {
                for (remoteCallInfo: GroupCallBean in mRemoteMap.values) {
                    if (remoteCallInfo.sdkUid == sdkUid) {
                        Logger.info(TAG, "onRemoteJoined 已经有此用户")
                        return
                    }
                }
                val user = GroupCallBean().also {
                    it.isLoading = false
                    it.relatedId = mCallInfo?.relatedId
                    it.sdkUid = sdkUid
                    it.userId = userAccount
                }
                DBManager.getDBContactById(userAccount, false, false, tOrgId).let { apiUser ->
                    if (mCallInfo?.isGroupCall == true) {
                        if (apiUser?.isValid == true) {
                            user.headImgUrl = apiUser.avatarThumbnail
                            user.headBigImgUrl = apiUser.avatar
                            user.fullName = apiUser.getShowName()
                        } else {
                            DBManager.getDBGroupUserById(mCallInfo?.relatedId + userAccount, tOrgId, false).let { groupUser ->
                                if (groupUser?.isValid == true) {
                                    user.headImgUrl = groupUser.headImgUrl
                                    user.fullName = groupUser.memberFullName
                                } else {
                                    this@VoipModule.requestUserInfo(userAccount)
                                }
                            }
                        }
                        if (user.remoteView == null) {
                            user.remoteView = mSdk?.getRemoteVideoView(sdkUid)
                        }
                        user.isVideoEnable = isOpenVideo
                    } else {
                        apiUser?.let {
                            user.headImgUrl = it.avatarThumbnail
                            user.headBigImgUrl = it.avatar
                            user.fullName = it.alias.orStr(it.name)
                        }
                    }
                }

                // Replaces any placeholder under userAccount, which gives that member its sdkUid.
                mRemoteMap[userAccount] = user
                // For single calls, getRemoteCallInfo and setRemoteVideo find the peer through
                // this uid.
                if (mCallInfo != null && !mCallInfo!!.isGroupCall) {
                    mCallInfo?.sdkUid = sdkUid
                }

                // The first remote join makes the call TALKING. It stops outgoing music for
                // callers, pushes mute again and replaces the calling timer with the duration
                // timer. Without an external audio device, group calls and single video calls go
                // to speaker; single voice calls keep their current setting.
                if (!isCallTalking()) {
                    mCallInfo?.callStatus = VoipStatusEnum.TALKING.typeCode
                    if (mCallInfo != null && !mCallInfo!!.isInComingCall) {
                        mPlayRing?.stopOutgoingMusic()
                    }

                    mIsMute = mIsMute
                    mTimerHelper.cancelCallingTimer()
                    mTimerHelper.startCallTiming()

                    notificationFresh()
                    if (mCallInfo?.isGroupCall == true) {
                        VoipModuleResultUtils.onLocalStatusChanged(
                            LocalStatusEnum.LOCAL_STATUS_ACCEPT, mCallInfo?.orgUserId ?: "", true
                        )
                        if (!AudioManagerUtil.isExtConnectAudio()) {
                            mIsSpeaker = true
                        }
                    } else {
                        VoipModuleResultUtils.onRemoteJoined()
                        if (!AudioManagerUtil.isExtConnectAudio()) {
                            mIsSpeaker = if (mCallInfo?.isCallVideo == true) true else mIsSpeaker
                        }
                    }
                }

                Logger.info(TAG, "onRemoteJoined name:${user.fullName} sdkUid:${user.sdkUid} isLoading:${user.isLoading}")
                if (mCallInfo?.isGroupCall == true) {
                    VoipModuleResultUtils.onNotifyGroupChanged("有人加入房间 ${user.fullName}")
                }
            }

            @SuppressLint("CheckResult")
            override fun onRemoteVideoChanged(sdkUid: Int, videoActive: Boolean) {
                if (mRemoteMap.isEmpty()) {
                    Logger.info(TAG, "basicListener: onRemoteVideoChanged 过滤")
                    return
                }

                val remoteCallInfo = getGroupCallBean(sdkUid) ?: return
                Logger.info(TAG, "basicListener: onRemoteVideoChanged ${remoteCallInfo.fullName} videoActive:$videoActive")
                remoteCallInfo.isVideoEnable = videoActive

                if (mCallInfo != null && mCallInfo!!.isGroupCall) {
                    if (videoActive && remoteCallInfo.remoteView == null) {
                        remoteCallInfo.remoteView = mSdk?.getRemoteVideoView(sdkUid)
                    }
                    VoipModuleResultUtils.onRemoteStatusChanged(
                        RemoteStatusEnum.REMOTE_STATUS_VIDEO,
                        remoteCallInfo.userId ?: return,
                        videoActive,
                        remoteCallInfo
                    )
                }
            }

            // Group calls only, and only the first time per member, because a member whose video
            // is already enabled returns early.
            @SuppressLint("CheckResult")
            override fun onRemoteVideoReady(sdkUid: Int) {
                //视频初始化完成
                if (mRemoteMap.isEmpty()) {
                    return
                }
                if (mCallInfo != null && !mCallInfo!!.isGroupCall) {
                    return
                }

                val remoteCallInfo = getGroupCallBean(sdkUid)
                if (remoteCallInfo == null) {
                    Logger.info(TAG, "onRemoteVideoReady sdkUid:$sdkUid 还没添加到Map中")
                    return
                }
                if (remoteCallInfo.isVideoEnable) {
                    Logger.info(TAG, "onRemoteVideoReady ${remoteCallInfo.fullName} 视频已经打开，过滤多余的刷新")
                    return
                }
                Logger.info(TAG, "onRemoteVideoReady ${remoteCallInfo.fullName} 添加视频打开的状态")
                remoteCallInfo.isVideoEnable = true

                if (remoteCallInfo.remoteView == null) {
                    remoteCallInfo.remoteView = mSdk?.getRemoteVideoView(sdkUid)
                }
                VoipModuleResultUtils.onRemoteStatusChanged(
                    RemoteStatusEnum.REMOTE_STATUS_VIDEO,
                    remoteCallInfo.userId ?: return,
                    true,
                    remoteCallInfo
                )
            }
        })
    }

    //释放模块
    fun release(isFinishActivity: Boolean = true) {
        // The service, the permission dialog and the CALL_COMMAND_LAUNCH task are stopped on every
        // path. Without a live call, only the screens close (if asked) and the ring stops.
        if (VoipLiveService.isRunning()) {
            VoipLiveService.stopService(App.appContext)
        }

        if (mRequestPermissionDialog != null) {
            mRequestPermissionDialog?.dismissDialog()
            mRequestPermissionDialog = null
        }

        TimerManager.cancelTask("CALL_COMMAND_LAUNCH")
        if (!isExistCall()) {
            if (isFinishActivity) {
                VoipModuleResultUtils.onFinishActivity()
            }
            mPlayRing?.stopRing()
            return
        }
        // Analytics is reported while CallInfo still holds the start time and status.
        reportVoip()
        Logger.info(TAG, "release")

        mSdk?.leaveChannel()

        mPlayRing?.stopRing()
        mPlayRing?.release()

        if (isFinishActivity) {
            VoipModuleResultUtils.onFinishActivity()
        }

        // Video views are removed from the SDK by uid before the map that holds those uids is
        // cleared.
        for (callInfo: GroupCallBean in mRemoteMap.values) {
            mSdk?.removeVideoView(callInfo.sdkUid)
        }
        mRemoteMap.clear()
        mCallInfo?.relatedId?.let {
            VoipApiUtils.removeCalling(it)
        }
        VoipModuleResultUtils.clearAll()
        // mSdk and mCallInfo are set to null before the flags below are reset, so those setters
        // cannot reach the old SDK.
        mCallInfo?.callStatus = 0
        closeScreenCloseTask()
        mTimerHelper.release()
        mSdk = null
        mCallInfo = null
        mIsSpeaker = false
        mIsMute = false
        mIsInitSdking = false
        mIsShowVideo = false
        setShowBigSelf(false)
        mIsScreenOpen = true
        mIsPreviewViewReady = false
        mIsInitCloseAudio = false
        isIncomingAudioToVideo = false
        isSendAudioToVideo = false
        mIsScreenBright = false
        mIsOpenToSetting = false
        mIsInPictureInPictureMode = false
        mIsExtClickAccept = false
        mIsJoinOnGoingCalling = false
        mJoinOnGoingCallTime = 0L
        mInitCallType = 0
        checkWaitJoinLoadingTime = 0L
        // Pending home-screen checks run only when an activity is in front; the terms check takes
        // precedence over the version check. The flags are cleared afterwards, and any error is
        // logged and swallowed so release still finishes.
        try {
            if (currentActivity != null) {
                if (isExistCheckAlert(ALERT_CHECK_TERMS) && !TermsUpdateManager.isDialogShowing()) {
                    ApiRequestUtil.checkUpdateTerms()
                } else {
                    isExistCheckAlert(ALERT_CHECK_REMINDER)
                    if (isExistCheckAlert(ALERT_CHECK_VERSION)) {
                        //版本更新提示
                        ApiRequestUtil.checkAppVersion()
                    }
                }
                clearCheckAlert()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Finally announces the end of the call and the group release, and hides any snackbar.
        EventTracker.postCallAction(CallActionEnum.ACTION_CALLING_END)
        EventTracker.postEvent(ActionEvent.EventCode.CODE_CALL_GROUP_RELEASE)
        SnackBarUtilNew.dismiss()
    }

    //移除人员
    fun removeMember(userId: String?): GroupCallBean? {
        // Returns null for an empty id. Otherwise it removes the member's video view from its
        // parent layout and from the SDK, logging and ignoring view errors.
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        val remoteCallInfo = mRemoteMap[userId]
        if (remoteCallInfo != null) {
            Logger.info(TAG, "removeMember ${remoteCallInfo.fullName}")
            try {
                remoteCallInfo.remoteView?.parent?.let {
                    (it as ViewGroup).removeAllViews()
                }
            } catch (exception: Exception) {
                Logger.error(TAG, "removeMember message:${exception.message}")
                exception.printStackTrace()
            }

            mSdk?.removeVideoView(remoteCallInfo.sdkUid)
        }
        // In group calls the local tile is fetched again from the SDK after a member leaves.
        if (mCallInfo?.isGroupCall == true) {
            mRemoteMap[mCallInfo?.orgUserId ?: ""]?.let {
                it.remoteView = mSdk?.getRemoteVideoView(it.sdkUid)
            }
        }

        // Returns the removed bean, or null when the user was not in the map.
        return mRemoteMap.remove(userId)
    }

    //请求用户信息
    private fun requestUserInfo(userId: String) {
        // The reply is handled by getUserInfoBlock, which updates the member if it is still in the
        // call.
        ApiRequestUtil.getUserInfo(userId, getUserInfoBlock)
    }
}
