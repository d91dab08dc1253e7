package com.dorridor.npc.voip.module

import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.voip.constants.CallActionEnum
import java.util.concurrent.TimeUnit

/**
 * The call's timers: no answer while dialing, members that never join, an unanswered switch to
 * video, and the talking time (a tick a second on the event bus). Timeouts run on the main thread.
 */
class VoipTimerHelper {
    companion object {
        private const val KEY_CALLING = "voip_calling_timer"
        private const val KEY_LOADING = "voip_loading_timeout"
        private const val KEY_SWITCH_VIDEO = "voip_switch_video_timer"
        private const val KEY_TIMING = "voip_call_timing"
        const val CALLING_TIMEOUT = 60L        //拨打/来电无人接听(秒)
        const val LOADING_TIMEOUT = 60L        //成员加入超时(秒)
        const val SWITCH_VIDEO_TIMEOUT = 30L   //转视频请求无应答(秒)
    }

    var mLaunchCallTime = 0L            //发起通话时间(秒)
    var startTalkingTime: Long? = null  //接通时间(毫秒)

    //无人接听时结束通话
    fun startCallingTimer() {
        TimerManager.startTask(KEY_CALLING, CALLING_TIMEOUT, {}, {
            if (VoipModule.INSTANCE.isExistCall() && !VoipModule.INSTANCE.isCallTalking()) {
                VoipModule.INSTANCE.endCall()
            }
        })
    }

    fun cancelCallingTimer() = TimerManager.cancel(KEY_CALLING)

    //成员加入超时：仍在加载的成员移出房间
    fun startLoadingTimeout() {
        TimerManager.cancel(KEY_LOADING)
        TimerManager.startTask(KEY_LOADING, LOADING_TIMEOUT, {}, {
            val module = VoipModule.INSTANCE
            val loading = module.mRemoteMap.values.filter { it.isLoading }.map { it.userId }
            if (loading.isEmpty()) return@startTask
            loading.forEach { module.removeMember(it) }
            VoipModuleResultUtils.onNotifyGroupChanged("成员加入超时")
        })
    }

    //转视频请求超时：自己发起的请求会通知对方取消
    fun startCallSwitchVideoTimer(isIncoming: Boolean) {
        TimerManager.cancel(KEY_SWITCH_VIDEO)
        TimerManager.startTask(KEY_SWITCH_VIDEO, SWITCH_VIDEO_TIMEOUT, {}, {
            VoipModule.INSTANCE.cancelAudioToVideo(!isIncoming)
        })
    }

    fun cancelCallSwitchVideoTimer() = TimerManager.cancel(KEY_SWITCH_VIDEO)

    //通话计时
    fun startCallTiming() {
        startTalkingTime = System.currentTimeMillis()
        TimerManager.cancel(KEY_TIMING)
        TimerManager.startInterval(KEY_TIMING, 1, {
            EventTracker.postCallAction(CallActionEnum.ACTION_CALLING_TIMING)
        }, timeUnit = TimeUnit.SECONDS)
    }

    fun release() {
        cancelCallingTimer()
        cancelCallSwitchVideoTimer()
        TimerManager.cancel(KEY_LOADING)
        TimerManager.cancel(KEY_TIMING)
        startTalkingTime = null
        mLaunchCallTime = 0L
    }
}
