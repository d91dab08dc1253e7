/*
 * Runs the group voice and video call screen, driven by the VoipModule singleton. initModule
 * registers mVoipModuleResultListener with VoipModuleResultUtils, and its callbacks switch to the
 * UI thread to update one member's mute, speaking, loading, video or profile state.
 * notifyGroupChanged copies VoipModule.connectedMemberList into mCallingMember. With 8 or fewer
 * members it draws them in groupCallView, and with more it uses the two-column RecyclerView
 * adapter. The mGroupCallStatusEnum setter switches between the incoming, normal and single-user
 * layouts, and it reads mCallingMember and mSingleCallUserId, so both must be current before the
 * setter runs. finish always removes the listener, onStop always finishes, and onDestroy may start
 * the floating window when overlay permission is already granted.
 */
package com.dorridor.npc.voip.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.dorridor.npc.entity.ActionEvent
import com.tamsiree.rxkit.RxBarTool
import com.tamsiree.rxkit.RxNetTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupUser
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.animVisibilityBottom
import com.dorridor.npc.extension.animVisibilityTop
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastVoiceNetError
import com.dorridor.npc.extension.toGroupUser
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.service.VoipLiveService
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.OverlayPermissionSettings
import com.dorridor.npc.voip.constants.CallActionEnum
import com.dorridor.npc.voip.constants.GroupCallStatusEnum
import com.dorridor.npc.voip.constants.LocalStatusEnum
import com.dorridor.npc.voip.constants.RemoteStatusEnum
import com.dorridor.npc.voip.constants.VoipStatusEnum
import com.dorridor.npc.voip.module.AudioManagerUtil
import com.dorridor.npc.voip.module.GroupCallBean
import com.dorridor.npc.voip.module.VoipApiUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.voip.module.VoipModuleResultUtils
import com.dorridor.npc.voip.module.listener.GroupCallLongClickListener
import com.dorridor.npc.voip.module.listener.IVoipModuleListener
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.image.SuperImageView
import com.dorridor.npc.weight.pop.SaveToastPopup
import blur.BlurUtil
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.util.PermissionHelper
import app.binding.GroupCallBinding
import app.dialog2.CommonDialog
import navbar.NavBarHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog3.NotifyRequestDialog
import app.adapter.BaseModuleAdapter
import app.base.ActivityCallbacks
import app.base.FullScreenBar

/**
 * 音视频拨打、接听、会议页面
 */
