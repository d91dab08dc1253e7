/*
 * Wraps a single MediaPlayer and reports each stage of playback to one MusicStateInterface
 * listener. setMediaPlayer() must be called before play(), getCurrentPosition() or getDuration(),
 * which use the player with !! and throw otherwise.
 */
package com.dorridor.npc.util

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import com.dorridor.npc.App
import java.io.File

class MusicPlayer {
    
    private var stateListener: MusicStateInterface? = null
    private var mediaPlayer: MediaPlayer? = null

    companion object {
        private var instance: MusicPlayer? = null

        /**
         * Creates the instance on first call under a lock on the class; later calls return the
         * same one.
         */
        fun getInstance(): MusicPlayer {
            if (instance == null) {
                synchronized(MusicPlayer::class.java) {
                    if (instance == null) {
                        instance = MusicPlayer()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * The argument is read as a local file path through Uri.fromFile, not a network address.
     * Preparation is asynchronous, and start() runs from the prepared listener.
     */
    fun play(url: String) {
        mediaPlayer?.reset()
        try {
            mediaPlayer!!.setDataSource(App.getAppContext(), Uri.fromFile(File(url)))
            mediaPlayer!!.setAudioAttributes(AudioAttributes.Builder().build())
            mediaPlayer!!.prepareAsync()
            stateListener?.onLoading()
            mediaPlayer!!.setOnPreparedListener {
                stateListener?.onPrepared(it)
                start()
            }
            mediaPlayer!!.setOnCompletionListener {
                stateListener?.onCompletion(it)
            }
            mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                stateListener?.onError(mp, what, extra)
                // Returning false makes MediaPlayer also call the completion listener after an
                // error.
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayer?.let {
                stateListener?.onError(it, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
            }
        }
    }

    /**
     * onStop is where AudioController switches to its queued clip.
     */
    fun stop() {
        mediaPlayer?.stop()
        stateListener?.onStop()
    }

    fun start() {
        mediaPlayer?.start()
        stateListener?.onStart()
    }

    fun getCurrentPosition(): Int {
        return mediaPlayer!!.currentPosition
    }

    fun getDuration(): Int {
        return mediaPlayer!!.duration
    }

    fun setMediaPlayer(mediaPlayer: MediaPlayer) {
        this.mediaPlayer = mediaPlayer
    }

    fun setStateListener(stateListener: MusicStateInterface) {
        this.stateListener = stateListener
    }
}
