package com.dorridor.npc.im.view

import android.view.View
import java.io.File

/**
 * 语音录制监听
 */
interface VoiceRecordListener {

    /**
     * 检查是否可以使用智能回复。
     *
     * @param anchor 锚点视图。
     * @return 可以则返回true，否则返回false。
     */
    fun checkIsCanSmartReply(anchor: View): Boolean = true

    /**
     * 语音录制结果回调
     *
     * @param resultFile       最终生成的录音文件，可能为null
     * @param duration         录音时长
     * @param replyId          回复message的id，可为null
     * @param recordModeEnum   录制模式
     */
    fun onResult(
        resultFile: File?,
        duration: Long,
        replyId: String?,
        recordModeEnum: VoiceRecordModeEnum
    )

    /**
     * 开始录音
     */
    fun onStartRecord()

    /**
     * 停止录音
     */
    fun onStopRecord()

    /**
     * 面板隐藏
     */
    fun onViewHid()

    /**
     * 开始录音跟踪
     */
    fun onAudioStartTracking() {}

    /**
     * 结束录音跟踪
     */
    fun onAudioStopTracking() {}

    /**
     * 视图高度变化时回调
     *
     * @param changedH 变化值高度
     */
    fun onViewHeightChange(changedH: Int) {

    }

    /**
     * 视图高度变化完成后回调
     */
    fun onViewHeightChanged() {

    }

    /**
     * 获取当前回复的消息id
     */
    fun getReplyId(): String? = null

}
