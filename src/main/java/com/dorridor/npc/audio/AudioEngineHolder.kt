package com.dorridor.npc.audio

import android.content.Context
import android.media.AudioManager
import com.dorridor.npc.App
import com.dorridor.npc.util.AppSettingsHolder

/**
 * The audio output shared by message playback and recording: speaker or earpiece, playback
 * paused while recording, and a reset to a clean state after a failed play.
 */
class AudioEngineHolder private constructor() {

    var isSpeakerMode = true
        private set
    var isRecording = false
        private set

    private val audioManager: AudioManager?
        get() = App.appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /** Plays through the loudspeaker when [on], else through the earpiece. */
    fun setSpeakerMode(on: Boolean) {
        isSpeakerMode = on
        audioManager?.apply {
            mode = if (on) AudioManager.MODE_NORMAL else AudioManager.MODE_IN_COMMUNICATION
            @Suppress("DEPRECATION")
            isSpeakerphoneOn = on
        }
    }

    /** A recording starts: playback stops so that it is not recorded. */
    fun onRecordStart() {
        isRecording = true
        AppSettingsHolder.getInstance().pause()
    }

    fun onRecordStop() {
        isRecording = false
    }

    /** Stops playback and goes back to the chosen output. */
    fun reset() {
        AppSettingsHolder.getInstance().stop()
        setSpeakerMode(isSpeakerMode)
    }

    companion object {
        @JvmField
        val instance = AudioEngineHolder()

        @JvmStatic
        fun getInstance(): AudioEngineHolder = instance
    }
}
