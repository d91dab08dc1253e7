package com.dorridor.npc.voip.sdk

import com.dorridor.npc.voip.module.CmdUser

/** Events of the calling SDK: channel, remote members, audio and the in-call commands received. */
interface IVoipSdkResult {
    fun onAudioLeveNone()
    fun onAudioLevelUpdated(sdkUid: Int, audioLevel: Int)
    fun onAudioRouteChanged(audioRouteType: Int)
    fun onCommandInterrupt()
    fun onCommandInvite(users: MutableList<CmdUser>)
    fun onCommonAcceptToVideo(cmdId: String)
    fun onCommonApplyToVideo(cmdId: String)
    fun onCommonCancelToVideo()
    fun onCommonInvalidToVideo()
    fun onCommonRejectToVideo()
    fun onCommonVideoToAudio()
    fun onError(errorMsg: String)
    fun onInitComplete()
    fun onJoinChannelSuccess(sdkUid: Int)
    fun onJoinRtmSuccess()
    fun onLeaveChannel()
    fun onNetworkQuality(sdkUid: Int, txQuality: Int, rxQuality: Int)
    fun onRemoteAudioChanged(sdkUid: Int, muted: Boolean)
    fun onRemoteDisconnected(sdkUid: Int, reason: Int)
    fun onRemoteJoined(sdkUid: Int, userAccount: String, isOpenVideo: Boolean)
    fun onRemoteVideoChanged(sdkUid: Int, videoActive: Boolean)
    fun onRemoteVideoReady(sdkUid: Int)
}
