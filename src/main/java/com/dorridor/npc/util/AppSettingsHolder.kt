package com.dorridor.npc.util

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.AudioPlayStatusEnum
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The audio message player (also known to its callers as AudioPlayerManager): one MediaPlayer that
 * plays one item (a message's localId) at a time, with pause, resume, seeking by percent, playback
 * speed and listeners told of every change and of the progress twice a second.
 */
class AppSettingsHolder private constructor() {

    interface PlayerListener {
        fun onPlayStart(key: String?) {}
        fun onPlayPause(key: String?) {}
        fun onPlayResume(key: String?) {}
        fun onPlayCompletion(key: String?) {}
        fun onPlayFail(key: String?) {}
        fun onProgress(progress: Int, currentPosition: Int, duration: Int, key: String?) {}
        fun onPlaySpeedChanged(key: String?) {}
    }

    interface AudioPlayerListener : PlayerListener

    enum class Speed(val speed: Float, val speedStr: String) {
        NORMAL(1.0f, "1"), FAST(1.5f, "1.5"), FASTER(2.0f, "2"), SLOW(0.75f, "0.75")
    }

    object AudioPlayerManager {
        @JvmStatic val instance: AppSettingsHolder get() = getInstance()
    }

    private val listeners = CopyOnWriteArrayList<PlayerListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var path: String? = null
    private var paused = false
    private var speed = Speed.NORMAL

    /** The item playing or paused. */
    var currentLocalId: String? = null
        private set

    val message: String? get() = currentLocalId

    /** Progress of the current item in percent. */
    var progress: Int = 0
        private set

    /** Keep playing when the chat screen is left. */
    var keepPlaying = false

    val isDisabled: Boolean get() = keepPlaying

    val isSilent: Boolean get() = !isPlaying()

    @get:JvmName("isPlayingValue")
    val isPlaying: Boolean get() = isPlaying()

    fun isPlaying(): Boolean = player != null && !paused

    fun isAudioPlaying(): Boolean = isPlaying()

    fun isKeepPlaying(): Boolean = keepPlaying

    /** A stream from the network (the assistant's voice) rather than a message's file. */
    fun isPlayingAiVoice(): Boolean = isPlaying() && path?.startsWith("http") == true

    fun getPlayingLocalId(): String? = currentLocalId

    fun isCurrentPlaying(localId: String?): Boolean = localId != null && localId == currentLocalId && isPlaying()

    fun playNext(): Boolean = isPlaying()

    @JvmOverloads
    fun getPlayStatus(localId: String? = currentLocalId): AudioPlayStatusEnum = when {
        localId == null || localId != currentLocalId || player == null -> AudioPlayStatusEnum.STOP
        paused -> AudioPlayStatusEnum.PAUSE
        else -> AudioPlayStatusEnum.PLAYING
    }

    /** Plays a file or URL from percent of its length (0 = the start). */
    fun play(filePath: String?, localId: String?, percent: Int = 0) {
        stop()
        if (filePath.isNullOrEmpty()) {
            listeners.forEach { it.onPlayFail(localId) }
            return
        }
        currentLocalId = localId
        path = filePath
        paused = false
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setDataSource(filePath)
            mp.setOnPreparedListener {
                if (percent > 0) it.seekTo(it.duration * percent / 100)
                applySpeed(it)
                if (paused) return@setOnPreparedListener
                it.start()
                listeners.forEach { l -> l.onPlayStart(localId) }
                tick()
            }
            mp.setOnCompletionListener { finish(localId, false) }
            mp.setOnErrorListener { _, _, _ -> finish(localId, true); true }
            mp.prepareAsync()
        } catch (e: Exception) {
            finish(localId, true)
        }
    }

    fun pause() {
        val mp = player ?: return
        if (paused) return
        try { mp.pause() } catch (e: Exception) {}
        paused = true
        listeners.forEach { it.onPlayPause(currentLocalId) }
    }

    fun resume() {
        val mp = player ?: return
        if (!paused) return
        try { mp.start() } catch (e: Exception) {}
        paused = false
        listeners.forEach { it.onPlayResume(currentLocalId) }
        tick()
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        player?.let {
            try { it.stop() } catch (e: Exception) {}
            it.release()
        }
        player = null
        paused = false
        progress = 0
    }

    fun stopPlaying() = stop()

    fun getSpeed(): Speed = speed

    /** 1x, 1.5x, 2x, 0.75x and round again. */
    fun changeSpeed() {
        speed = Speed.values()[(speed.ordinal + 1) % Speed.values().size]
        player?.let { applySpeed(it) }
        listeners.forEach { it.onPlaySpeedChanged(currentLocalId) }
    }

    private fun applySpeed(mp: MediaPlayer) {
        try {
            mp.playbackParams = PlaybackParams().setSpeed(speed.speed)
            if (paused) mp.pause()
        } catch (e: Exception) {
        }
    }

    private fun finish(localId: String?, failed: Boolean) {
        stop()
        currentLocalId = null
        path = null
        listeners.forEach { if (failed) it.onPlayFail(localId) else it.onPlayCompletion(localId) }
    }

    private fun tick() {
        handler.removeCallbacksAndMessages(null)
        val mp = player ?: return
        if (paused) return
        try {
            val duration = mp.duration
            val position = mp.currentPosition
            progress = if (duration > 0) position * 100 / duration else 0
            listeners.forEach { it.onProgress(progress, position, duration, currentLocalId) }
        } catch (e: Exception) {
        }
        handler.postDelayed({ tick() }, 500)
    }

    fun getPlayer(): MediaPlayer? = player

    fun getListeners(): List<PlayerListener> = listeners

    /** Drops the pending progress tick. */
    fun clearState() = handler.removeCallbacksAndMessages(null)

    /** Progress of the current item in percent, read anew from the player. */
    fun tickCount(): Int {
        val mp = player ?: return progress
        progress = try { if (mp.duration > 0) mp.currentPosition * 100 / mp.duration else 0 } catch (e: Exception) { progress }
        return progress
    }

    /** The key the progress is reported for. */
    fun progressText(): String? = currentLocalId

    fun addListener(listener: PlayerListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    fun registerListener(listener: PlayerListener) = addListener(listener)
    fun unregisterListener(listener: PlayerListener) = removeListener(listener)
    fun addPlayerListener(listener: PlayerListener) = addListener(listener)
    fun removePlayerListener(listener: PlayerListener) = removeListener(listener)

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppSettingsHolder() }

        fun getInstance(): AppSettingsHolder = holder

        @get:JvmName("instanceValue")
        val instance: AppSettingsHolder get() = holder

        fun instance(): AppSettingsHolder = holder

        fun getAudioPlayerManager(): AppSettingsHolder = holder

        val audioPlayerManager: Companion get() = this

        /** Whether a message's file has expired on the server, so it can no longer be downloaded. */
        fun checkFileUnavailable(message: DBMessage?): Boolean {
            val expire = message?.file?.expireTime ?: return false
            return expire in 1 until System.currentTimeMillis()
        }
    }
}
