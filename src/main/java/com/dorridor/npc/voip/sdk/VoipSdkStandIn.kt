/*
 * Stand-in for the real-time calling SDK (Agora RTC/RTM: native audio/video engine, camera and
 * renderer, not runnable on a JVM). It joins the call's channel at once, keeps the local state the
 * module asks for (mute, speaker, video, audio route) and hands out plain views for video. No media
 * flows. Its messaging part (RTM) goes through the IM websocket: "cmd" frames of the call's session,
 * which the server hands to the call's other members. Once joined it says so and hears who is in the
 * channel (the module's remote joins); the in-call commands it sends (video requests and answers,
 * invites) reach the others' stand-ins as the module's command callbacks.
 */
package com.dorridor.npc.voip.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.IMessageProto
import com.dorridor.npc.voip.constants.CallCommandTypeEnum
import com.dorridor.npc.voip.module.CmdUser
import com.dorridor.npc.voip.module.SignalCmd
import com.dorridor.npc.websocket.ChatAction
import com.dorridor.npc.websocket.WebSocketClient
import com.google.gson.Gson
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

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
    private var channel = ""

    override fun initSdk(context: Context, initConfig: VoipSDKInitConfig, voipSdkResult: IVoipSdkResult?) {
        this.context = context.applicationContext
        result = voipSdkResult
        myUid = initConfig.loginUserId.hashCode() and 0x7fffffff
        videoEnabled = initConfig.isOpenVideo
        audioRoute = if (initConfig.isOpenSpeaker) AudioRouteTypeEnum.AUDIO_ROUTE_SPEAKERPHONE.typeCode
        else AudioRouteTypeEnum.AUDIO_ROUTE_EARPIECE.typeCode
        channel = initConfig.channelName
        main.post {
            result?.onInitComplete()
            joinedRtm = true
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
            send(JSONObject().put("rtm", "join").toString())
            result?.onJoinRtmSuccess()
            // The module checks isJoinedChannel() inside the callback to spot the first join.
            result?.onJoinChannelSuccess(myUid)
            joinedChannel = true
        }
    }

    private fun send(bodyStr: String) =
        WebSocketClient.instance.run { send(buildFrame(ChatAction.CMD.action, channel, 0, bodyStr), null) }

    private fun uidOf(userId: String) = userId.hashCode() and 0x7fffffff

    /** A member of the channel joined, or another member's in-call command (SignalCmd). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketFrame(frame: IMessageProto.SocketOutProto) {
        if (frame.action != ChatAction.CMD.action || frame.room.sessionId != channel || !joinedRtm) return
        val body = runCatching { JSONObject(frame.bodyStr) }.getOrNull() ?: return
        if (body.optString("rtm") == "joined") {
            val userId = body.optString("userId")
            return result?.onRemoteJoined(uidOf(userId), userId, false) ?: Unit
        }
        val cmdId = body.optString("cmdId")
        when (CallCommandTypeEnum.getCommandTypeEnum(body.optInt("cmdType"))) {
            CallCommandTypeEnum.CALL_VIDEO_APPLY -> result?.onCommonApplyToVideo(cmdId)
            CallCommandTypeEnum.CALL_VIDEO_APPROVE -> result?.onCommonAcceptToVideo(cmdId)
            CallCommandTypeEnum.CALL_VIDEO_REJECT -> result?.onCommonRejectToVideo()
            CallCommandTypeEnum.CALL_VIDEO_CANCEL -> result?.onCommonCancelToVideo()
            CallCommandTypeEnum.CALL_VIDEO_SWITCH -> result?.onCommonVideoToAudio()
            CallCommandTypeEnum.CALL_VIDEO_APPROVE_INVALID -> result?.onCommonInvalidToVideo()
            CallCommandTypeEnum.CALL_INVITE_MEMBER -> result?.onCommandInvite(Gson().fromJson(frame.bodyStr, SignalCmd::class.java).users.orEmpty().toMutableList())
            else -> {}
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
        EventBus.getDefault().unregister(this)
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

    override fun sendSignCmd(callCommandType: CallCommandTypeEnum, userList: List<DBContact>?) {
        val users = userList?.map { CmdUser(it.contactId ?: "", it.name ?: "", it.avatarThumbnail ?: "") }
        send(Gson().toJson(SignalCmd("1", UUID.randomUUID().toString(), callCommandType.typeCode, users)))
    }

    private fun show(frameLayout: FrameLayout, view: SurfaceView) {
        if (view.parent === frameLayout) return
        (view.parent as? ViewGroup)?.removeView(view)
        frameLayout.removeAllViews()
        frameLayout.addView(view, FrameLayout.LayoutParams(-1, -1))
    }
}
