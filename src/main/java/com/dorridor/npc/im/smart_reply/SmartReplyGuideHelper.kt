/*
 * Fires a callback once a guide type's delay has passed since the last init or release, checked by
 * a one-second tick flow made on IO and collected on Main. init resets state through release
 * first, so only one timer runs per instance.
 */
package com.dorridor.npc.im.smart_reply

import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 智能回复引导延迟计时工具
 */
class SmartReplyGuideHelper {

    /**
     * Reset on every release, so any release call restarts the elapsed count.
     */
    private var mGuideStartT = 0L

    private var mGuideEnum: SmartReplyGuideEnum? = null

    private var timerJob: Job? = null

    companion object {

        const val TAG = "SmartReplyGuideHelper"

        val INSTANCE: SmartReplyGuideHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SmartReplyGuideHelper()
        }
    }

    fun init(guideType: SmartReplyGuideEnum, block: (SmartReplyGuideEnum) -> Unit) {
        release(guideType)
        timerJob = CoroutineScope(Dispatchers.Main).launch {
            flow {
                //每秒空转一次
                while (isActive) {
                    delay(1000)
                    emit(System.currentTimeMillis())
                }
            }.flowOn(Dispatchers.IO).collect {
                Logger.log(TAG, "引导延迟init: $mGuideEnum ${(System.currentTimeMillis() - mGuideStartT) / 1000}")
                // The delay is compared in milliseconds, with 10000 ms used when no type is set; a
                // 5000 ms delay first passes on about the fifth tick.
                if (System.currentTimeMillis() - mGuideStartT < (mGuideEnum?.delay ?: 10000)) {
                    return@collect
                }
                // The type is captured before release clears the field and cancels this job, so
                // the block still receives it.
                val guideEnum = mGuideEnum
                release()
                if (guideEnum != null) {
                    block(guideEnum)
                }
            }
        }
    }

    fun release(guideType: SmartReplyGuideEnum? = null) {
        mGuideStartT = System.currentTimeMillis()
        mGuideEnum = guideType
        timerJob?.cancel()
        timerJob = null
        Logger.log(TAG, "release")
    }
}
