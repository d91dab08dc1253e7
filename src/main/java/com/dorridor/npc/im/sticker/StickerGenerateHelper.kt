/*
 * Holds app-wide state for one AI sticker generation run, plus the results kept across runs, in a
 * lazily created singleton. startGenerate records the request and its inputs, resets progress and
 * the failed flag, and starts a repeating timer that adds random progress capped at 99. Each
 * progress value is stored and posted to generateProgressLiveData. Results are added at the front
 * by addGeneratedSticker; releaseGenerating clears the current run but keeps results, while
 * release clears both. isGenerating, isCanGenerate and getShowGenerateList derive the UI state
 * from the request id, the progress and the failed flag.
 */
package com.dorridor.npc.im.sticker

import androidx.lifecycle.MutableLiveData

import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.im.sticker.dialog.AiGenerateType
import com.dorridor.npc.util.TimerManager

import kotlin.random.Random

/**
 * 生成表情的辅助类
 */
class StickerGenerateHelper private constructor() {
    companion object {
        /**
         * Synchronized lazy creation yields a single instance even when first accessed from
         * several threads at once.
         */
        val INSTANCE: StickerGenerateHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StickerGenerateHelper()
        }

        /**
         * 表情包最大生成数量
         */
        const val MAX_GENERATE_STICKER_COUNT = 4

        /**
         * 进度计时器 key
         */
        const val STICKER_GENERATE_PROGRESS_TIMER = "sticker_generate_progress_timer"
    }

    fun getRequestId(): String? {
        // Null when idle, since releaseGenerating clears it.
        return generateRequestId
    }

    // 生成请求id
    private var generateRequestId: String? = null

    // 生成开始时间 单位 ms
    private var generateStartTime: Long = 0

    // 生成表情包进度 0-100
    private var generateProgress = 0

    fun getGenerateProgress(): Int {
        return generateProgress
    }

    // 生成表情包进度 的 LiveData
    var generateProgressLiveData = MutableLiveData(generateProgress)

    // 生成表情包类型
    var generateType: AiGenerateType? = null
        private set

    // 生成表情包内容描述（文本描述）
    var content: String? = null
        private set

    // 生成表情包图片url
    var imgUrl: String? = null
        private set

    // 已经生成的表情包列表
    var generatedList: MutableList<DBEmojiPack> = mutableListOf()
        private set

    // 是否生成失败
    private var generateFailed: Boolean = false

    fun isGenerateFailed(): Boolean {
        return generateFailed
    }

    /**
     * 开始某次生成
     */
    fun startGenerate(
        requestId: String?,
        generateType: AiGenerateType?,
        content: String?,
        imgUrl: String?,
    ) {
        // An empty request id is ignored and leaves the previous state as it was.
        if (requestId.isNullOrEmpty()) return
        this.generateType = generateType
        this.content = content
        this.imgUrl = imgUrl

        generateRequestId = requestId
        generateStartTime = System.currentTimeMillis()
        generateProgress = 0
        generateProgressLiveData.postValue(0)
        generateFailed = false
        // 计时器
        startProgressTimer()
    }

    private fun startProgressTimer() {
        if (generateStartTime <= 0) {
            generateStartTime = System.currentTimeMillis()
        }
        setGenerateProgress(0)
        TimerManager.schedule(STICKER_GENERATE_PROGRESS_TIMER, 1_000, {
            // nextInt excludes its upper bound, so each tick adds 5 to 14; for example, 92 + 12
            // gives 104, which is capped to 99 and then stops the timer.
            val addProgress = Random.nextInt(5, 15)
            val newProgress = kotlin.math.min(99, generateProgress + addProgress)
            setGenerateProgress(newProgress)
            if (generateProgress >= 99) {
                // 停止计时器
                TimerManager.cancel(STICKER_GENERATE_PROGRESS_TIMER)
            }
        })
    }

    private fun setGenerateProgress(progress: Int) {
        generateProgress = progress
        generateProgressLiveData.postValue(progress)
    }

    /**
     * 获取已经选择的表情
     */
    fun getSelectedList(): List<DBEmojiPack> {
        // Placeholder items that are still generating are never counted as selected.
        return generatedList.filter { it.isSelected && !it.isGenerating }
    }

    /**
     * 添加生成的表情到生成列表
     */
    fun addGeneratedSticker(result: DBEmojiPack?) {
        if (result == null) return
        // 添加到生成列表
        generatedList.add(0, result)
    }

    /**
     * 重置生成相关的信息（stickerRequest、progress），不重置生成的表情信息（generatedList）
     */
    fun releaseGenerating() {
        // 重置生成状态
        TimerManager.cancel(STICKER_GENERATE_PROGRESS_TIMER)
        setGenerateProgress(0)
        generateRequestId = null
        generateStartTime = 0
        generateType = null
        content = null
        imgUrl = null
        // 重置失败状态
        generateFailed = false
    }

    /**
     * 释放并清空所有信息
     */
    fun release() {
        releaseGenerating()
        // 重置生成列表
        generatedList.clear()
    }

    /**
     * 计算展示列表
     */
    fun getShowGenerateList(): List<DBEmojiPack> {
        val showList = mutableListOf<DBEmojiPack>()
        // The placeholder goes at index 0, ahead of all results, while a run is active or has
        // failed.
        if (isGenerating() || generateFailed) {
            // 生成中或者生成失败 -》 第一项为占位项
            showList.add(DBEmojiPack().apply { isGenerating = true })
        }
        // 添加生成结果
        showList.addAll(generatedList)
        return showList
    }

    /**
     * 是否可以生成
     * 1. 生成数量没超 MAX_GENERATE_STICKER_COUNT
     * 2. 没有正在生成
     */
    fun isCanGenerate(): Boolean {
        // For example, with 4 results it returns false even when idle, because the limit is 4.
        return generatedList.size < MAX_GENERATE_STICKER_COUNT && !isGenerating()
    }

    /**
     * 是否正在生成：仍然存在有效请求、进度未完成且未失败
     */
    fun isGenerating(): Boolean {
        // Because the timer caps progress at 99, a run stays generating until its request id is
        // cleared or the failed flag is set.
        return !generateRequestId.isNullOrEmpty() && generateProgress < 100 && !generateFailed
    }
}
