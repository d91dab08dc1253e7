/*
 * Passes VoipModule events on to every listener in VoipModule's shared mResultListenerList, and
 * lets callers register, remove or clear those listeners. Each notify method walks the list in its
 * iteration order and calls the matching listener method with the same arguments. The list is the
 * only state and lives in VoipModule, so code that touches it directly sees the same listeners.
 */
package com.dorridor.npc.voip.module

import android.text.TextUtils

import com.dorridor.npc.voip.constants.LocalStatusEnum
import com.dorridor.npc.voip.constants.RemoteStatusEnum
import com.dorridor.npc.voip.module.listener.IVoipModuleListener

import app.log.Logger

object VoipModuleResultUtils {


    /**
     * user defaults to null and is passed through unchanged.
     */
    fun onRemoteStatusChanged(remoteStatusEnum: RemoteStatusEnum, userId: String, enable: Boolean, user: GroupCallBean? = null) {
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onRemoteStatusChanged(remoteStatusEnum, userId, enable, user)
        }
    }

    fun addListener(listener: IVoipModuleListener) {
        VoipModule.INSTANCE.mResultListenerList.add(listener)
    }

    /**
     * Removes every listener, including those added by other callers, since the list is shared.
     */
    fun clearAll() {
        VoipModule.INSTANCE.mResultListenerList.clear()
    }

    fun isEmpty(): Boolean {
        return VoipModule.INSTANCE.mResultListenerList.isEmpty()
    }

    fun onAcceptCall() {
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onAcceptCall()
        }
    }

    fun onChangeShowBigSelf(isShowBigSelf: Boolean) {
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onChangeShowBigSelf(isShowBigSelf)
        }

    }

    /**
     * Only this method wraps its loop: an exception from one listener is logged with its message
     * and stops the loop, so the remaining listeners are not called; in the other methods an
     * exception reaches the caller.
     */
    fun onFinishActivity() {
        try {
            for (listener in VoipModule.INSTANCE.mResultListenerList) {
                listener.onFinishActivity()
            }
        } catch (e: Exception) {
            Logger.error("VoipModule", e.message)
        }
    }

    fun onLocalStatusChanged(localStatusEnum: LocalStatusEnum, userId: String, enable: Boolean) {
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onLocalStatusChanged(localStatusEnum, userId, enable)
        }
    }

    fun onNetworkQuality(userId: String, isNetBad: Boolean) {
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onNetworkQuality(userId, isNetBad)
        }
    }

    /**
     * Example: a group call whose mRemoteMap holds one entry or none calls endCall and returns, so
     * listeners never see this source; a call that is not a group call always notifies.
     */
    fun onNotifyGroupChanged(source: String) {
        // A group call with at most one remote left is ended instead of notified
        if (VoipModule.INSTANCE.mCallInfo != null && VoipModule.INSTANCE.mCallInfo!!.isGroupCall && VoipModule.INSTANCE.mRemoteMap.size <= 1) {
            VoipModule.INSTANCE.endCall()
            return
        }
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onNotifyGroupChanged(source)
        }
    }

    fun onRemoteAcceptVideo() {
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onRemoteAcceptVideo()
        }
    }

    fun onRemoteJoined() {
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onRemoteJoined()
        }
    }

    fun onRemoteVideoChanged(isApplySwitchVideo: Boolean) {
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onRemoteVideoChanged(isApplySwitchVideo)
        }
    }

    fun onRemoteViewReady() {
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onRemoteViewReady()
        }
    }

    fun onSwitchToVideo() {
        for (listener in VoipModule.INSTANCE.mResultListenerList) {
            listener.onSwitchToVideo()
        }

    }

    /**
     * Null or empty content sends nothing; after that check the elvis return never fires, so every
     * listener gets non-null content.
     */
    fun onToastMessage(content: String?, isFinish: Boolean) {
        if (!TextUtils.isEmpty(content)) {
            for (listener in VoipModule.INSTANCE.mResultListenerList) {
                listener.onToastMessage(content ?: return, isFinish)
            }
        }
    }

    fun removeListener(listener: IVoipModuleListener) {
        VoipModule.INSTANCE.mResultListenerList.remove(listener)
    }

}
