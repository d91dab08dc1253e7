/*
 * Routes call audio to Bluetooth SCO, a wired headset, the loudspeaker or the earpiece, and
 * reports which outputs are connected. freshAudio is the entry point: it runs the connection
 * checks and then calls one changeTo method. The speaker and earpiece switches share currVolume
 * and isVolumeSaved. The speaker switch saves the voice-call volume once and then raises it to
 * maximum, and the earpiece switch writes the saved volume back. Each method that uses
 * AudioManager catches exceptions and only prints them.
 */
package com.dorridor.npc.voip.module

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.dorridor.npc.App
import app.log.Logger

object AudioManagerUtil {

    /**
     * Voice-call volume captured by changeToSpeaker before it raises the level, and written back
     * by changeToReceiver.
     */
    private var currVolume = 0
    /**
     * True while currVolume holds a saved level.
     */
    private var isVolumeSaved = false
    private var TAG = "AudioManagerUtil"

    /**
     * 扬声器 <===> 听筒
     */
    @Deprecated("Not used")
    fun setSpeekIsOpen(route: Int, context: Context) {
    }


    /**
     * 切换到耳机模式
     */
    fun changeToHeadset(context: Context) {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Communication mode with SCO and the speaker both off leaves the system free to route
            // to a plugged-in headset.
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
            audioManager.isSpeakerphoneOn = false

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 切换到听筒模式
     */
    fun changeToReceiver(context: Context) {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.setSpeakerphoneOn(false)
            // Restores the level saved by changeToSpeaker. Clearing the flag lets the next speaker
            // switch save a fresh level.
            audioManager.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                currVolume,
                0
            )
            isVolumeSaved = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets the plain Int mode parameter be assigned to AudioManager.mode.
     */
    @SuppressLint("WrongConstant")
    fun changeToSpeaker(
        mContext: Context,
        mode: Int = 2,
        isSetVolume: Boolean = true
    ) {
        try {
            val audioManager =
                mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode = mode
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
            audioManager.isSpeakerphoneOn = true

            if (isSetVolume) {
                // Saves only once. Without this check, a second speaker switch with no earpiece
                // switch in between would save the maximum set below and lose the earlier level.
                if (!isVolumeSaved) {
                    currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                    isVolumeSaved = true
                }
                audioManager.setStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    0
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 切换到蓝牙模式
     */
    fun changeToBluetooth(context: Context) {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // startBluetoothSco connects asynchronously, so audio may reach the headset only after
            // this method returns.
            audioManager.startBluetoothSco()
            audioManager.isSpeakerphoneOn = false
            audioManager.isBluetoothScoOn = true
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun freshAudio(isOpenSpeaker: Boolean) {
        Logger.log("测试扬声器", isOpenSpeaker.toString())

        // Priority order: a connected Bluetooth headset, then a wired headset, and only with
        // neither does isOpenSpeaker choose. For example, isOpenSpeaker set to true with a wired
        // headset plugged in still routes to the headset.
        if (isOpenBluetooth()) {
            AudioManagerUtil.changeToBluetooth(App.getAppContext());
        } else if (isHeadsetStatue()) {
            AudioManagerUtil.changeToHeadset(App.getAppContext());
        } else  if (isOpenSpeaker) {
            AudioManagerUtil.changeToSpeaker(
                App.getAppContext()
            );
        } else {
            AudioManagerUtil.changeToReceiver(App.getAppContext());
        }


    }


    fun isExtConnectAudio(): Boolean {
        // or is the non-short-circuit infix, so both checks always run.
        return isHeadsetStatue() or isOpenBluetooth();
    }

    /**
     * 耳机状态
     */
    fun isHeadsetStatue(): Boolean {
        // Passing a null receiver returns the last sticky headset-plug broadcast without
        // registering anything. The result is null if no such broadcast exists.
        val intent: Intent? = App.getAppContext().registerReceiver(
            null,
            IntentFilter(Intent.ACTION_HEADSET_PLUG)
        )
        try {
            intent?.let {
                // A state of 1 means plugged in. A missing extra defaults to 0 and reads as
                // unplugged.
                val state = intent.getIntExtra("state", 0)
                return state == 1
            }
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * 麦克风是否正在被使用
     */
    fun isMicrophoneInUse(context: Context): Boolean {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Judged only from the current audio mode, not from any actual recording.
            return audioManager.mode == AudioManager.MODE_IN_COMMUNICATION
                    || audioManager.mode == AudioManager.MODE_IN_CALL

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * 是否开启了蓝牙服务
     *
     * @return true 是
     */
    fun isOpenBluetooth(): Boolean {
        try {
            // Checks the HEADSET profile connection state. A missing adapter or a permission error
            // lands in the catch and yields false.
            val a2dp = BluetoothAdapter.getDefaultAdapter()
                .getProfileConnectionState(BluetoothProfile.HEADSET)
            if (BluetoothProfile.STATE_CONNECTED == a2dp) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

}
