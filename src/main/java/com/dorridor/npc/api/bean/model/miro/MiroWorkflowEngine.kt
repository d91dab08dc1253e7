package com.dorridor.npc.api.bean.model.miro

import com.dorridor.npc.api.manager.SSEApiManager
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

/**
 * One AI answer stream of a work id: sends the request over SSE (continuing an interrupted answer on
 * a reconnect), parses each event into a [MiroSSEEvent] and keeps the answer in [workflow]. Events,
 * the end and errors go to [callback] on the stream's thread.
 */
class MiroWorkflowEngine(
    val workId: String,
    private val params: Map<String, Any>,
    private val callback: Callback
) {
    interface Callback {
        fun onEvent(engine: MiroWorkflowEngine, event: MiroSSEEvent)
        fun onStreamEnd(engine: MiroWorkflowEngine)
        fun onStreamError(engine: MiroWorkflowEngine, e: Throwable)
    }

    var mDisposable: Disposable? = null
    val workflow = MiroWorkflow(query = ((params["messages"] as? List<*>)?.lastOrNull() as? Map<*, *>)?.get("content") as? String)
    private var started = false

    /** Starts the stream; while one is open this does nothing. A second start continues the answer. */
    @Synchronized
    fun startSSEConnection() {
        if (workflow.isCompleted || mDisposable?.isDisposed == false) return
        val observer = object : DisposableObserver<String>() {
            override fun onNext(t: String) {
                parse(t)?.let { callback.onEvent(this@MiroWorkflowEngine, it) }
            }

            override fun onError(e: Throwable) {
                callback.onStreamError(this@MiroWorkflowEngine, e)
            }

            override fun onComplete() {
                callback.onStreamEnd(this@MiroWorkflowEngine)
            }
        }
        mDisposable = if (!started || workflow.chatId.isNullOrEmpty()) {
            started = true
            SSEApiManager.INSTANCE.miroAIStream(params, null, observer)
        } else {
            SSEApiManager.INSTANCE.miroAIStreamContinue(mapOf("chatId" to workflow.chatId!!), observer)
        }
    }

    fun stop() {
        mDisposable?.dispose()
    }

    /** An event is {"type" or "event": name, "data": {...}}; an unknown name gives UNKNOWN. */
    fun parse(json: String): MiroSSEEvent? = try {
        val map: Map<String, *> = Gson().fromJson(json, ParseEventMapType().type)
        val name = (map["type"] ?: map["event"])?.toString().orEmpty().uppercase()
        val type = MiroSSEEventType.values().firstOrNull { it.name == name } ?: MiroSSEEventType.UNKNOWN
        @Suppress("UNCHECKED_CAST")
        MiroSSEEvent(type, (map["data"] as? Map<String, Any>) ?: emptyMap())
    } catch (e: Exception) {
        null
    }
}
