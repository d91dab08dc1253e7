/*
 * Binds a sent audio message into its row. It looks for a downloaded file in dirPath, and if none
 * is found and no earlier failure is recorded it starts a download through MsgMediaHelper. It then
 * derives the play status, the duration and any stored position from DownloadTaskManager, the
 * player manager and ChatAudioPlayer. When the local file exists, a SeekListener maps the 0–100
 * seek bar to a position kept in ChatAudioPlayer under the message's local id. The bubble width
 * scales with duration, and dirPath must be set before bindData or nothing is bound.
 */
package com.dorridor.npc.ui.miro.itemview.send

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.luck.picture.lib.tools.MediaUtils
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.FileInfo
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.AudioPlayStatusEnum
import com.dorridor.npc.im.chat.AbsOnSeekBarChangeListener
import com.dorridor.npc.im.view.ThumbStateEnum
import com.dorridor.npc.ui.miro.itemview.BaseSendOCIView
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.TimeFormatUtil
import app.binding.ItemOcivSAudioBinding
import chat.media.MsgMediaHelper
import java.io.File

/**
 * 发送音频消息视图
 */
class SAudioOCIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSendOCIView<ItemOcivSAudioBinding>(
    context, attrs, defStyleAttr
) {
    
    /**
     * Directory expected to hold this message's downloaded audio; while it is null, bindData
     * returns before touching any view, so a reused row keeps whatever it showed before.
     */
    var dirPath: String? = null
    
    override fun bindData(data: TopicResultMessage) {
        val file = data.file
        if (file == null) return
        val dirPath = this.dirPath
        if (dirPath == null) return
        val dir = File(dirPath)
        // Hidden first so a reused row does not keep an earlier message's reply; it is shown again
        // only when the reply carries a topicResult.
        binding.replyView.visibility = View.GONE
        val replyMsg = data.replyMsg
        if (null != replyMsg && null != replyMsg.topicResult) {
            binding.replyView.visibility = View.VISIBLE
            val item = replyMsg.topicResult
            binding.tvReplyName.text = item?.attachmentFileName
        }

        // 本地文件目录
        var isExistDir = false
        var audioFile: File? = null

        // 判断本地是否有音频
        if (dir.exists()) {
            // Only the first directory entry is checked, and it counts only when its length is
            // above zero, so an empty directory or an empty file leads to a download attempt.
            if ((dir.listFiles()?.getOrNull(0)?.length() ?: 0L) > 0) {
                isExistDir = true
                audioFile = dir.listFiles()!![0]
            }
        }
        // A recorded failure blocks another download attempt and later replaces the duration label
        // with the missing-audio tip.
        var isDown = data.isFileDownloadFailed
        if (!isDown && !isExistDir) {
            val msg = DBMessage().apply {
                this.msgId = data.msgId
                this.localId = data.localId
                this.senderId = this.senderId
                val info = com.dorridor.npc.db.entity.FileInfo()
                info.source = data.file?.url
                info.duration = data.file?.duration ?: 0L
                info.localPath = audioFile?.absolutePath
                this.isOutputMsg = true
                this.createTime = data.createTime
                this.file = info
                outputMsg = data
            }
            // When startDownloadMsg refuses, the failure is written back onto data, so rebinding
            // the same message does not try again.
            val allow = MsgMediaHelper.startDownloadMsg(msg)
            if (!allow) {
                data.isFileDownloadFailed = true
                isDown = true
            }
        }
        val localId = data.localId
        //获取当前消息下载进度
        val isDownloading = DownloadTaskManager.INSTANCE.isDownloading(localId)
        val downloadProgress = if (isDownloading) MsgMediaHelper.getDownloadProgressOrDefault(
            localId
        ) else 0
        // Downloading takes precedence: LOADING while a task for localId runs, the player's own
        // status once a local file exists, and UNKNOWN otherwise.
        val isPlaying: AudioPlayStatusEnum = if (isDownloading) {
            AudioPlayStatusEnum.LOADING
        } else if (isExistDir) {
            AppSettingsHolder.audioPlayerManager.getInstance().getPlayStatus(localId)
        } else {
            AudioPlayStatusEnum.UNKNOWN
        }//是否播放

        // The MediaUtils reading is divided by 1000 to match file.duration, so 12500 becomes 12. A
        // negative reading falls back to the duration from the message.
        var duration = if (isExistDir) {
            val audioDuration = MediaUtils.getAudioSize(context, audioFile!!.absolutePath).duration
            if (audioDuration < 0) {
                file.duration ?: 0L
            } else {
                audioDuration / 1000
            }
        } else {
            file.duration ?: 0L
        } //音频时长

        //根据本地记忆获取音频的进度
        var showTime = ChatAudioPlayer.getInstance().getProgressFor(localId) ?: duration
        val mp3Duration = if (isDown) {
            context.getString(R.string.error_tip_audio_down_missing)
        } else {
            TimeFormatUtil.formatDuration(showTime)
        }
        // This call sets the status and the label; the later calls in this method pass only the
        // progress and downloading fields.
        binding.audioView.showAudioView(localId, isPlaying, customText = mp3Duration)
        if (isExistDir) {
            val audioSeekBar = binding.audioView.binding!!.sbAudioProgress
            binding.audioView.setOnSeekBarListener(
                SeekListener(
                    localId,
                    this@SAudioOCIView, duration, file, data, audioFile, audioSeekBar
                )
            )
            if (isDownloading) {
                binding.audioView.showAudioView(
                    downloadProgress = downloadProgress,
                    isDownloading = true
                )
            } else {
                val currPlayTime =
                    ChatAudioPlayer.getInstance().getProgressFor(localId) ?: 0L
                // A saved position of 15 on a duration of 60 gives 25. A zero or negative value on
                // either side gives 0, which also keeps the division away from zero.
                val progress = if (currPlayTime <= 0 || duration <= 0) 0 else {
                    (currPlayTime * 100 / duration).toInt()
                }
                binding.audioView.showAudioView(
                    playStatus = isPlaying, downloadProgress = progress, isDownloading = false
                )
                // A paused clip with a saved position keeps the PLAYING thumb, not only one that
                // is sounding.
                val state = if (isPlaying == AudioPlayStatusEnum.PLAYING || progress > 0) {
                    ThumbStateEnum.PLAYING
                } else {
                    ThumbStateEnum.NORMAL
                }
                binding.audioView.setThumb(state)
            }

        }

        // Duration 3 or less gives 0.72, and 60 or more gives 1. In between it is linear, so 30
        // gives 0.72 + 0.28 / 57 * 27 ≈ 0.853.
        val factor = if (duration > 3) {
            if (duration >= 60) {
                1f
            } else {
                0.72f + ((1f - 0.72f) / (60 - 3)) * (duration - 3)
            }
        } else {
            0.72f
        }
        // Width available to the bubble is the screen width minus PX_150 and the row's start and
        // end padding.
        val maxItemWidth =
            DisplayUtils.getScreenWidth(context) - (resources.getDimensionPixelOffset(R.dimen.PX_150) + getRow().paddingStart + getRow().paddingEnd)
        val rowWidth = (maxItemWidth * factor).toInt()
        // The minimum width keeps the scaled width in force even when the width below is
        // WRAP_CONTENT.
        getBubbleView().minimumWidth = rowWidth
        // When a reply is shown the bubble takes the full available width. At 60 or more, rowWidth
        // already equals that width because the factor is 1.
        if (binding.replyView.visibility == View.VISIBLE) {
            //有回复消息，撑满屏幕
            getBubbleView().layoutParams.width = maxItemWidth
        } else {
            if (duration < 60) {
                //时间不足一分钟，宽度由内容撑开
                getBubbleView().layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                getBubbleView().layoutParams.width = rowWidth
            }
        }
        // With the flag on, a null or blank audioContent shows the failed transcript state. With
        // the flag off, the defaults reset the transcript area.
        val isShowAudioResult = data.isShowAudioTranslate
        if (isShowAudioResult) {
            val audioResult = data.file?.audioContent
            if (audioResult.isNullOrBlank()) {
                binding.audioView.setTranscriptText(true, isFailed = true)
            } else {
                binding.audioView.setTranscriptText(true, data.file?.audioContent)
            }
        } else {
            binding.audioView.setTranscriptText()
        }
    }
    
    override fun canHandleBubbleLongClick() = true
    
    override fun setupViews() {
        super.setupViews()
        // Both the bubble and the reply preview get the base class's click handling.
        bindClickListeners(
            getBubbleView(), binding.replyView
        )
    }
    
    override fun createBinding() = ItemOcivSAudioBinding.inflate(LayoutInflater.from(context), this, true)
    
    /**
     * Holds the duration, file and message captured at bind time; a rebind installs a new listener
     * with fresh values.
     */
    class SeekListener(
        val localId: String?,
        val owner: SAudioOCIView,
        val duration: Long, val info: FileInfo, val message: TopicResultMessage, val file: File?,
        bar: AppCompatSeekBar
    ) : AbsOnSeekBarChangeListener(bar) {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            super.onProgressChanged(seekBar, progress, fromUser)
            // The label is rewritten only while ChatAudioPlayer's tag equals this row's localId.
            // The tag is set when a drag starts and cleared on release.
            if (localId == ChatAudioPlayer.getInstance().tag) {
                // Converts the percentage to a position, so 25 on an 80-second clip shows 20.
                val cp = (duration * (progress / 100.0f)).toLong()

                owner.binding.audioView.showAudioView(
                    customText = TimeFormatUtil.formatDuration(cp)
                )
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            super.onStartTrackingTouch(seekBar)
            ChatAudioPlayer.getInstance().tag = localId
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            super.onStopTrackingTouch(seekBar)
            // The seek bar is a 0–100 percentage, so releasing at 50 on a 40 s clip stores 20. It
            // is stored under the local id.
            val cp = (duration * ((seekBar?.progress ?: 0) / 100.0f)).toLong()
            // A null localId is stored under the empty-string key.
            ChatAudioPlayer.getInstance().putProgress(localId ?: "", cp)
            val mg = AppSettingsHolder.audioPlayerManager
            // Playback is restarted from the stored position only when this message is the one
            // currently playing; otherwise the position is just stored.
            if (mg.getInstance().getPlayingLocalId() == localId && mg.getInstance().isAudioPlaying()) {
                ChatAudioPlayer.getInstance().playMessage(DBMessage().apply {
                    this.msgId = message.msgId
                    this.localId = message.localId
                    this.senderId = this.senderId
                    val info = com.dorridor.npc.db.entity.FileInfo()
                    info.source = message.file?.url
                    info.duration = message.file?.duration ?: 0L
                    info.localPath = this@SeekListener.file?.absolutePath
                    this.isOutputMsg = true
                    this.createTime = message.createTime
                    this.file = info
                })
            }
            // Clearing the tag stops onProgressChanged from rewriting this row's label after the
            // drag ends.
            ChatAudioPlayer.getInstance().tag = null
        }

        override fun onLongClick() {
        }
    }
}
