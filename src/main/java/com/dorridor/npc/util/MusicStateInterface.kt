package com.dorridor.npc.util

import android.media.MediaPlayer

/** What MusicPlayer tells about the clip it plays. */
interface MusicStateInterface {
    fun onLoading()
    fun onPrepared(mp: MediaPlayer)
    fun onStart()
    fun onStop()
    fun onCompletion(mp: MediaPlayer)
    fun onError(mp: MediaPlayer, what: Int, extra: Int)
}
