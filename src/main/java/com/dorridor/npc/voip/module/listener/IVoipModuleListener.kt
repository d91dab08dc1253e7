package com.dorridor.npc.voip.module.listener

import com.dorridor.npc.voip.constants.LocalStatusEnum
import com.dorridor.npc.voip.constants.RemoteStatusEnum
import com.dorridor.npc.voip.module.GroupCallBean

/** What VoipModule tells the call screens (through VoipModuleResultUtils). */
interface IVoipModuleListener {
    fun onToastMessage(content: String, isFinish: Boolean)
    fun onSwitchToVideo()
    fun onLocalStatusChanged(localStatusEnum: LocalStatusEnum, userId: String, enable: Boolean)
    fun onNetworkQuality(userId: String, isNetBad: Boolean)
    fun onNotifyGroupChanged(source: String)
    fun onRemoteStatusChanged(remoteStatusEnum: RemoteStatusEnum, userId: String, enable: Boolean, user: GroupCallBean?)
    fun onRemoteViewReady()
    fun onRemoteAcceptVideo()
    fun onAcceptCall()
    fun onRemoteVideoChanged(isApplySwitchVideo: Boolean)
    fun onRemoteJoined()
    fun onFinishActivity()
    fun onChangeShowBigSelf(isShowBigSelf: Boolean)
}
