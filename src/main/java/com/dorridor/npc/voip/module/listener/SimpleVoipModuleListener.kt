package com.dorridor.npc.voip.module.listener

import com.dorridor.npc.voip.constants.LocalStatusEnum
import com.dorridor.npc.voip.constants.RemoteStatusEnum
import com.dorridor.npc.voip.module.GroupCallBean

/** IVoipModuleListener with empty bodies: subclasses override only what they use. */
open class SimpleVoipModuleListener : IVoipModuleListener {
    override fun onToastMessage(content: String, isFinish: Boolean) {}
    override fun onSwitchToVideo() {}
    override fun onLocalStatusChanged(localStatusEnum: LocalStatusEnum, userId: String, enable: Boolean) {}
    override fun onNetworkQuality(userId: String, isNetBad: Boolean) {}
    override fun onNotifyGroupChanged(source: String) {}
    override fun onRemoteStatusChanged(remoteStatusEnum: RemoteStatusEnum, userId: String, enable: Boolean, user: GroupCallBean?) {}
    override fun onRemoteViewReady() {}
    override fun onRemoteAcceptVideo() {}
    override fun onAcceptCall() {}
    override fun onRemoteVideoChanged(isApplySwitchVideo: Boolean) {}
    override fun onRemoteJoined() {}
    override fun onFinishActivity() {}
    override fun onChangeShowBigSelf(isShowBigSelf: Boolean) {}
}
