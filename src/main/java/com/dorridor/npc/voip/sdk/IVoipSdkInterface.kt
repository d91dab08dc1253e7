package com.dorridor.npc.voip.sdk

import android.content.Context
import android.view.SurfaceView
import android.widget.FrameLayout
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.voip.constants.CallCommandTypeEnum

/** A calling SDK: joins the call's channel, renders video and sends the in-call commands. */
interface IVoipSdkInterface {
    fun initSdk(context: Context, initConfig: VoipSDKInitConfig, voipSdkResult: IVoipSdkResult?)
    fun getMyUid(): Int
    fun onShowVideo(isEnabled: Boolean)
    fun onMute(isMute: Boolean)
    fun onSpeaker(isOpenSpeaker: Boolean)
    fun getAudioRouteType(): Int
    fun setAudioRouteType(audioRouteType: Int)
    fun switchCamera()
    fun isJoinedRtm(): Boolean
    fun isJoinedChannel(): Boolean
    fun leaveChannel()
    fun faceFreshCamera()
    fun setLocalVideo(frameLayout: FrameLayout, isFront: Boolean, isTexture: Boolean)
    fun setRemoteVideo(frameLayout: FrameLayout, agoraUid: Int, isFront: Boolean, isTexture: Boolean)
    fun removeVideoView(sdkUid: Int)
    fun openLocalVideoCamera()
    fun getRemoteVideoView(sdkUid: Int): SurfaceView
    fun sendSignCmd(callCommandType: CallCommandTypeEnum, userList: List<DBContact>? = null)
}
