/*
 * Implements IVoipSdkInterface, the call-engine contract. It covers setup from a
 * VoipSDKInitConfig, RTM and channel membership checks, mute, speaker and audio routing, camera
 * control, local and remote video views hosted in a FrameLayout, and sending call commands to
 * contacts.
 */
package com.dorridor.npc.voip.sdk

import android.content.Context
import android.view.SurfaceView
import android.widget.FrameLayout
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.voip.constants.CallCommandTypeEnum

class VoipSdkAgora : IVoipSdkInterface {

    companion object {
        /**
         * Constant log tag, reachable as VoipSdkAgora.TAG without an instance.
         */
        const val TAG = "VoipSdkAgora"
    }

    /**
     * The result callback is nullable, so a caller may start the SDK without listening for the
     * outcome.
     */
    override fun initSdk(context: Context, initConfig: VoipSDKInitConfig, voipSdkResult: IVoipSdkResult?) {
        TODO("Not yet implemented")
    }

    override fun getMyUid(): Int {
        TODO("Not yet implemented")
    }

    override fun onShowVideo(isEnabled: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onMute(isMute: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onSpeaker(isOpenSpeaker: Boolean) {
        TODO("Not yet implemented")
    }

    override fun getAudioRouteType(): Int {
        TODO("Not yet implemented")
    }

    override fun setAudioRouteType(audioRouteType: Int) {
        TODO("Not yet implemented")
    }

    override fun switchCamera() {
        TODO("Not yet implemented")
    }

    override fun isJoinedRtm(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isJoinedChannel(): Boolean {
        TODO("Not yet implemented")
    }

    override fun leaveChannel() {
        TODO("Not yet implemented")
    }

    override fun faceFreshCamera() {
        TODO("Not yet implemented")
    }

    override fun setLocalVideo(
        frameLayout: FrameLayout,
        isFront: Boolean,
        isTexture: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun setRemoteVideo(
        frameLayout: FrameLayout,
        agoraUid: Int,
        isFront: Boolean,
        isTexture: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun removeVideoView(sdkUid: Int) {
        TODO("Not yet implemented")
    }

    override fun openLocalVideoCamera() {
        TODO("Not yet implemented")
    }

    /**
     * The declared return type is a non-null SurfaceView, so an override must return a view for
     * each sdkUid it is given.
     */
    override fun getRemoteVideoView(sdkUid: Int): SurfaceView {
        TODO("Not yet implemented")
    }

    /**
     * userList is nullable, so a command can be issued without a recipient list.
     */
    override fun sendSignCmd(
        callCommandType: CallCommandTypeEnum,
        userList: List<DBContact>?
    ) {
        TODO("Not yet implemented")
    }

}
