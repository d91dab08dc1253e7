/*
 * Animates text into a TextView one character at a time, keyed by a session id. writeText keeps
 * the already shown part, then either appends the rest at once or starts a Main-thread coroutine
 * fed by a background flow that emits one character every 20 ms. Each running job stays in jobMap
 * until it finishes, is stopped, or its lifecycle is destroyed, and isWriting and stopWrite read
 * that map.
 */
package com.dorridor.npc.im

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dorridor.npc.extension.substringMaxLength
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TypeWriterHelper {

    /**
     * Maps a session id to its running typing job, so an entry exists only while that session is
     * typing.
     */
    private val jobMap: MutableMap<String, Job> = mutableMapOf()

    fun isWriting(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        return jobMap[sessionId] != null
    }

    fun stopWrite(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        jobMap[sessionId]?.run {
            this.cancel()
            jobMap.remove(sessionId)
        }
    }

    fun writeText(
        lifecycle: Lifecycle,
        lifecycleScope: CoroutineScope,
        sessionId: String?,
        textView: TextView,
        text: String,
        isClearOldText: Boolean = false,
        isNeedTypeWrite: Boolean = true,
        appendBlock: (String) -> Unit = {},
        endBlock: (String) -> Unit = {}
    ) {
        if (sessionId.isNullOrEmpty()) return
        var subText: String?

        if (isClearOldText) {
            textView.text = null
            subText = null
        } else {
            // subText is what substringMaxLength returns for the shown length; if it differs from
            // the shown text, the view is rewritten to it so typing continues from subText.
            subText = if (textView.text.isNotEmpty()) text.substringMaxLength(textView.text.length, "") else null
            if (!subText.isNullOrEmpty()) {
                val curText = textView.text?.toString() ?: ""
                if (curText != subText) {
                    textView.text = null
                    textView.append(subText)
                    appendBlock(sessionId)
                }
            }
        }

        // Cancelling first keeps two jobs from appending into the same view at once.
        jobMap[sessionId]?.run {// 上次未完成的停止掉
            this.cancel()
            jobMap.remove(sessionId)
        }
        // The typed part starts after subText; for example, text "Hello" with subText "He" gives
        // "llo", which takes about 60 ms to type.
        val write = text.substring(subText?.length ?: 0)
        if (write.isNotEmpty()) {
            if (!isNeedTypeWrite) {
                textView.append(write)
                appendBlock(sessionId)
                endBlock(sessionId)
            } else {
                jobMap[sessionId] = CoroutineScope(Dispatchers.Main).launch {
                    flow {
                        // Each character is its own emission, so no single item can equal the
                        // three-letter "end" marker sent after them.
                        write.toCharArray().map {
                            delay(20);emit(it.toString())
                        }
                        emit("end")
                    }.flowOn(Dispatchers.Default)
                        .collect { word ->
                            if (word == "end") {
                                endBlock(sessionId)
                                // Removing the finished job makes isWriting return false for this
                                // session.
                                stopWrite(sessionId)
                            } else {
                                textView.append(word)
                                appendBlock(sessionId)
                            }
                        }
                }
                //当生命周期ON_DESTROY移除监听
                val observer = object : LifecycleEventObserver {
                    override fun onStateChanged(
                        source: LifecycleOwner,
                        event: Lifecycle.Event
                    ) {
                        // Stops the job when the lifecycle is destroyed, so it no longer appends
                        // to that view.
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            lifecycle.removeObserver(this)
                            stopWrite(sessionId)
                        }
                    }
                }
                lifecycle.addObserver(observer)
                jobMap[sessionId]?.invokeOnCompletion { lifecycle.removeObserver(observer) }
            }
        }
    }

    companion object {
        /**
         * One instance is built on first access, so all callers share the same jobMap.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TypeWriterHelper()
        }
    }
}
