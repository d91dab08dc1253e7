/*
 * A seek bar listener for a voice message. Dragging sets ChatAudioPlayer's tag to this message, so
 * that progress changes update the shown time only while this message is being tracked. Releasing
 * stores the chosen position and may restart playback. It then clears the tag and notifies the
 * chat callback. A long press is forwarded to the audio root view.
 */
package com.dorridor.npc.im.timeline

import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import app.base.ChatCallback
import com.drake.brv.BindingAdapter
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.extension.getAudioDurationForMessage
import com.dorridor.npc.im.chat.AbsOnSeekBarChangeListener
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.util.AudioPlayerManager
import com.dorridor.npc.util.TimeFormatUtil

class AudioSeekListener(
    private val progress: IntArray,
    private val msg: DBMessage,
    private val audioView: AudioView,
    private val chatDelegate: ChatCallback,
    private val holder: BindingAdapter.BindingViewHolder,
    private val rootAudio: View?, bar: AppCompatSeekBar
) : AbsOnSeekBarChangeListener(bar) {
    override fun onLongClick() {
        // The long click is posted to the item view's queue, so it runs after the current seek bar
        // callback returns.
        holder.itemView.post {
            rootAudio?.performLongClick()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, p: Int, fromUser: Boolean) {
        // The superclass receives the value held in the shared progress ref, not the p reported by
        // the bar.
        super.onProgressChanged(seekBar, progress[0], fromUser)
        if (msg.localId == ChatAudioPlayer.getInstance().tag) {
            // Progress is a percentage of the message duration. For example, p = 25 with a
            // duration of 8000 gives a playTime of 2000.
            val playTime: Long = (p / 100.0f * getAudioDurationForMessage(msg)).toLong()
            audioView.showAudioView(
                duration = TimeFormatUtil.formatDuration(playTime),
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        ChatAudioPlayer.getInstance().tag = msg.localId
        chatDelegate.onAudioStartTracking()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        val p = seekBar?.progress ?: 0
        val playTime: Long = (p / 100.0f * getAudioDurationForMessage(msg)).toLong()
        ChatAudioPlayer.getInstance().putProgress(msg.localId ?: "", playTime)
        // Playback restarts from the stored position only when AudioPlayerManager holds this
        // message and playNext returns true.
        if (AudioPlayerManager.instance.message == msg.localId && AudioPlayerManager.instance.playNext()) {
            ChatAudioPlayer.getInstance().playMessageById(
                msg.sessionId,
                msg.localId,
                true,
                msg.channelType
            )
        }
        ChatAudioPlayer.getInstance().tag = null
        chatDelegate.onAudioStopTracking()
    }
}
