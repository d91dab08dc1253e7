package com.dorridor.npc.im.chat

import android.os.Handler
import android.os.Looper
import android.view.ViewConfiguration
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Seek bar listener of the audio messages: keeps the bar's progress, and reports a long press
 * (the thumb held still for the long-press time) through onLongClick.
 */
abstract class AbsOnSeekBarChangeListener(private val bar: AppCompatSeekBar) : SeekBar.OnSeekBarChangeListener {
    private val handler = Handler(Looper.getMainLooper())
    private val longClick = Runnable { onLongClick() }

    open fun onLongClick() {}

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // A move cancels the pending long press.
            handler.removeCallbacks(longClick)
            bar.progress = progress
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        handler.postDelayed(longClick, ViewConfiguration.getLongPressTimeout().toLong())
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        handler.removeCallbacks(longClick)
    }
}
