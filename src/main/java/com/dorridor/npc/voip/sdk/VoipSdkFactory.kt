package com.dorridor.npc.voip.sdk

/** Makes the calling SDK named by VoipModule.SDK_NAME (a new instance per call). */
object VoipSdkFactory {
    fun create(sdkEnum: VoipSdkEnum): IVoipSdkInterface = when (sdkEnum) {
        // VoipSdkAgora is a skeleton in this tree (no SDK imported): the stand-in does its part here.
        VoipSdkEnum.AGORA, VoipSdkEnum.OPENTOK -> VoipSdkStandIn()
    }
}