class VoipGroupActivity : BaseActivityBinding<GroupCallBinding>(), ActivityCallbacks,
    FullScreenBar {

    /**
     * Log tag for this screen; the companion's actionStart logs under the same literal string
     * because it cannot reach this instance field.
     */
    private val TAG = "MyVoipGroupActivity"

    /**
     * onResume calls notifyGroupChanged only while this is true, then clears it, so each true
     * value causes at most one extra redraw.
     */
    private var mIsFreshOnResume = false        //是否刷新Activity
    /**
     * Set to true just before each runtime permission request and back to false as the first step
     * of the result callback.
     */
    private var mIsRequestingPermissions = false        //是否正在请求权限
    /**
     * Set just before the overlay-permission settings screen opens. While true, onFinishActivity
     * does not finish the screen; onResume clears it and then decides whether to finish.
     */
    private var mIsOpenOverlayPermissionSettings = false        //权限授权去后台开启
    private var mIsShowOverlayAlert = false        //是否显示权限申请弹框
    /**
     * When true, the add-member click returns at once, before the network and member checks.
     */
    private var mIsDisabledAddMember = false        //是否禁止添加成员

    /**
     * Assigned in setGroupCallAdapter, which afterCreate runs before initCallStatus. The NORMAL
     * branch of the status setter and notifyGroupChanged both use it, so they must not run before
     * that assignment.
     */
    private lateinit var mAdapter: BaseModuleAdapter<GroupCallBean>
    /**
     * A single lazily built dialog instance is shared by every "permission denied, open settings"
     * prompt in this screen.
     */
    private val mRequestPermissionDialog: NotifyRequestDialog by lazy { NotifyRequestDialog(this) }

    //主页面状态，设置时刷新页面状态和数据
    private var mGroupCallStatusEnum: GroupCallStatusEnum =
        GroupCallStatusEnum.GROUP_CALL_NORMAL
        set(value) {
            // The field is stored first because the branches below call notifyGroupChanged, which
            // reads mGroupCallStatusEnum again and must see the new mode.
            field = value
            binding!!.layoutIncoming.rlIncoming.visibility = (value == GroupCallStatusEnum.GROUP_CALL_INCOMING).setGone()
            binding!!.layoutSingle.rlSingle.visibility = (value == GroupCallStatusEnum.GROUP_CALL_SINGLE).setGone()
            // The small-group view shows for NORMAL or SINGLE mode with at most 8 members. For
            // example, NORMAL with 5 members shows groupCallView, while NORMAL with 10 members
            // hides it and shows rvGroupCall instead.
            binding!!.groupCallView.visibility =
                ((value == GroupCallStatusEnum.GROUP_CALL_NORMAL || value == GroupCallStatusEnum.GROUP_CALL_SINGLE) && mCallingMember.size <= 8).setGone()
            binding!!.rvGroupCall.visibility = (value == GroupCallStatusEnum.GROUP_CALL_NORMAL && mCallingMember.size > 8).setGone()
            // The blurred avatar background and its mask appear only behind the single-user and
            // incoming layouts, never behind the grid.
            binding!!.ivBackground.visibility = (value == GroupCallStatusEnum.GROUP_CALL_SINGLE || value == GroupCallStatusEnum.GROUP_CALL_INCOMING).setGone()
            binding!!.viewBackgroundMask.visibility = (value == GroupCallStatusEnum.GROUP_CALL_SINGLE || value == GroupCallStatusEnum.GROUP_CALL_INCOMING).setGone()
            // While the call is incoming and not yet answered (callStatus below ANSWER; a missing
            // status counts as 0), add-member stays disabled in every mode. Otherwise it is
            // disabled only on the incoming layout.
            if (VoipModule.INSTANCE.mCallInfo?.isInComingCall == true
                && (VoipModule.INSTANCE.mCallInfo?.callStatus ?: 0) < VoipStatusEnum.ANSWER.typeCode
            ) {
                binding!!.layoutTop.ivAddMember.isEnabled = false
            } else {
                binding!!.layoutTop.ivAddMember.isEnabled = value != GroupCallStatusEnum.GROUP_CALL_INCOMING
            }
            //配置界面
            when (value) {
                // SINGLE enlarges one member. Setting mIsShowButton to false hides both control
                // bars and the system UI.
                GroupCallStatusEnum.GROUP_CALL_SINGLE -> {
                    //设置单人通话界面数据
                    mIsShowButton = false
                    // When the selected id is no longer in mCallingMember, this whole block is
                    // skipped, and the single layout keeps whatever it last showed.
                    var currentCallUser = mCallingMember.find { it.userId == mSingleCallUserId }
                    currentCallUser?.let { user ->
                        binding!!.groupCallView.visibility = View.GONE
                        binding!!.rvGroupCall.visibility = View.GONE
                        //是否展示视频渲染本体
                        val isShowRemote =
                            user.isVideoEnable && user.remoteView != null

                        //加载背景头像
                        ImageLoader.loadBitmapByUrl(
                            this,
                            user.headUrl
                                ?: DBManager.getDBGroupUserById(
                                    user.relatedId.plus(user.userId),
                                    VoipModule.INSTANCE.tOrgId,
                                    false
                                )?.headImgUrl ?: ""
                        ) {
                            // The background bitmap comes from the member's headUrl. If that is
                            // null, it falls back to the DB group-user record keyed by relatedId
                            // plus userId in the current org, and then to an empty string.
                            binding!!.ivBackground.setImageBitmap(it)
                        }
                        // When the enlarged member is the signed-in account, the screen shows the
                        // localized "you" string in place of the member's own name.
                        val name = if (AccountManager.getInstance().getUserId() == user.userId) {
                            getString(R.string.voip_you)
                        } else {
                            user.fullName
                        }
                        binding!!.layoutSingle.tvUserName.text = name
                        // The tip bar appears when the member is muted, or when they are speaking
                        // with video off. When muted, the mute text and dark background win over
                        // the speaking icon.
                        binding!!.layoutSingle.layoutTips.llTips.visibility =
                            (user.isMute || (!user.isVideoEnable && user.isSpeak)).setGone()
                        if (user.isMute) {
                            binding!!.layoutSingle.layoutTips.ivTips.setImageResource(R.drawable.call_mute)
                            binding!!.layoutSingle.layoutTips.tvTips.text = getString(
                                R.string.voip_muted_this_call,
                                if (VoipModule.INSTANCE.isMySelf(user.userId)) {
                                    getString(R.string.voip_you)
                                } else {
                                    user.fullName
                                }
                            )
                            binding!!.layoutSingle.layoutTips.llTips.background =
                                getDrawable(R.drawable.bg_black_tips)
                        } else {
                            // In the not-muted case the speaking icon stays, with no text or
                            // background, so only the icon shows while the member talks with video
                            // off.
                            binding!!.layoutSingle.layoutTips.ivTips.setImageResource(R.mipmap.call_conversation)
                            binding!!.layoutSingle.layoutTips.tvTips.text = ""
                            binding!!.layoutSingle.layoutTips.llTips.background = null
                        }
                        binding!!.layoutSingle.ivLoading.visibility = user.isLoading.setGone()
                        binding!!.layoutSingle.flRemoteVideo.visibility = isShowRemote.setGone()
                        binding!!.layoutSingle.sivUserHead.visibility = (!isShowRemote).setGone()
                        binding!!.layoutSingle.sivUserHead.bindUrl(
                            UrlBean(
                                user.headUrl ?: DBManager.getDBGroupUserById(
                                    user.relatedId.plus(user.userId),
                                    VoipModule.INSTANCE.tOrgId,
                                    false
                                )?.headImgUrl, user.fullName, R.color.black
                            )
                        )
                        // The head's loading indicator is suppressed in picture-in-picture mode,
                        // even when the member is still loading.
                        binding!!.layoutSingle.sivUserHead
                            .setIsLoading(!VoipModule.INSTANCE.mIsInPictureInPictureMode && user.isLoading)
                        (binding!!.layoutSingle.ivLoading.drawable as AnimationDrawable).apply {
                            // The frame animation runs only while the member is loading, so a
                            // stopped spinner never keeps animating hidden.
                            if (user.isLoading) start() else stop()
                        }
                        // A member with video off marks the single view as needing a full group
                        // redraw. The NORMAL branch then uses notifyGroupChanged in place of the
                        // cheaper freshVideoView.
                        if (!user.isVideoEnable) mSingleFreshChanged = true
                        // A view can have only one parent, so the remote view is first removed
                        // from its grid cell. Note that removeAllViews also clears that cell's
                        // other children. The view is re-attached 100 ms later, and remoteView is
                        // read again in case it became null in the meantime.
                        if (null != user.remoteView?.parent) {
                            (user.remoteView?.parent as ViewGroup).removeAllViews()
                            binding!!.layoutSingle.flRemoteVideo.postDelayed({
                                val remote = user.remoteView ?: return@postDelayed
                                binding!!.layoutSingle.flRemoteVideo.removeAllViews()
                                binding!!.layoutSingle.flRemoteVideo.addView(remote, FrameLayout.LayoutParams(-1, -1))
                            }, 100)
                        } else {
                            // This return leaves the whole setter, because let is inline. A member
                            // with no remote view stops here after the layout above is filled.
                            val remoteView = user.remoteView ?: return
                            binding!!.layoutSingle.flRemoteVideo.removeAllViews()
                            binding!!.layoutSingle.flRemoteVideo.addView(remoteView, FrameLayout.LayoutParams(-1, -1))
                        }
                    }
                }
                // The incoming layout shows the caller name. The background comes from headUrl
                // when it is non-empty; otherwise the loader receives the name's first character
                // as its source.
                GroupCallStatusEnum.GROUP_CALL_INCOMING -> {
                    binding!!.layoutIncoming.tvCallerName.text = VoipModule.INSTANCE.mCallInfo?.name
                    if (null != VoipModule.INSTANCE.mCallInfo?.headUrl && VoipModule.INSTANCE.mCallInfo?.headUrl!!.isNotEmpty()) {
                        ImageLoader.loadBitmapByUrl(
                            this,
                            VoipModule.INSTANCE.mCallInfo?.headUrl!!
                        ) {
                            binding!!.ivBackground.setImageBitmap(it)
                        }
                    } else if (null != VoipModule.INSTANCE.mCallInfo?.name) {
                        VoipModule.INSTANCE.mCallInfo?.name?.let { name ->
                            ImageLoader.loadBitmapByUrl(
                                this,
                                name.first().toString()
                            ) {
                                binding!!.ivBackground.setImageBitmap(it)
                            }
                        }
                    }
                    // Refreshes the strip of other invitees' avatars shown under the caller.
                    initGroupUserHeads()
                }
                // NORMAL does extra work only when the single layout still hosts a video view.
                // Otherwise the visibility lines above are the whole change.
                GroupCallStatusEnum.GROUP_CALL_NORMAL -> {
                    if (binding!!.layoutSingle.flRemoteVideo.childCount > 0) {
                        // With no selected member there is nothing to hand back, so the method
                        // only redraws the group and stops.
                        if (TextUtils.isEmpty(mSingleCallUserId)) {
                            //刷新状态
                            notifyGroupChanged("正常列表状态 显示状态刷新")
                            return
                        }
                        var currentCallUser = mCallingMember.find { it.userId == mSingleCallUserId }
                        // The selection is cleared before it is passed to the adapter, so the list
                        // loses its highlight for that member.
                        mSingleCallUserId = null
                        (mAdapter as GroupCallAdapter).setSingleCallUserId(mSingleCallUserId)
                        mSingleLoading = false
                        // Emptying flRemoteVideo frees the member's remote view so it can be
                        // attached again inside a grid tile.
                        binding!!.layoutSingle.flRemoteVideo.removeAllViews()
                        // If single mode flagged a full refresh, the whole group is redrawn and
                        // the flag cleared. Otherwise only the returning member's tile is rebuilt.
                        if (mSingleFreshChanged) {
                            //刷新状态
                            mSingleFreshChanged = false
                            notifyGroupChanged("正常列表状态 刷新全局")
                            return
                        }
                        currentCallUser?.let {
                            //刷新用户状态
                            freshVideoView(it)
                        }
                    }
                }
            }
        }

    //显示操作按钮的界面，设置时显示或隐藏操作按钮
    private var mIsShowButton = true
        set(value) {
            // Setting the same value returns early, so the slide animations and system UI changes
            // never replay.
            if (field == value) return
            Logger.d(TAG, "IsShowButton:$value")
            if (value) {
                showSystemUI()
            } else {
                hideSystemUI()
            }
            // Even when value is true, the bars show only for an outgoing call or while talking,
            // so an unanswered incoming call keeps them hidden. A null mCallInfo leaves the
            // decision to isCallTalking alone.
            val isVisible = if (value) {
                VoipModule.INSTANCE.mCallInfo?.isInComingCall == false || VoipModule.INSTANCE.isCallTalking()
            } else {
                false
            }
            binding!!.layoutTop.rlGroupCallTop.apply {
                animVisibilityTop(isVisible)
            }
            binding!!.layoutBottom.rlGroupCallBottom.apply {
                animVisibilityBottom(isVisible)
            }
            // The field is written after the animations, so the early-return check above compares
            // against the previous value.
            field = value
        }
    /**
     * Local copy of the connected members, refilled only by notifyGroupChanged and cut to 8 in
     * picture-in-picture mode. Its size picks the list path (>8) or the groupCallView path in
     * every setter below.
     */
    private val mCallingMember = mutableListOf<GroupCallBean>()       //呼叫用户列表数据
    /**
     * userId of the long-pressed member shown enlarged; null or empty means no single view is
     * active.
     */
    private var mSingleCallUserId: String? = null       //长按当前人员
    /**
     * Set when the single view may be out of date; leaving single mode then redraws the whole
     * group.
     */
    private var mSingleFreshChanged: Boolean = false    //单人刷新调整全局
    /**
     * Loading state captured at long-press. notifyGroupChanged compares it with the live value to
     * decide whether to redraw the single view.
     */
    private var mSingleLoading: Boolean = false        //单人长按前的loading

    /**
     * Created on first use in showSelectMemberDialog and reused. onDestroy dismisses it if it is
     * still showing.
     */
    private var mSelectParticipantsDialog: SelectParticipantsDialog? = null   //选择联系人组件

    //region 组图模糊背景
    private val scaleRatio = 5
    /**
     * Used by initBgStyle. For example, a 500x400 avatar is scaled by scaleRatio to 100x80, then
     * blurred with this radius of 10.
     */
    private val blurRadius = 10
    //endregion

    private val mVoipModuleResultListener = object : IVoipModuleListener {

        // Shows a toast popup over the root layout. The popup's completion callback always
        // finishes the screen; isFinish is not read.
        override fun onToastMessage(content: String, isFinish: Boolean) {
            //显示一个Toast后退出
            val helper = SaveToastPopup(this@VoipGroupActivity, binding!!.rlRoot)
            helper.show(content) {
                Logger.d(TAG, "onToastMessage finish()")
                finish()
            }
        }

        override fun onSwitchToVideo() {
        }

        // Module callbacks are posted with runOnUiThread before they touch views. The isFinishing
        // check happens before posting, so a callback that arrives during finishing is dropped.
        override fun onLocalStatusChanged(
            localStatusEnum: LocalStatusEnum,
            userId: String,
            enable: Boolean
        ) {
            if (isFinishing) return
            runOnUiThread {
                when (localStatusEnum) {
                    // Accepting moves the screen from incoming to normal only if it is still
                    // incoming, so other modes such as single are left alone.
                    LocalStatusEnum.LOCAL_STATUS_ACCEPT -> {
                        if (mGroupCallStatusEnum == GroupCallStatusEnum.GROUP_CALL_INCOMING) {
                            mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_NORMAL
                        }
                        freshBtnView()
                    }
                    // The same setter as for remote users, applied to the local userId, followed
                    // by refreshing the mute button.
                    LocalStatusEnum.LOCAL_STATUS_AUDIO -> {
                        setCallUserMute(userId, enable)
                        freshBtnView()
                    }
                    LocalStatusEnum.LOCAL_STATUS_SPEAKER -> {
                        setSpeakerView()
                    }
                    // The switch-camera button is usable only while local video is on.
                    LocalStatusEnum.LOCAL_STATUS_VIDEO -> {
                        binding!!.layoutBottom.ivSwitchCamera.isEnabled = enable
                        setCallUserVideo(userId, enable)
                        freshBtnView()
                    }
                    else -> {}
                }
            }
        }

        // With more than 8 members the whole list is rebound to show the new network state;
        // otherwise groupCallView updates only that member's tile.
        override fun onNetworkQuality(userId: String, isNetBad: Boolean) {
            runOnUiThread {
                if (mCallingMember.size > 8) {
                    //超过8人展示列表界面，刷新用户状态
                    mAdapter.notifyDataSetChanged()
                } else {
                    binding!!.groupCallView.freshNetStatus(userId, isNetBad, mCallingMember.size)
                }
            }
        }

        override fun onNotifyGroupChanged(source: String) {
            if (isFinishing) return
            runOnUiThread { notifyGroupChanged(source) }
        }

        // Each remote change type goes to the setter that owns that indicator. INFO is applied
        // only when the callback supplies a bean.
        override fun onRemoteStatusChanged(
            remoteStatusEnum: RemoteStatusEnum,
            userId: String,
            enable: Boolean,
            user: GroupCallBean?
        ) {
            if (isFinishing) return
            runOnUiThread {
                when (remoteStatusEnum) {
                    RemoteStatusEnum.REMOTE_STATUS_AUDIO -> {
                        setCallUserMute(userId, enable)
                    }
                    RemoteStatusEnum.REMOTE_STATUS_LOADING -> {
                        setCallUserLoading(userId, enable)
                    }
                    RemoteStatusEnum.REMOTE_STATUS_SPEAK -> {
                        setCallUserSpeak(userId, enable)
                    }
                    RemoteStatusEnum.REMOTE_STATUS_VIDEO -> {
                        setCallUserVideo(userId, enable)
                    }
                    RemoteStatusEnum.REMOTE_STATUS_INFO -> {
                        user?.let { setCallUserInfo(userId, it) }
                    }
                }
            }
        }

        // Refreshes the bottom buttons so the video button and timer text follow the talking state
        // once remote video is ready.
        override fun onRemoteViewReady() {
            freshBtnView()
        }

        override fun onRemoteAcceptVideo() {
        }

        // The group is redrawn before the mode changes, so the NORMAL setter works on a fresh
        // mCallingMember.
        override fun onAcceptCall() {
            notifyGroupChanged("点击同意")
            mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_NORMAL
            freshBtnView()
        }

        override fun onRemoteVideoChanged(isApplySwitchVideo: Boolean) {
        }

        override fun onRemoteJoined() {
            freshBtnView()
        }

        // While the user is in overlay settings the finish is skipped. onResume then decides on
        // return.
        override fun onFinishActivity() {
            if (!isFinishing && !mIsOpenOverlayPermissionSettings) runOnUiThread { finish() }
        }

        override fun onChangeShowBigSelf(isShowBigSelf: Boolean) {
        }
    }

    /**
     * Launch helper for starting the call screen from any Context.
     */
    companion object {
        /**
         * The key string differs from the constant name; both are used as written.
         */
        const val EXTRAS_IS_ANSWER = "EXTRAS_IS_AUTO_ANSWER"
        const val EXTRAS_IS_SHOW_OVERLAY_ALERT = "EXTRAS_IS_SHOW_OVERLAY_ALERT"

        /**
         * Does nothing while the chat lock is on. It passes EXTRAS_IS_ANSWER as false, so
         * afterCreate's auto-answer, which defaults to true when the extra is absent, does not run
         * for these launches.
         */
        fun actionStart(
            context: Context,
            isShowOverlayAlert: Boolean = false
        ) {
            if (ChatLockUtil.isLocked()) return
            Logger.d("MyVoipGroupActivity", "actionStart")
            context.startActivity(Intent(context, VoipGroupActivity::class.java).apply {
                putExtra(EXTRAS_IS_ANSWER, false)
                // FLAG_ACTIVITY_NEW_TASK is required by Android when startActivity is called from
                // a non-Activity context, such as a service or the application.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(EXTRAS_IS_SHOW_OVERLAY_ALERT, isShowOverlayAlert)
            })
        }
    }

    /**
     * Makes the status bar transparent and registers with EventTracker before the binding is
     * inflated.
     */
    override fun initBinding() {
        RxBarTool.setTransparentStatusBar(this)
        EventTracker.getInstance().register(this)
        binding = GroupCallBinding.inflate(layoutInflater)
    }

    /**
     * FLAG_KEEP_SCREEN_ON is added before super.onCreate. After super, the screen continues only
     * on a fresh start with call info present. A restore from saved state, or a null mCallInfo,
     * finishes it at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //通话期间保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        //页面被重建或没有通话信息时关闭页面
        if (savedInstanceState == null && VoipModule.INSTANCE.mCallInfo != null) return
        Logger.d(TAG, "savedInstanceState finish()")
        finish()
    }

    /**
     * Checks again that a call exists, then closes any floating window before rebuilding the full
     * UI. The init order matters: the listener and adapter must exist before initCallStatus
     * changes the mode.
     */
    override fun afterCreate() {
        if (!VoipModule.INSTANCE.isExistCall()) {
            Logger.i(TAG, "isExistCall finish()")
            finish()
            return
        }
        Logger.d(TAG, "afterCreate")
        if (VoipModule.INSTANCE.mIsInPictureInPictureMode) VoipLiveService.stopFloatingWindow()
        //初始化模块数据
        initModule()
        //初始化Adapter
        setGroupCallAdapter()
        //初始化点击事件
        setListener()
        //初始化页面布局
        initView()
        //初始化当前状态
        initCallStatus()
        //协议是否同意检测
        checkOpenTermsDialog()

        //唤起页面到前台，在页面创建时调用
        DisplayUtils.lockedScreenOpenActivity(this@VoipGroupActivity)
        // Posted so that it runs after the first layout pass. Auto-answer happens only when the
        // extra is true or absent, the module is waiting for an answer and RECORD_AUDIO is already
        // granted. The notification event is recorded in every case.
        binding!!.rlRoot.post {
            if (intent.getBooleanExtra(
                    EXTRAS_IS_ANSWER, true
                ) && VoipModule.INSTANCE.isWaitAnswer() && checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            ) {
                //查询权限，权限通过，就开始同意呼叫
                VoipModule.INSTANCE.answerCall(true)
            }
            ErrorCodeLogger.record(ActionEvent.EventCode.CODE_CALL_NOTIFICATION_SHOW_ONGOING)
        }
    }

    /**
     * 注册模块相关数据
     */
    private fun initModule() {
        //注册通知回调
        VoipModuleResultUtils.addListener(mVoipModuleResultListener)
        // For an incoming call the screen itself now shows the call, so the call notification is
        // closed.
        if (VoipModule.INSTANCE.mCallInfo?.isInComingCall == true) {
            //取消音视频电话通知
            VoipModule.INSTANCE.notificationClose()
        }
    }

    /**
     * 初始化人员列表
     */
    private fun setGroupCallAdapter() {
        // Tapping a row toggles the controls, except in picture-in-picture. Long-pressing enters
        // single mode. mSingleLoading is captured before the mode change, because the setter and
        // notifyGroupChanged compare against it.
        mAdapter = GroupCallAdapter().apply {
            //点击显示或隐藏操作按键
            setOnItemClickListener { _, _, _ ->
                if (!VoipModule.INSTANCE.mIsInPictureInPictureMode) {
                    mIsShowButton = !mIsShowButton
                }
            }
            //长按进入单人模式
            setOnItemLongClickListener { _, _, position ->
                val bean = data[position]
                mSingleCallUserId = bean.userId
                mSingleLoading = bean.isLoading
                Logger.d(TAG, "长按用户:${bean.fullName}")
                mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_SINGLE
                true
            }
        }
        // Two-column grid, visible only when more than 8 members are connected.
        binding!!.rvGroupCall.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@VoipGroupActivity, 2)
            adapter = mAdapter
        }
    }

    /**
     * 注册事件
     */
    private fun setListener() {
        //点击返回
        binding!!.layoutIncoming.ivIncomingBack?.setOnClickListener {
            // A true result means a mini window applies but overlay permission is missing. In that
            // case the permission dialog opens, and its cancel button finishes the screen;
            // otherwise the screen finishes directly.
            if (checkShowFloatingWindow()) {
                //检测后台权限，显示权限弹框
                showOverlayAlert(true)
            } else {
                //权限通过，调用返回
                finish()
            }
        }
        //群通话返回
        binding!!.layoutTop.ivBack?.setOnClickListener {
            // Same back handling as on the incoming layout, for the in-call top bar.
            if (checkShowFloatingWindow()) {
                //检测后台权限，显示权限弹框
                showOverlayAlert(true)
            } else {
                //权限通过，调用返回
                finish()
            }
        }
        //添加通话成员
        binding!!.layoutTop.ivAddMember.setOnClickListener {
            // The checks run in order: disabled flag, network (with a toast), deleted group,
            // member cap, and then the member source.
            if (mIsDisabledAddMember || !isCheckNetworkToast(true)) return@setOnClickListener
            //群已被删除时，不可以添加成员
            VoipModule.INSTANCE.mCallInfo?.groupInfo?.let {
                val group = DBManager.getDBGroupById(
                    it.id, VoipModule.INSTANCE.tOrgId
                )
                // A group flagged as deleted in the local DB blocks inviting, with a toast.
                if (null != group && group.deleteFlag) {
                    showToast(R.string.toast_no_in_this_group)
                    return@setOnClickListener
                }
            }
            // With 16 or more connected members no one else can be added.
            if (VoipModule.INSTANCE.connectedMemberList.size >= 16) {
                showToast(R.string.voip_tips_max_member_count)
                return@setOnClickListener
            }
            var groupMemberList = VoipModule.INSTANCE.mCallInfo?.groupInfo?.groupMemberList?.size ?: 0
            // With fewer than 2 cached group members the list is fetched first, behind a loading
            // dialog. Both this fetch and requestGroupInfo below may open the picker;
            // showSelectMemberDialog reuses one dialog instance.
            if (groupMemberList < 2) {
                showLoadingDialog()
                ApiRequestUtil.getGroupMembers(
                    VoipModule.INSTANCE.mCallInfo?.groupInfo?.id ?: "",
                    VoipModule.INSTANCE.tOrgId,
                    VoipModule.INSTANCE.tOrgUserId
                ) {
                    // If the screen is finishing, the response is dropped without dismissing the
                    // loading dialog.
                    if (isFinishing) return@getGroupMembers
                    dismissLoadingDialog()
                    //网络加载到的群成员列表
                    if (null == it) {
                        showToast(R.string.common_tip_load_failed)
                        return@getGroupMembers
                    }
                    // If the call ended while the request was running, the fetched list is not
                    // stored or shown.
                    if (!VoipModule.INSTANCE.isExistCall()) return@getGroupMembers
                    VoipModule.INSTANCE.mCallInfo?.groupInfo?.groupMemberList =
                        it.map { member -> member.toGroupUser() }.toMutableList()
                    showSelectMemberDialog(VoipModule.INSTANCE.mCallInfo?.groupInfo?.groupMemberList ?: return@getGroupMembers)
                }
                VoipModule.INSTANCE.requestGroupInfo {
                    //请求群组信息，以使用最新的人员列表
                    showSelectMemberDialog(VoipModule.INSTANCE.mCallInfo?.groupInfo?.groupMemberList ?: return@requestGroupInfo)
                }
            } else {
                // With enough cached members the picker opens at once, and a fresh member list is
                // then requested in the background.
                showSelectMemberDialog(VoipModule.INSTANCE.mCallInfo?.groupInfo?.groupMemberList ?: return@setOnClickListener)
                //每次打开，都请求最新的群成员
                ApiRequestUtil.getGroupMembers(
                    VoipModule.INSTANCE.mCallInfo?.groupInfo?.id,
                    VoipModule.INSTANCE.tOrgId,
                    VoipModule.INSTANCE.tOrgUserId
                ) {
                    //网络加载到的群成员列表
                    val memberIds =
                        VoipModule.INSTANCE.mCallInfo?.groupInfo?.groupMemberList?.map { member -> member.userId }
                            ?.toMutableList()?.sortedBy { id -> id } ?: mutableListOf()
                    // Both id lists are sorted; the cache is replaced only by a non-empty response
                    // that differs in count or holds ids not cached. For example, old [a,b,c] and
                    // new [a,b,d] have the same size, but containsAll fails, so the cache is
                    // refreshed.
                    val newMemberIds = it?.map { member -> member.userId }?.toMutableList()
                        ?.sortedBy { id -> id } ?: mutableListOf()
                    if (!it.isNullOrEmpty()
                        && (memberIds.size != newMemberIds.size || !memberIds.containsAll(
                            newMemberIds
                        ))
                    ) {
                        //成员列表发生变化，刷新列表
                        VoipModule.INSTANCE.mCallInfo?.groupInfo?.groupMemberList =
                            it.map { member -> member.toGroupUser() }.toMutableList()
                        //选择列表正在展示的情况下，发生列表刷新
                        if (null != mSelectParticipantsDialog && mSelectParticipantsDialog!!.isShowing()) {
                            // An open picker gets the refreshed members without being closed.
                            mSelectParticipantsDialog?.refreshMembers(
                                VoipModule.INSTANCE.mCallInfo?.groupInfo?.groupMemberList
                            )
                        }
                    }
                }
            }
        }
        //取消呼叫
        binding!!.layoutBottom.ivCancel.setOnClickListener {
            // Does nothing unless the module reports that the call can be cancelled; the argument
            // 5 is passed through as is.
            if (!VoipModule.INSTANCE.isCancelCall()) return@setOnClickListener
            VoipModule.INSTANCE.endCall(5)
        }
        //切换摄像头
        binding!!.layoutBottom.ivSwitchCamera.setOnClickListener {
            //切换摄像头
            VoipModule.INSTANCE.switchCamera()
            //改变摄像头按钮选中状态
            binding!!.layoutBottom.ivSwitchCamera.isSelected = !binding!!.layoutBottom.ivSwitchCamera.isSelected
        }
        //扬声器通话
        binding!!.layoutBottom.ivSpeaker.setOnClickListener {
            // This click only flips the module flag. The icon changes in setSpeakerView, which
            // runs on LOCAL_STATUS_SPEAKER and in initView.
            VoipModule.INSTANCE.mIsSpeaker = !VoipModule.INSTANCE.mIsSpeaker
        }
        //开启或关闭视频
        binding!!.layoutBottom.ivVideo.setOnClickListener {
            // Video toggles directly only when camera permission is held and no earlier permanent
            // denial is flagged. Otherwise permission is requested again.
            if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)
                && !VoipModule.INSTANCE.mIsOpenToSetting
            ) {
                //切换视频显示
                VoipModule.INSTANCE.mIsShowVideo = !VoipModule.INSTANCE.mIsShowVideo
            } else {
                //请求视频权限
                mIsRequestingPermissions = true
                mRxPermissions.request(Manifest.permission.CAMERA).doOnNext {
                    mIsRequestingPermissions = false
                    //通话已结束，就不再执行
                    if (!VoipModule.INSTANCE.isExistCall()) {
                        showToast(R.string.chat_notify_call_group_end_a)
                        finish()
                        return@doOnNext
                    }
                    // The flag is reset before the result is handled. A permanent denial, where no
                    // rationale is shown, sets it again and shows the go-to-settings dialog.
                    VoipModule.INSTANCE.mIsOpenToSetting = false
                    if (it) {
                        VoipModule.INSTANCE.mIsShowVideo = !VoipModule.INSTANCE.mIsShowVideo
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.CAMERA
                        )
                    ) {
                        //权限被拒绝显示弹框，让去设置里面开启
                        VoipModule.INSTANCE.mIsOpenToSetting = true
                        mRequestPermissionDialog.show(
                            getString(
                                R.string.permission_allowed_title,
                                getString(R.string.permission_name_camera)
                            ), getString(R.string.permission_camera)
                        ) {
                            this.goToSetting()
                        }
                    }
                }.subscribe()
            }
        }
        //麦克风开关
        binding!!.layoutBottom.ivMute.setOnClickListener {
            // Flips the module mute flag; the button state follows through the LOCAL_STATUS_AUDIO
            // callback and freshBtnView.
            VoipModule.INSTANCE.mIsMute = !VoipModule.INSTANCE.mIsMute
        }
        //单人界面点击，返回人员列表
        binding!!.layoutSingle.rlSingle.setOnClickListener {
            // Tapping anywhere on the enlarged view returns to the group layout.
            mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_NORMAL
        }
        //人员列表的点击事件，点击显示或隐藏底部操作按键
        binding!!.groupCallView.setOnClickListener { mIsShowButton = !mIsShowButton }
        //人员列表的长按事件
        binding!!.groupCallView.setOnLongClickListener(object : GroupCallLongClickListener() {
            // Same entry into single mode as the list's long press, but for the small-group view.
            // The member's current loading state is copied so later changes can be detected.
            override fun onLongClickListener(itemView: View, userId: String) {
                mSingleCallUserId = userId
                mCallingMember.forEach {
                    if (it.userId == mSingleCallUserId) mSingleLoading = it.isLoading
                }
                mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_SINGLE
            }
        })
        //点击接听
        binding!!.layoutIncoming.ivAccept.setOnClickListener {
            // Accept is debounced; the permission flow below also answers the call.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            acceptRequestPermissions(true)
        }
        //拒绝接听
        binding!!.layoutIncoming.ivRefuse.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // Refusing answers with false and closes the screen right away, without waiting for a
            // module callback.
            VoipModule.INSTANCE.answerCall(false)
            finish()
        }
    }

    /**
     * 初始化页面
     */
    private fun initView() {
        // Top and bottom paddings keep the top bar, incoming layout and single layout clear of the
        // status and navigation bars.
        binding!!.layoutTop.layoutTitle.layoutVoipTitleTeam.setPaddingTop(0)
        binding!!.layoutTop.rlGroupCallTop.setPadding(
            0,
            GlobalStatusHelper.INSTANCE.getStatusBarH(this),
            0,
            resources.getDimension(R.dimen.PX_30).toInt()
        )
        binding!!.layoutIncoming.rlIncoming.setPadding(
            0,
            GlobalStatusHelper.INSTANCE.getStatusBarH(this),
            0,
            NavBarHelper.getNavigationBarHeight(this)
        )
        binding!!.layoutSingle.rlSingle.setPadding(
            0,
            GlobalStatusHelper.INSTANCE.getStatusBarH(this),
            0,
            NavBarHelper.getNavigationBarHeight(this)
        )
        setSpeakerView()
        //重置是否默认显示视频
        binding!!.layoutBottom.ivSwitchCamera.isEnabled = VoipModule.INSTANCE.mIsShowVideo
        freshBtnView()
        initBgStyle()
        initGroupUserHeads()
    }

    /**
     * 当通话没有中断的情况时
     * Activity页面呼叫呼入的情况一至
     */
    @SuppressLint("CheckResult")
    private fun initCallStatus() {
        // The group is redrawn first, so mCallingMember is filled before the
        // incoming-versus-normal decision below.
        notifyGroupChanged("Activity初始化")
        Logger.i(
            TAG,
            "initCallStatus isInComingCall:${VoipModule.INSTANCE.mCallInfo?.isInComingCall} mCallingMember:${mCallingMember.size}"
        )
        // A null isInComingCall counts as incoming here. An incoming call with no connected
        // members gets the incoming layout and hidden controls.
        if (VoipModule.INSTANCE.mCallInfo?.isInComingCall != false && mCallingMember.isEmpty()) {
            mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_INCOMING
            mIsShowButton = false
            //接收用户，开启等待接听配置
            if (VoipModule.INSTANCE.mCallInfo?.isInComingCall == true
                && (VoipModule.INSTANCE.mCallInfo?.callStatus ?: 0) < VoipStatusEnum.ANSWER.typeCode
            ) {
                // An unanswered incoming call shows the add-member icon disabled, not hidden.
                binding!!.layoutTop.ivAddMember.visibility = View.VISIBLE
                binding!!.layoutTop.ivAddMember.isEnabled = false
            }
        } else {
            mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_NORMAL
            mIsShowButton = true
            //呼出且未通话，主动请求一次权限
            if (VoipModule.INSTANCE.mCallInfo?.isInComingCall == false && !VoipModule.INSTANCE.isCallTalking()) {
                binding!!.rlRoot?.postDelayed({
                    if (isFinishing) return@postDelayed
                    try {
                        acceptRequestPermissions(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.d(TAG, "initCallStatus finish() ${e.message}")
                        finish()
                    }
                }, 800)
            }
        }
    }

    /**
     * 请求摄像头和Audio录音机权限
     */
    private fun acceptRequestPermissions(isAccept: Boolean) {
        // Skips the request while talking, or while the module already holds a permission dialog.
        if (VoipModule.INSTANCE.isCallTalking() || VoipModule.INSTANCE.mRequestPermissionDialog != null) return
        Logger.d(TAG, "requestPermissions isAccept:$isAccept")
        // Permission set: on Android 12+ with Bluetooth audio open, BLUETOOTH_CONNECT is added;
        // CAMERA is added only when VoipApiUtils.isAllPermission is true. This gives four
        // combinations, from microphone only up to all three permissions.
        val observable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && AudioManagerUtil.isOpenBluetooth()
        ) {
            if (VoipApiUtils.isAllPermission()) {
                //申请也媒体权限
                mRxPermissions.request(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                mRxPermissions.request(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT
                )
            }
        } else {
            if (VoipApiUtils.isAllPermission()) {
                //申请也媒体权限
                mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            } else {
                //只申请麦克风权限
                mRxPermissions.request(Manifest.permission.RECORD_AUDIO)
            }
        }
        mIsRequestingPermissions = true
        observable.doOnNext {
            mIsRequestingPermissions = false
            //通话已结束，就不再执行
            if (!VoipModule.INSTANCE.isExistCall()) {
                showToast(R.string.chat_notify_call_group_end_a)
                finish()
                return@doOnNext
            }
            // The answer is sent whenever isAccept is set and the call is still below ANSWER, even
            // if some permissions were denied.
            if (isAccept && (VoipModule.INSTANCE.mCallInfo?.callStatus ?: 0) < VoipStatusEnum.ANSWER.typeCode) {
                showLoadingDialog()
                VoipModule.INSTANCE.answerCall(true) {
                    dismissLoadingDialog()
                }
            }
            // The result is true only when every requested permission was granted; then there is
            // nothing to prompt.
            if (it) return@doOnNext
            //检测麦克风权限状态
            if (App.getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.RECORD_AUDIO
                )
            ) {
                mRequestPermissionDialog.show(
                    getString(
                        R.string.permission_allowed_title,
                        getString(R.string.permission_name_microphone)
                    ), getString(R.string.permission_audio)
                ) {
                    this.goToSetting()
                }
                return@doOnNext
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && AudioManagerUtil.isOpenBluetooth()
                && App.getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                mRequestPermissionDialog.show(
                    getString(
                        R.string.permission_allowed_title,
                        getString(R.string.permission_name_blue)
                    ), getString(R.string.permission_bluetooth)
                ) {
                    //权限被拒绝显示弹框，让去设置里面开启
                    VoipModule.INSTANCE.mIsOpenToSetting = true
                    this.goToSetting()
                }
                return@doOnNext
            }
            // The camera prompt is considered only when camera was part of the request set.
            if (VoipApiUtils.isAllPermission()
                && App.getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA
                )
            ) {
                mRequestPermissionDialog.show(
                    getString(
                        R.string.permission_allowed_title,
                        getString(R.string.permission_name_camera)
                    ), getString(R.string.permission_camera)
                ) {
                    this.goToSetting()
                }
            }
        }.subscribe()
    }

    /**
     * 刷新底部按钮状态
     */
    private fun freshBtnView() {
        //初始化视频按钮
        binding!!.layoutBottom.ivVideo.isEnabled = VoipModule.INSTANCE.isCallTalking()
        binding!!.layoutBottom.ivVideo.isEnabled = false
        // The video button is usable, and shows whether video is on, only while the call is
        // talking.
        if (VoipModule.INSTANCE.isCallTalking()) {
            binding!!.layoutBottom.ivVideo.isEnabled = true
            binding!!.layoutBottom.ivVideo.isSelected = VoipModule.INSTANCE.mIsShowVideo
        }
        //初始化静音按钮
        binding!!.layoutBottom.ivMute.isSelected = VoipModule.INSTANCE.mIsMute
        // Both headers show the org name, and the timer text is recomputed on every refresh.
        freshTeamNameView()
        //初始化通话计时器
        binding!!.layoutTop.layoutTitle.tvCallTime.text = if (VoipModule.INSTANCE.isCallTalking()
            && (VoipModule.INSTANCE.mTimerHelper.startTalkingTime ?: 0L) > 0L
        ) {
            //设置当前时间
            getCallTimingStr()
        } else {
            // Without a running timer the label reads "connecting" for an incoming call and
            // "waiting" for an outgoing one.
            if (VoipModule.INSTANCE.mCallInfo?.isInComingCall == true) getString(R.string.common_connecting) else getString(
                R.string.voip_hint_waiting
            )
        }
        // The dark masks cover incoming or unknown-direction calls up to WAIT_ANSWER; later
        // statuses remove them.
        if (VoipModule.INSTANCE.mCallInfo?.isInComingCall != false
            && (VoipModule.INSTANCE.mCallInfo?.callStatus ?: 0) <= VoipStatusEnum.WAIT_ANSWER.typeCode
        ) {
            binding!!.viewIncomingMaskTop.visibility = View.VISIBLE
            binding!!.viewIncomingMaskBottom.visibility = View.VISIBLE
        } else {
            binding!!.viewIncomingMaskTop.visibility = View.GONE
            binding!!.viewIncomingMaskBottom.visibility = View.GONE
        }
        // An unanswered incoming call uses the incoming layout's back button; all other states use
        // the top bar's.
        if (VoipModule.INSTANCE.mCallInfo?.isInComingCall == true
            && (VoipModule.INSTANCE.mCallInfo?.callStatus ?: 0) < VoipStatusEnum.ANSWER.typeCode
        ) {
            binding!!.layoutIncoming.ivIncomingBack.visibility = View.VISIBLE
            binding!!.layoutTop.ivBack.visibility = View.GONE
        } else {
            binding!!.layoutIncoming.ivIncomingBack.visibility = View.GONE
            binding!!.layoutTop.ivBack.visibility = View.VISIBLE
        }
    }

    /**
     * 刷新团队名称
     */
    private fun freshTeamNameView() {
        //呼入类型顶部名称
        binding!!.layoutIncoming.tvTeamName.text = VoipModule.INSTANCE.getOrgName() ?: ""
        binding!!.layoutIncoming.tvTeamName.visibility = true.setGone()
        //通话界面顶部名称
        binding!!.layoutTop.layoutTitle.tvTeamName.text = VoipModule.INSTANCE.getOrgName() ?: ""
        binding!!.layoutTop.layoutTitle.tvTeamName.visibility = true.setGone()
    }

    /**
     * 修改用户视频布局
     */
    private fun freshVideoView(groupCallBean: GroupCallBean) {
        // With more than 8 members the whole adapter is rebound; otherwise only this member's tile
        // is rebuilt with the current member count.
        Logger.d(TAG, "正常列表状态 刷新单人:${groupCallBean.fullName}")
        if (mCallingMember.size > 8) {
            //超过8人展示列表界面，刷新用户状态
            mAdapter.notifyDataSetChanged()
            return
        }
        binding!!.groupCallView.freshVideoView(
            groupCallBean, mCallingMember.size
        )
    }

    /**
     * 通知群呼叫成员发生改变
     */
    private fun notifyGroupChanged(source: String) {
        // Rebuilds mCallingMember from the module and picks the view path. It also keeps single
        // mode alive or ends it, depending on whether the selected member is still connected.
        Logger.d(TAG, "notifyGroupChanged CallingMember:${mCallingMember.size} source:$source")
        //获取当前已连接呼叫成员列表
        val memberList = VoipModule.INSTANCE.connectedMemberList
        //判断当前如果是单人模式
        if (mGroupCallStatusEnum == GroupCallStatusEnum.GROUP_CALL_SINGLE && !TextUtils.isEmpty(
                mSingleCallUserId
            )
        ) {
            // The selected member is still connected. If their loading state changed since
            // selection, the mode is reassigned to SINGLE, which re-runs the setter and redraws
            // the enlarged view.
            if (memberList.any { item -> item.userId == mSingleCallUserId }) {
                memberList.forEach {
                    if (it.userId == mSingleCallUserId && it.isLoading != mSingleLoading) {
                        mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_SINGLE
                    }
                }
                // Refilled before add-member and the refresh flag are set, so the second refill
                // below repeats the same copy.
                mCallingMember.clear()
                mCallingMember.addAll(
                    if (VoipModule.INSTANCE.mIsInPictureInPictureMode && memberList.size > 8) {
                        // In picture-in-picture only the first 8 members are kept. For example, 12
                        // connected become 8, so the over-8 list path is never taken there.
                        memberList.subList(0, 8)
                    } else {
                        memberList
                    }
                )
                if (VoipModule.INSTANCE.mCallInfo?.isInComingCall == true
                    && (VoipModule.INSTANCE.mCallInfo?.callStatus ?: 0) < VoipStatusEnum.ANSWER.typeCode
                ) {
                    binding!!.layoutTop.ivAddMember.isEnabled = false
                } else {
                    binding!!.layoutTop.ivAddMember.isEnabled = memberList.size < 16
                }
                // Marks that leaving single mode must redraw the whole group.
                mSingleFreshChanged = true
            } else {
                // The selected member left the call, so the screen returns to the group. The
                // NORMAL setter then releases the enlarged video.
                mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_NORMAL
            }
        }
        mCallingMember.clear()
        mCallingMember.addAll(
            if (VoipModule.INSTANCE.mIsInPictureInPictureMode && memberList.size > 8) {
                memberList.subList(0, 8)
            } else {
                memberList
            }
        )
        if (VoipModule.INSTANCE.mCallInfo?.isInComingCall == true
            && (VoipModule.INSTANCE.mCallInfo?.callStatus ?: 0) < VoipStatusEnum.ANSWER.typeCode
        ) {
            binding!!.layoutTop.ivAddMember.isEnabled = false
        } else {
            // Outside an unanswered incoming call, add-member is enabled only while fewer than 16
            // members are connected.
            binding!!.layoutTop.ivAddMember.isEnabled = memberList.size < 16
        }
        // More than 8 members: the list is shown and rebound with the current selection, so that
        // row can be highlighted.
        if (mCallingMember.size > 8) {
            //超过8人展示列表界面
            binding!!.rvGroupCall.visibility = View.VISIBLE
            binding!!.groupCallView.visibility = View.GONE
            Logger.d(TAG, "onNotifyGroupChanged mAdapter setList")
            mAdapter.apply {
                (this as GroupCallAdapter).setSingleCallUserId(mSingleCallUserId)
                setList(mCallingMember)
            }
            // Single mode is re-applied 100 ms after rebinding, so the setter moves the selected
            // video out of its freshly bound row.
            if (mGroupCallStatusEnum == GroupCallStatusEnum.GROUP_CALL_SINGLE) {
                binding!!.rvGroupCall.postDelayed({
                    if (isFinishing) return@postDelayed
                    mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_SINGLE
                }, 100)
            }
        } else {
            binding!!.groupCallView.visibility = View.VISIBLE
            binding!!.rvGroupCall.visibility = View.GONE
            Logger.d(TAG, "onNotifyGroupChanged group_call_view showStream")
            // groupCallView receives the full module list, or the 8-member copy in
            // picture-in-picture, together with the selected id.
            binding!!.groupCallView.showStream(
                if (VoipModule.INSTANCE.mIsInPictureInPictureMode) {
                    mCallingMember
                } else {
                    memberList
                },
                mSingleCallUserId
            )
            if (mGroupCallStatusEnum == GroupCallStatusEnum.GROUP_CALL_SINGLE) {
                // Posted so that single mode is re-applied after groupCallView has laid out the
                // new stream tiles.
                binding!!.groupCallView.post { mGroupCallStatusEnum = GroupCallStatusEnum.GROUP_CALL_SINGLE }
            }
        }
    }

    /**
     * 刷新组图背景的样式
     */
    private fun initBgStyle() {
        //根据头像生成背景
        val showAvatar =
            DBContactsManage.getDBContactByShowAvatar(VoipModule.INSTANCE.mCallInfo?.userId)
        // The avatar source is the contact's display avatar; without one it falls back to the
        // call's headUrl or name.
        val dbContact = if (showAvatar.isNullOrEmpty()) {
            VoipModule.INSTANCE.mCallInfo?.headUrl.orStr(VoipModule.INSTANCE.mCallInfo?.name) ?: ""
        } else {
            showAvatar
        }
        //加载展示组图
        binding!!.layoutIncoming.cilGroupAvatar.setUrls(
            UrlBean(
                dbContact.orStr(VoipModule.INSTANCE.mCallInfo?.name),
                VoipModule.INSTANCE.mCallInfo?.name
            )
        )
        // An empty source, or one shorter than 5 characters, loads a plain black drawable; any
        // longer value is passed to the loader as an image source.
        val bitmapDrawable: Any = if (dbContact.isNotEmpty() && dbContact.length < 5) {
            ColorDrawable(Color.BLACK)
        } else if (dbContact.isEmpty()) {
            ColorDrawable(Color.BLACK)
        } else {
            dbContact
        }
        ImageLoader.loadBitmap(
            this@VoipGroupActivity,
            bitmapDrawable
        ) {
            if (null != it) {
                // Integer division shrinks the bitmap by scaleRatio without filtering before the
                // blur; the smaller bitmap makes the blur cheaper.
                val scaleBitmap = Bitmap.createScaledBitmap(
                    it,
                    it.width / scaleRatio,
                    it.height / scaleRatio,
                    false
                )
                val mixtureBitmap = BlurUtil.blur(scaleBitmap, blurRadius, true)
                // The blurred background is applied only when BlurUtil returns a bitmap.
                if (null != mixtureBitmap) binding!!.layoutIncoming.ivBlurBackground.setImageBitmap(mixtureBitmap)
            }
        }
    }

    /**
     * 通话头像展示
     */
    private fun initGroupUserHeads() {
        // Holds the group id; it is used only to confirm that group info exists before the avatar
        // strip is shown.
        val memberIds = VoipModule.INSTANCE.mCallInfo?.groupInfo?.id
        // The invitee list leaves out mCallInfo.userId, so that user's avatar is not repeated in
        // the strip.
        val members = VoipModule.INSTANCE.mCallInfo?.callingUserIds?.let {
            it.filter { userId ->
                userId != VoipModule.INSTANCE.mCallInfo?.userId
            }
        }
        if (null != members && null != memberIds) {
            binding!!.layoutIncoming.llUserHeads.visibility = View.VISIBLE
            //重置可见性
            val heads = arrayOf(
                binding!!.layoutIncoming.chvUserHead0,
                binding!!.layoutIncoming.chvUserHead1,
                binding!!.layoutIncoming.chvUserHead2
            )
            // All three heads are hidden first, then up to 3 are filled. For example, 5 invitees
            // show heads 0 to 2 plus the "more" marker.
            heads.forEach { head ->
                head.visibility = View.GONE
            }
            //设置数据
            for (i in members.withIndex()) {
                if (i.index < 3) {
                    heads[i.index].visibility = View.VISIBLE
                    heads[i.index].loadHead(
                        UrlBean(
                            VoipModule.INSTANCE.getGroupMemberHead(i.value),
                            VoipModule.INSTANCE.getGroupMemberName(i.value),
                            R.color.black
                        )
                    )
                }
            }
            //多余3个人展示更多
            binding!!.layoutIncoming.viewMoreMembers.visibility = (members.size > 3).setGone()

            //多人展示形成头像组
            val margin = (resources.getDimension(R.dimen.PX_10) * -1).toInt()
            // A negative PX_10 start margin on every item after the first makes the heads overlap
            // into a stack.
            binding!!.layoutIncoming.chvUserHead1.apply {
                this.layoutParams = (this.layoutParams as LinearLayout.LayoutParams).apply {
                    this.marginStart = margin
                }
            }
            binding!!.layoutIncoming.chvUserHead2.apply {
                this.layoutParams = (this.layoutParams as LinearLayout.LayoutParams).apply {
                    this.marginStart = margin
                }
            }
            binding!!.layoutIncoming.viewMoreMembers.apply {
                this.layoutParams = (this.layoutParams as LinearLayout.LayoutParams).apply {
                    this.marginStart = margin
                }
            }
        } else {
            // Without a group id or invitee list the whole avatar strip is hidden.
            binding!!.layoutIncoming.llUserHeads.visibility = View.GONE
        }
    }

    /**
     * 设置视频监听状态
     */
    private fun setCallUserVideo(userId: String, enable: Boolean) {
        // Updates for members not in mCallingMember are ignored.
        val callUser = mCallingMember.firstOrNull { it.userId == userId }
        callUser?.let { user ->
            if (mSingleCallUserId == userId) {
                binding!!.layoutSingle.sivUserHead.visibility = (!enable).setGone()
                binding!!.layoutSingle.flRemoteVideo.visibility = enable.setGone()
            }
            // List path: the member's row is found by userId, and indexOfFirst gives -1 when the
            // member is absent. The ?. calls skip any view that getViewByPosition does not return.
            if (mCallingMember.size > 8) {
                val position = mAdapter.data.indexOfFirst { item ->
                    item.userId == userId
                }
                //视频
                val streamVideoView =
                    mAdapter.getViewByPosition(position, R.id.fl_stream)
                val streamHeadView =
                    mAdapter.getViewByPosition(position, R.id.cil_stream)
                streamHeadView?.visibility =
                    (!enable).setGone()
                streamVideoView?.visibility =
                    enable.setGone()
                // The remote view is attached only when it has no parent yet, since a view can
                // belong to just one parent.
                if (enable && null != user.remoteView && user.remoteView?.parent == null) {
                    (streamVideoView as? FrameLayout)?.addView(
                        user.remoteView, ViewGroup.LayoutParams(-1, -1)
                    )
                }
            } else {
                // Tile path: a new unattached remote view rebuilds the tile; otherwise only the
                // video and head visibility change.
                if (enable && null != user.remoteView && user.remoteView?.parent == null) {
                    binding!!.groupCallView.freshVideoView(user, mCallingMember.size)
                } else {
                    binding!!.groupCallView.setVideoStatus(
                        userId, enable, mCallingMember.size
                    )
                }
            }
        }
    }

    /**
     * 设置扬声器状态
     */
    private fun setSpeakerView() {
        //音频设备是否连接
        if (VoipModule.INSTANCE.isExtConnectAudio()) {
            // While external audio is connected the speaker button is disabled, and its selected
            // state is left unchanged.
            binding!!.layoutBottom.ivSpeaker.isEnabled = false
        } else {
            binding!!.layoutBottom.ivSpeaker.isEnabled = true
            binding!!.layoutBottom.ivSpeaker.isSelected = VoipModule.INSTANCE.mIsSpeaker
        }
    }

    /**
     * 设置用户麦克风监听
     */
    private fun setCallUserMute(userId: String, enable: Boolean) {
        val callUser = mCallingMember.firstOrNull { it.userId == userId }
        // The bean is updated before drawing, so later full redraws show the same mute state.
        callUser?.isMute = enable
        if (mCallingMember.size > 8) {
            val position = mAdapter.data.indexOfFirst { item ->
                item.userId == userId
            }
            //麦克风
            val streamVoiceView =
                mAdapter.getViewByPosition(position, R.id.iv_stream_voice)
            // In picture-in-picture the row's mute icon stays hidden even when the member is
            // muted.
            streamVoiceView?.visibility =
                (!VoipModule.INSTANCE.mIsInPictureInPictureMode && enable).setGone()
            (streamVoiceView as ImageView?)?.setImageResource(R.drawable.call_mute)
        } else {
            binding!!.groupCallView.setMute(userId, enable, mCallingMember.size)
        }
        // The single view's tip is set only when muting; unmuting does not clear it here.
        if (mSingleCallUserId == userId && enable) {
            //麦克风静音提示
            binding!!.layoutSingle.layoutTips.llTips.visibility = true.setGone()
            binding!!.layoutSingle.layoutTips.ivTips.setImageResource(R.drawable.call_mute)
            val userName =
                if (VoipModule.INSTANCE.isMySelf(userId)) {
                    getString(R.string.voip_you)
                } else {
                    mCallingMember.firstOrNull { it.userId == userId }?.fullName
                }
            binding!!.layoutSingle.layoutTips.tvTips.text = getString(R.string.voip_muted_this_call, userName)
            binding!!.layoutSingle.layoutTips.llTips.background = getDrawable(R.drawable.bg_black_tips)
        }
    }

    /**
     * 设置用户声音监听
     */
    private fun setCallUserSpeak(userId: String, enable: Boolean) {
        val callUser = mCallingMember.firstOrNull { it.userId == userId }
        callUser?.let {
            // A muted member cannot show as speaking: the mute icon is re-applied, and isSpeak is
            // left unchanged.
            if (it.isMute) {
                setCallUserMute(userId, it.isMute)
                return
            }
            it.isSpeak = enable
            // The speaking indicator appears only with video off. For example, speaking with video
            // on gives false, so the icon stays hidden.
            val tipsEnable = !it.isVideoEnable && enable
            if (mSingleCallUserId == userId && tipsEnable) {
                binding!!.layoutSingle.layoutTips.llTips.visibility = true.setGone()
                binding!!.layoutSingle.layoutTips.ivTips.setImageResource(R.mipmap.call_conversation)
                binding!!.layoutSingle.layoutTips.tvTips.text = ""
                binding!!.layoutSingle.layoutTips.llTips.background = null
            }
            if (mCallingMember.size > 8) {
                val position = mAdapter.data.indexOfFirst { item ->
                    item.userId == userId
                }
                //声音
                val streamVoiceView =
                    mAdapter.getViewByPosition(position, R.id.iv_stream_voice)
                streamVoiceView?.visibility =
                    (!VoipModule.INSTANCE.mIsInPictureInPictureMode && tipsEnable).setGone()
                (streamVoiceView as ImageView?)?.setImageResource(R.mipmap.call_conversation)
            } else {
                binding!!.groupCallView.setSpeak(userId, tipsEnable, mCallingMember.size)
            }
        }
    }

    /**
     * 设置正在加载中状态
     */
    private fun setCallUserLoading(userId: String, enable: Boolean) {
        Logger.d(TAG, "setCallUserLoading userId:$userId enable:$enable")
        val callUser = mCallingMember.firstOrNull { it.userId == userId }
        // The bean keeps the loading state, so a later single-mode setter shows the matching
        // spinner.
        callUser?.isLoading = enable
        if (mSingleCallUserId == userId) {
            binding!!.layoutSingle.ivLoading.visibility = enable.setGone()
        }
        if (mCallingMember.size > 8) {
            val position = mAdapter.data.indexOfFirst { item ->
                item.userId == userId
            }
            //loading
            mAdapter.getViewByPosition(position, R.id.iv_stream_loading)
                ?.visibility = (!VoipModule.INSTANCE.mIsInPictureInPictureMode && enable).setGone()
        } else {
            binding!!.groupCallView.setLoading(
                userId, enable, mCallingMember.size
            )
        }
    }

    /**
     * 设置用户信息
     */
    private fun setCallUserInfo(userId: String, groupCallBean: GroupCallBean) {
        val callUser = mCallingMember.firstOrNull { it.userId == userId }
        // Copies the name and both avatar URLs into the local bean, then refreshes the single view
        // and the member's tile or row.
        callUser?.let { user ->
            //userId相同，更新名称和头像
            user.fullName = groupCallBean.fullName
            user.headImgUrl = groupCallBean.headImgUrl
            user.headBigImgUrl = groupCallBean.headBigImgUrl
            if (mSingleCallUserId == userId) {
                binding!!.layoutSingle.tvUserName.text = user.fullName
                binding!!.layoutSingle.sivUserHead.bindUrl(
                    UrlBean(
                        user.headUrl ?: DBManager.getDBGroupUserById(
                            user.relatedId.plus(user.userId),
                            VoipModule.INSTANCE.tOrgId,
                            false
                        )?.headImgUrl, user.fullName, R.color.black
                    )
                )
            }
            if (mCallingMember.size > 8) {
                val position = mAdapter.data.indexOfFirst { item ->
                    item.userId == userId
                }
                //头像
                val streamHeadView =
                    mAdapter.getViewByPosition(position, R.id.cil_stream)
                (streamHeadView as SuperImageView?)?.bindUrl(
                    UrlBean(
                        user.headUrl ?: DBManager.getDBGroupUserById(
                            user.relatedId.plus(user.userId),
                            VoipModule.INSTANCE.tOrgId,
                            false
                        )?.headImgUrl, user.fullName, R.color.black
                    )
                )
            } else {
                binding!!.groupCallView.setHeadImg(userId, user, mCallingMember.size)
            }
        }
    }

    /**
     * 显示权限弹窗
     */
    private fun showOverlayAlert(isFinish: Boolean = false) {
        // A non-cancelable dialog. OK waits 200 ms, and then, unless the screen is destroyed, sets
        // the settings flag and opens overlay settings. Cancel finishes the screen when isFinish
        // is true.
        CommonDialog.Builder(this).setCancelable(
            false
        ).setResStyle(R.style.AlertDialogStyle).createView(R.layout.ms_dialog_alert_new).apply(
            titleStr = getString(R.string.permission_allowed_title, getString(R.string.voip_floating_permission_name)),
            contentStr = getString(R.string.voip_floating_permission_tip),
            okBtnStr = getString(R.string.common_btn_set),
            cancelBtnStr = getString(R.string.common_btn_cancel),
            okUnit = {
                it.dismiss()
                binding!!.rlRoot.postDelayed({
                    if (isDestroy) return@postDelayed
                    mIsOpenOverlayPermissionSettings = true
                    OverlayPermissionSettings.requestOverlayPermission(this)
                }, 200)
            },
            cancelUnit = {
                it.dismiss()
                if (isFinish) finish()
            }
        ).build().show()
    }

    /**
     * 打开选择联系人的弹框
     */
    private fun showSelectMemberDialog(memberList: List<GroupUser>) {
        // One dialog instance is kept, so repeated opens and background refreshes update the same
        // picker.
        if (null == mSelectParticipantsDialog) {
            mSelectParticipantsDialog = SelectParticipantsDialog(this)
        }
        // Bots are filtered out, and current participants are passed in by id. The callback checks
        // the network, aborts without a callRecordId, invites the chosen contacts, and passes to
        // inviteMembers only the contacts that the server returned in users.
        mSelectParticipantsDialog?.showGroupMembersDefault(
            memberList.filter { it.taskType != TaskTypeEnum.TASK_BOT.taskTypeCode }.toMutableList(),
            mCallingMember.map { it.userId!! }.toMutableList(),
            true,
            SelectTypeEnum.SELECT_GROUP_MEMBER,
            VoipModule.INSTANCE.getOrgName(), {
                if (!RxNetTool.isNetworkAvailable(App.getContext())) {
                    showToastVoiceNetError()
                    return@showGroupMembersDefault
                }
                showLoadingDialog()
                VoipApiUtils.inviteCall(
                    AccountManager.getInstance().getFullName(),
                    AccountManager.getInstance()
                        .headPhotoUrl
                        .orStr(AccountManager.getInstance().getHeadImgThumbnailUrl()),
                    VoipModule.INSTANCE.mCallInfo?.callResp?.callRecordId ?: run { dismissLoadingDialog(); return@showGroupMembersDefault },
                    it.map { dbContact -> dbContact.contactId ?: "" }.toMutableList(),
                ) { result, users ->
                    dismissLoadingDialog()
                    // The picker closes only after a successful invite with a non-empty accepted
                    // list; on failure it stays open.
                    if (result && null != users && users.isNotEmpty()) {
                        VoipModule.INSTANCE.inviteMembers(
                            it.filter { dbContact ->
                                dbContact.contactId in users
                            }
                        )
                        mSelectParticipantsDialog?.dismissDialog()
                    }
                }
            })
    }

    /**
     * 显示系统导航栏
     */
    private fun showSystemUI() {
        // Shows the system UI
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /**
     * 隐藏系统导航栏
     */
    private fun hideSystemUI() {
        // Hides System UI
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * When isShowTouchBar is true, no top padding is added; otherwise the root is padded by the
     * status bar height.
     */
    override fun setContentViewPadding() {
        if (isShowTouchBar()) {
            //如果显示小白条不让这个状态栏出空
            binding!!.rlRoot?.setPaddingTop(0)
        } else {
            binding!!.rlRoot?.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        }
    }

    /**
     * 检查全局悬浮窗权限
     */
    private fun checkShowFloatingWindow(isOnDestroy: Boolean = false): Boolean {
        // 正在响铃，没有通话界面，不显示悬浮窗
        if (!isShowMiniVideo()) return false
        // Returns true only when a mini window applies and overlay permission is missing. With
        // permission held it returns false, and from onDestroy it starts the floating window.
        if (Settings.canDrawOverlays(this)) {
            // 已有悬浮窗权限
            if (isOnDestroy) VoipLiveService.startFloatingWindow()
            return false
        }
        return true
    }

    /**
     * 判断是否显示小窗口组件
     */
    private fun isShowMiniVideo(): Boolean {
        // False while the call is incoming or of unknown direction and not past WAIT_ANSWER, which
        // means still ringing; every other state, such as an outgoing call that is still waiting,
        // gives true.
        return if ((VoipModule.INSTANCE.mCallInfo?.callStatus ?: 0) <= VoipStatusEnum.WAIT_ANSWER.typeCode
            && VoipModule.INSTANCE.mCallInfo?.isInComingCall != false
        ) {
            //如果当前属于非通话模式
            false
        } else {
            true
        }
    }

    /**
     * 底部控制台回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionGroupTiming(callActionEnum: CallActionEnum) {
        // Delivered on the main thread; only the timing action updates the timer label.
        when (callActionEnum) {
            CallActionEnum.ACTION_CALLING_TIMING -> {
                //设置当前时间
                binding!!.layoutTop.layoutTitle.tvCallTime.text = getCallTimingStr()
            }
            else -> {}
        }
    }

    /**
     * The listener is removed in finish, so module callbacks after any finish path, including the
     * one in onStop, no longer reach this screen.
     */
    override fun finish() {
        //取消Module模块监听接口
        VoipModuleResultUtils.removeListener(mVoipModuleResultListener)
        super.finish()
    }

    /**
     * Every connected member's remote view is detached from its parent, so none stays inside this
     * activity's layout.
     */
    override fun onDestroy() {
        Logger.d(TAG, "onDestroy")
        VoipModule.INSTANCE.connectedMemberList.forEach {
            if (null != it.remoteView) {
                val parent = it.remoteView?.parent
                if (null != parent) (parent as ViewGroup).removeAllViews()
            }
        }
        if (null != mSelectParticipantsDialog && mSelectParticipantsDialog!!.isShowing()) {
            mSelectParticipantsDialog?.dismissDialog()
        }
        super.onDestroy()
        // Runs after super.onDestroy. Its true result, meaning permission is missing, is not used;
        // only the permission-held case starts the floating window.
        checkShowFloatingWindow(true)
    }

    /**
     * Back follows the same overlay-permission check as the back buttons.
     */
    override fun onBackPressed() {
        if (checkShowFloatingWindow()) {
            //检测后台权限，显示权限弹框
            showOverlayAlert(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume mIsInPictureInPictureMode:${VoipModule.INSTANCE.mIsInPictureInPictureMode}")
        if (mIsFreshOnResume) {
            mIsFreshOnResume = false
            //通知刷新数据
            notifyGroupChanged("悬浮窗还原 onResume")
        }
        //设置视图的padding
        setContentViewPadding()
        // With the chat lock on, the security-key screen is launched over the call screen.
        if (ChatLockUtil.isLocked()) InputSecurityKeyActivity.SecurityKeyLauncher.launch(this, true)
        //从悬浮窗权限设置返回
        if (mIsOpenOverlayPermissionSettings) {
            mIsOpenOverlayPermissionSettings = false
            if (!VoipModule.INSTANCE.mIsInPictureInPictureMode && isShowMiniVideo()) {
                finish()
            }
        }
    }

    /**
     * Finishes whenever the screen stops, so the call screen never stays in the background;
     * onDestroy then handles the floating window.
     */
    override fun onStop() {
        super.onStop()
        Logger.d(TAG, "onStop")
        //界面退出
        finish()
    }

    /**
     * Reuses this instance: layout and call status are re-applied, while the listener and adapter
     * from afterCreate stay as they were.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.d(TAG, "onNewIntent")
        initView()
        initCallStatus()
        // In picture-in-picture every mute indicator in groupCallView is hidden.
        if (VoipModule.INSTANCE.mIsInPictureInPictureMode) {
            Logger.d(TAG, "onNewIntent setGroupViewByInPictureMode")
            //关闭所有静音展示
            binding!!.groupCallView.hideAllMute()
        }
    }

}
