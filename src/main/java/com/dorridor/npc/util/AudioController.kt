/*
 * Plays one audio clip at a time through the shared MusicPlayer and keeps a progress bar and cover
 * image in step with it. A second bar, a second cover and currentUrl hold the clip to switch to
 * when the current one is stopped. The player is built lazily on first use and given an
 * AudioStateListener, whose callbacks drive every view update. Callers set the view fields and
 * currentUrl directly; release() empties them all.
 */
package com.dorridor.npc.util

import android.media.MediaPlayer
import android.widget.ImageView
import android.widget.ProgressBar
import com.dorridor.npc.R

object AudioController {

    interface AudioCallback

    var progressBar: ProgressBar? = null
    var coverImage: ImageView? = null
    var secondProgressBar: ProgressBar? = null
    var secondCoverImage: ImageView? = null
    var currentUrl: String? = null
    private val player by lazy { createPlayer() }

    private fun getProgressCallback(): AudioCallback? {
        return null
    }

    private fun setProgressCallback(callback: AudioCallback?) {

    }

    private fun getCompletionCallback(): AudioCallback? {
        return null
    }

    private fun setCompletionCallback(callback: AudioCallback?) {

    }

    /**
     * Runs once through the lazy delegate; it gives the MusicPlayer singleton a fresh MediaPlayer
     * and this object's listener.
     */
    private fun createPlayer(): MusicPlayer {
        val player = MusicPlayer.getInstance()
        val mediaPlayer = MediaPlayer()
        player.setMediaPlayer(mediaPlayer)
        val musicStateListener = AudioStateListener(player)
        player.setStateListener(musicStateListener)
        return player
    }

    /**
     * currentUrl is cleared before player.stop() so the onStop callback does not start the queued
     * clip, while progressBar and coverImage stay set until after it so resetUi() can put them
     * back to the play state.
     */
    fun release() {
        currentUrl = null
        secondProgressBar = null
        secondCoverImage = null
        player.stop()
        progressBar = null
        coverImage = null
    }

    /**
     * Cancels the timer under the same key that onStart() schedules.
     */
    private fun resetUi() {
        progressBar?.progress = 0
        coverImage?.setImageResource(R.mipmap.icon_audio_play)
        progressBar = null
        coverImage = null
        TimerManager.cancel("audio_play_ready")
    }

    private class AudioStateListener(private val musicPlayer: MusicPlayer) : MusicStateInterface {
        override fun onLoading() {
        }

        override fun onPrepared(mp: MediaPlayer) {
        }

        /**
         * The bar's max is the clip duration, so progress values set from getCurrentPosition() use
         * the same units.
         */
        override fun onStart() {
            progressBar?.let {
                it.max = musicPlayer.getDuration()
            }
            coverImage?.setImageResource(R.mipmap.icon_audio_stop)
            TimerManager.startDelayed("audio_play_ready", 10L, {
                progressBar?.let {
                    it.progress = musicPlayer.getCurrentPosition()
                }
                getProgressCallback()
            })
            
            getProgressCallback()
        }

        /**
         * Moves the second bar and cover into the current slots after play() is called, then
         * clears the queue so the queued clip plays only once.
         */
        override fun onStop() {
            resetUi()
            // Switch to the queued audio, if any
            currentUrl?.let {
                musicPlayer.play(it)
                progressBar = secondProgressBar
                coverImage = secondCoverImage
                getCompletionCallback()
                setProgressCallback(null)
                currentUrl = null
                secondProgressBar = null
                secondCoverImage = null
                setCompletionCallback(null)
            }
        }

        /**
         * Completion and error only reset the views; unlike onStop they never switch to the queued
         * clip.
         */
        override fun onCompletion(mp: MediaPlayer) {
            resetUi()
        }

        override fun onError(mp: MediaPlayer, what: Int, extra: Int) {
            resetUi()
        }
    }

    /**
     * Both are aliases of release().
     */
    fun stop() = release()

    fun stopPlay() = release()
}
