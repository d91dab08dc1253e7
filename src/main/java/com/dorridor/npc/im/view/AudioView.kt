package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.binding.AudioItemBinding
import com.dorridor.npc.R
import com.dorridor.npc.enums.AudioPlayStatusEnum

/**
 * The voice message player of a chat row: play/pause button, seek bar (0-100), duration or tip
 * text, and the transcript below.
 */
class AudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: AudioItemBinding? = AudioItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding!!.sbAudioProgress.max = 100
    }

    /**
     * Updates only what is given. The callers name the same values several ways: the play status
     * (status, audioStatus, playStatus), the seek progress (progress, downloadProgress,
     * downLoadProgress, anim), whether a download or upload is running (showProgress,
     * downloadVisible, isDownload, isDownloading) and the text beside the bar (tip, customText,
     * textTip, timeText, timeStr, time, playTime, duration, showDuration).
     */
    fun showAudioView(
        localId: String? = null,
        status: AudioPlayStatusEnum? = null,
        tip: String? = null,
        progress: Int? = null,
        showProgress: Boolean? = null,
        audioStatus: AudioPlayStatusEnum? = null,
        playStatus: AudioPlayStatusEnum? = null,
        downloadProgress: Int? = null,
        downLoadProgress: Int? = null,
        anim: Int? = null,
        downloadVisible: Boolean? = null,
        isDownload: Boolean? = null,
        isDownloading: Boolean? = null,
        customText: String? = null,
        textTip: String? = null,
        timeText: String? = null,
        timeStr: String? = null,
        time: String? = null,
        playTime: String? = null,
        duration: String? = null,
        showDuration: String? = null,
    ) {
        val binding = binding ?: return
        localId?.let { tag = it }
        (status ?: audioStatus ?: playStatus)?.let { st ->
            binding.ivBtnIcon.setImageResource(st.statusIconId)
        }
        (progress ?: downloadProgress ?: downLoadProgress ?: anim)?.let {
            binding.sbAudioProgress.progress = it.coerceIn(0, 100)
        }
        (showProgress ?: downloadVisible ?: isDownload ?: isDownloading)?.let { loading ->
            // While loading the bar shows the transfer, and can't be dragged.
            binding.sbAudioProgress.isEnabled = !loading
            if (loading) binding.ivBtnIcon.setImageResource(AudioPlayStatusEnum.LOADING.statusIconId)
        }
        (tip ?: customText ?: textTip ?: timeText ?: timeStr ?: time ?: playTime ?: duration ?: showDuration)?.let {
            binding.tvAudioDuration.text = it
        }
    }

    fun setThumb(state: ThumbStateEnum) {
        val binding = binding ?: return
        binding.sbAudioProgress.thumb = ContextCompat.getDrawable(context, state.thumb)
    }

    fun setOnSeekBarListener(listener: SeekBar.OnSeekBarChangeListener?) {
        binding?.sbAudioProgress?.setOnSeekBarChangeListener(listener)
    }

    /** Shows the transcript (or that it failed) under the player; no arguments hides it. */
    fun setTranscriptText(isShow: Boolean = false, text: String? = null, isFailed: Boolean = false) {
        val binding = binding ?: return
        binding.loadingViewTranslating.visibility = View.GONE
        binding.tvTranslateText.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvTranslateText.text = if (isFailed) context.getString(R.string.setting_audio_translation_failed) else text
    }
}
