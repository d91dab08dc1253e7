/*
 * Manages the sounds for a VoIP call: an incoming ring with vibration, an outgoing tone and an
 * end-of-call sound, each held in its own MediaPlayer field. Each play method first stops and
 * releases its player. It then creates a new one on a computation thread and prepares and starts
 * it on the main thread. The stop methods stop, release and clear their player and catch any
 * exception. stopRing ends the vibration and the incoming and outgoing sounds, while release
 * routes the end sound through SharedPrefs.throttle.
 */
package com.dorridor.npc.voip.service

import java.util.concurrent.TimeUnit
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.dorridor.npc.App
import com.dorridor.npc.util.SharedPrefs
import com.dorridor.npc.voip.module.VoipApiUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VoipPlayRing {
    private var incomingMp: MediaPlayer? = null
    private var outgoingMp: MediaPlayer? = null
    private var endCallMp: MediaPlayer? = null

    private fun playEndCallMusic() {
        // Stopping first clears the field, so the null check below creates a new player instead of
        // reusing the old one.
        stopEndCallMusic()
        Single.create<Int> { emit ->
            if (endCallMp == null)
                endCallMp = MediaPlayer()
            emit.onSuccess(0)
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // observeOn above places prepare and start on the main thread, after the player
                // was created on a computation thread.
                endCallMp?.prepare()
                endCallMp?.start()
            }.isDisposed
    }

    private fun stopEndCallMusic() {
        endCallMp?.run {
            try {
                stop()
                this.release()
                // If stop or release throws, this line is skipped and the field keeps the old
                // player for the next stop call.
                endCallMp = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun playIncomingRing() {
        val audioManager = App.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.ringerMode
        val ringerMode = audioManager.ringerMode
        // Vibrate unless the device is silenced
        if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
            // This runs for both the normal and the vibrate ringer modes, so the device vibrates
            // even when the ring below is skipped.
            Observable.create<Boolean> { emit ->
                emit.onNext(true)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    VoipApiUtils.startVibrate()
                }
        }
        // Ring only when the device is neither silenced nor on vibrate
        if (ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
            // Any ring that is already playing is released before a new player is created.
            stopIncomingRing()
            Single.create<Int> { emit ->
                if (incomingMp == null)
                    incomingMp = MediaPlayer()
                emit.onSuccess(0)
            }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    incomingMp?.prepare()
                    incomingMp?.start()
                }.isDisposed
        }
    }

    fun playOutgoingMusic() {
        stopOutgoingMusic()
        Single.create<Int> { emit ->
            if (outgoingMp == null)
                outgoingMp = MediaPlayer()
            emit.onSuccess(0)
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                outgoingMp?.prepare()
                outgoingMp?.start()
            }.isDisposed
    }

    fun release() {
        // The end sound is handed to SharedPrefs.throttle under the key call_play_end_music with a
        // 500 ms window, instead of being played directly.
        SharedPrefs.throttle("call_play_end_music", 500, {
            playEndCallMusic()
        }, TimeUnit.MILLISECONDS)
    }

    fun stopIncomingRing() {
        incomingMp?.run {
            try {
                stop()
                this.release()
                incomingMp = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun stopOutgoingMusic() {
        outgoingMp?.run {
            try {
                stop()
                this.release()
                outgoingMp = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This does not touch the end-call player, so an end sound started by release can keep
     * playing.
     */
    fun stopRing() {
        VoipApiUtils.stopVibrate()
        stopIncomingRing()
        stopOutgoingMusic()
    }

    companion object {
        const val TAG = "VoipMusic"
    }
}
