/*
 * Stand-in for the real-time calling SDK (Agora RTC/RTM: native audio/video engine, camera and
 * renderer, not runnable on a JVM). It joins the call's channel at once, keeps the local state the
 * module asks for (mute, speaker, video, audio route) and hands out plain views for video. No media
 * flows and no in-call command travels; the call's API and websocket signalling stay the app's code.
 */
package com.dorridor.npc.voip.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.voip.constants.CallCommandTypeEnum

class VoipSdkStandIn : IVoipSdkInterface {
    private var context: Context? = null
    private var result: IVoipSdkResult? = null
    private var myUid = 0
    private var joinedRtm = false
    private var joinedChannel = false
    private var videoEnabled = false
    private var muted = false
    private var audioRoute = AudioRouteTypeEnum.AUDIO_ROUTE_EARPIECE.typeCode
    private val views = HashMap<Int, SurfaceView>()
    private val main = Handler(Looper.getMainLooper())

    override fun initSdk(context: Context, initConfig: VoipSDKInitConfig, voipSdkResult: IVoipSdkResult?) {
        this.context = context.applicationContext
        result = voipSdkResult
        myUid = initConfig.loginUserId.hashCode() and 0x7fffffff
        videoEnabled = initConfig.isOpenVideo
        audioRoute = if (initConfig.isOpenSpeaker) AudioRouteTypeEnum.AUDIO_ROUTE_SPEAKERPHONE.typeCode
        else AudioRouteTypeEnum.AUDIO_ROUTE_EARPIECE.typeCode
        main.post {
            result?.onInitComplete()
            joinedRtm = true
            result?.onJoinRtmSuccess()
            // The module checks isJoinedChannel() inside the callback to spot the first join.
            result?.onJoinChannelSuccess(myUid)
            joinedChannel = true
        }
    }

    override fun getMyUid(): Int = myUid
    override fun onShowVideo(isEnabled: Boolean) { videoEnabled = isEnabled }
    override fun onMute(isMute: Boolean) { muted = isMute }

    override fun onSpeaker(isOpenSpeaker: Boolean) {
        if (AudioRouteTypeEnum.isExtConnectAudio(audioRoute)) return
        setAudioRouteType(if (isOpenSpeaker) AudioRouteTypeEnum.AUDIO_ROUTE_SPEAKERPHONE.typeCode
        else AudioRouteTypeEnum.AUDIO_ROUTE_EARPIECE.typeCode)
    }

    override fun getAudioRouteType(): Int = audioRoute

    override fun setAudioRouteType(audioRouteType: Int) {
        if (audioRoute == audioRouteType) return
        audioRoute = audioRouteType
        result?.onAudioRouteChanged(audioRouteType)
    }

    override fun switchCamera() {}
    override fun isJoinedRtm(): Boolean = joinedRtm
    override fun isJoinedChannel(): Boolean = joinedChannel

    override fun leaveChannel() {
        if (!joinedChannel) return
        joinedChannel = false
        joinedRtm = false
        views.clear()
        result?.onLeaveChannel()
    }

    override fun faceFreshCamera() {}

    override fun setLocalVideo(frameLayout: FrameLayout, isFront: Boolean, isTexture: Boolean) =
        show(frameLayout, getRemoteVideoView(myUid))

    override fun setRemoteVideo(frameLayout: FrameLayout, agoraUid: Int, isFront: Boolean, isTexture: Boolean) =
        show(frameLayout, getRemoteVideoView(agoraUid))

    override fun removeVideoView(sdkUid: Int) {
        views.remove(sdkUid)?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    override fun openLocalVideoCamera() { videoEnabled = true }

    override fun getRemoteVideoView(sdkUid: Int): SurfaceView =
        views.getOrPut(sdkUid) { SurfaceView(context!!) }

    override fun sendSignCmd(callCommandType: CallCommandTypeEnum, userList: List<DBContact>?) {}

    private fun show(frameLayout: FrameLayout, view: SurfaceView) {
        if (view.parent === frameLayout) return
        (view.parent as? ViewGroup)?.removeView(view)
        frameLayout.removeAllViews()
        frameLayout.addView(view, FrameLayout.LayoutParams(-1, -1))
    }
}
