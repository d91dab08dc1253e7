package com.dorridor.npc.audio

/**
 * The latest play state of the chat audio player (which message, how far, paused or not), as
 * ChatAudioPlayer pushes it on every change; reset when playback ends.
 */
class AudioProgressTracker private constructor() {

    data class State(val localId: String?, val title: String?, val progress: Int, val remains: Int, val paused: Boolean)

    @Volatile
    var state: State? = null
        private set

    /** Takes the player's current state. */
    fun refresh() {
        val p = ChatAudioPlayer.getInstance()
        state = State(p.currentLocalId, p.title, p.progress, p.remainingDuration, p.paused)
    }

    fun reset() {
        state = null
    }

    companion object {
        private val instance = AudioProgressTracker()

        @JvmStatic
        fun getInstance(): AudioProgressTracker = instance
    }
}
