package com.dorridor.npc.voip.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.binding.CallControlsBinding
import app.binding.VoipBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.service.VoipLiveService
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.voip.constants.CallActionEnum
import com.dorridor.npc.voip.constants.LocalStatusEnum
import com.dorridor.npc.voip.constants.RemoteStatusEnum
import com.dorridor.npc.voip.module.GroupCallBean
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.voip.module.VoipModuleResultUtils
import com.dorridor.npc.voip.module.listener.IVoipModuleListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 一对一音视频通话页面：拨打、来电接听、通话中、音视频切换
 */
class VoipActivity : BaseActivityBinding<VoipBinding>() {

    companion object {
        fun actionStart(context: Context, isShowOverlayAlert: Boolean = false) {
            // No call screen opens while the chat lock is on.
            if (ChatLockUtil.isLocked()) return
            context.startActivity(Intent(context, VoipActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(VoipGroupActivity.EXTRAS_IS_SHOW_OVERLAY_ALERT, isShowOverlayAlert)
            })
        }
    }

    override var mIsRegisterEventBus: Boolean = true
    private lateinit var mControls: CallControlsBinding
    private lateinit var mTvName: TextView
    private lateinit var mTvStatus: TextView
    private lateinit var mIvAccept: View
    private lateinit var mFlRemote: FrameLayout
    private lateinit var mFlLocal: FrameLayout

    private val mListener = object : IVoipModuleListener {
        override fun onToastMessage(content: String, isFinish: Boolean) = runOnUiThread {
            showToast(content)
            if (isFinish) finish()
        }
        override fun onSwitchToVideo() = fresh()
        override fun onLocalStatusChanged(localStatusEnum: LocalStatusEnum, userId: String, enable: Boolean) = fresh()
        override fun onNetworkQuality(userId: String, isNetBad: Boolean) {}
        override fun onNotifyGroupChanged(source: String) = fresh()
        override fun onRemoteStatusChanged(remoteStatusEnum: RemoteStatusEnum, userId: String, enable: Boolean, user: GroupCallBean?) = fresh()
        override fun onRemoteViewReady() = fresh()
        override fun onRemoteAcceptVideo() = fresh()
        override fun onAcceptCall() = fresh()
        override fun onRemoteVideoChanged(isApplySwitchVideo: Boolean) = fresh()
        override fun onRemoteJoined() = fresh()
        override fun onFinishActivity() = runOnUiThread { finish() }
        override fun onChangeShowBigSelf(isShowBigSelf: Boolean) = fresh()
    }

    override fun initBinding() {
        binding = VoipBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //通话期间保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    override fun afterCreate() {
        if (!VoipModule.INSTANCE.isExistCall()) {
            finish()
            return
        }
        // Opening the full screen replaces the floating window.
        if (VoipModule.INSTANCE.mIsInPictureInPictureMode) VoipLiveService.stopFloatingWindow()
        val view = binding!!.audioStub.inflate()
        mControls = CallControlsBinding.bind(view.findViewById(R.id.ll_controls))
        mTvName = view.findViewById(R.id.tv_voip_name)
        mTvStatus = view.findViewById(R.id.tv_voip_status)
        mIvAccept = view.findViewById(R.id.iv_voip_accept)
        mFlRemote = view.findViewById(R.id.fl_remote_video)
        mFlLocal = view.findViewById(R.id.fl_local_video)
        VoipModule.INSTANCE.mCallInfo?.let { info ->
            mTvName.text = info.name
            ImageLoader.load(this, info.headUrl, view.findViewById<ImageView>(R.id.iv_voip_head))
        }
        VoipModuleResultUtils.addListener(mListener)
        if (VoipModule.INSTANCE.mCallInfo?.isInComingCall == true) VoipModule.INSTANCE.notificationClose()

        mIvAccept.setOnClickListener { VoipModule.INSTANCE.requestPermissions(true, this) }
        mControls.ivEndCall.setOnClickListener {
            val module = VoipModule.INSTANCE
            if (module.mCallInfo?.isInComingCall == true && module.isWaitAnswer()) module.answerCall(false)
            else module.endCall()
            finish()
        }
        mControls.ivMute.setOnClickListener { VoipModule.INSTANCE.mIsMute = !VoipModule.INSTANCE.mIsMute }
        mControls.ivSpeaker.setOnClickListener { VoipModule.INSTANCE.mIsSpeaker = !VoipModule.INSTANCE.mIsSpeaker }
        mControls.ivCameraSwitch.setOnClickListener { VoipModule.INSTANCE.switchCamera() }
        mControls.ivVideoEnable.setOnClickListener {
            if (VoipModule.INSTANCE.mIsShowVideo) VoipModule.INSTANCE.videoToAudio(true)
            else VoipModule.INSTANCE.switchVideoCall()
        }
        fresh()
    }

    //刷新页面状态
    private fun fresh() = runOnUiThread {
        if (isFinishing || !::mControls.isInitialized) return@runOnUiThread
        val module = VoipModule.INSTANCE
        val info = module.mCallInfo ?: return@runOnUiThread
        val isWaitIncoming = info.isInComingCall && module.isWaitAnswer()
        mIvAccept.visibility = if (isWaitIncoming) View.VISIBLE else View.GONE
        mTvStatus.text = when {
            module.isCallTalking() -> getCallTimingStr()
            info.isInComingCall -> getString(R.string.common_connecting)
            else -> getString(R.string.voip_hint_waiting)
        }
        val talking = module.isCallTalking()
        mControls.ivMute.isSelected = module.mIsMute
        mControls.ivSpeaker.isSelected = module.mIsSpeaker
        mControls.ivMute.isEnabled = talking
        mControls.ivVideoEnable.isEnabled = talking
        mControls.ivCameraSwitch.visibility = if (module.mIsShowVideo) View.VISIBLE else View.GONE
        mFlLocal.visibility = if (module.mIsShowVideo) View.VISIBLE else View.GONE
        mFlRemote.visibility = if (module.mIsShowVideo && talking) View.VISIBLE else View.GONE
        if (module.mIsShowVideo) {
            module.setLocalVideo(mFlLocal, true)
            if (talking) module.setRemoteVideo(mFlRemote, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTiming(callActionEnum: CallActionEnum) {
        if (callActionEnum == CallActionEnum.ACTION_CALLING_TIMING && VoipModule.INSTANCE.isCallTalking()) {
            if (::mTvStatus.isInitialized) mTvStatus.text = getCallTimingStr()
        }
    }

    override fun finish() {
        VoipModuleResultUtils.removeListener(mListener)
        super.finish()
    }

    override fun onDestroy() {
        VoipModuleResultUtils.removeListener(mListener)
        super.onDestroy()
        // a call that goes on after its screen is left moves to the floating window, as the group call's screen does
        val module = VoipModule.INSTANCE
        if (module.isExistCall() && !(module.mCallInfo?.isInComingCall == true && module.isWaitAnswer())
            && android.provider.Settings.canDrawOverlays(this)) VoipLiveService.startFloatingWindow()
    }
}
