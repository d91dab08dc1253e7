package com.dorridor.npc.core

import android.os.Handler
import android.os.Looper
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus: posts an ActionEvent (an event code and its info) to every registered
 * subscriber's @Subscribe actionEvent method. The callers name posting in many ways (post, log,
 * track, report, sendEvent …); each is the same post. The track* calls are analytics, written to
 * the log.
 */
object EventTracker {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()

    @get:JvmName("instanceValue")
    val instance: EventTracker get() = this

    @JvmStatic
    fun getInstance(): EventTracker = this
    val logger: ErrorCodeLogger get() = ErrorCodeLogger
    val errorCodeLogger: ErrorCodeLogger get() = ErrorCodeLogger

    /** Posts the event code with its info. */
    @JvmStatic
    @JvmOverloads
    fun post(code: Int, info: Any? = null) {
        getDefault().post(ActionEvent().apply {
            eventType = code
            this.info = info
        })
    }

    /** Posts any other event object. */
    @JvmStatic
    fun post(event: Any) {
        getDefault().post(event)
    }

    /** Posts the event code after delayMs on the main thread. */
    @JvmStatic
    fun sendEvent(code: Int, delayMs: Long) {
        mainHandler.postDelayed({ post(code) }, delayMs)
    }

    @JvmStatic @JvmOverloads fun sendEvent(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun track(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun log(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun postEvent(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun logCode(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun report(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun sendCode(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun trackEvent(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun logError(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun logCodeWithId(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun logEvent(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun logErrorCode(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun postEventWithValue(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun postEventWithData(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun setFlag(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun logMessage(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun logCodeWithMessage(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun postWithData(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun onEvent(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun logEventWithData(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun send(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun sendEventWithInfo(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun buried(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun sendAction(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun postDataEvent(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun postEventType(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun postEventMessage(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun sendCodeEvent(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun sendEventWithData(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun postWithInfo(code: Int, info: Any? = null) = post(code, info)
    @JvmStatic @JvmOverloads fun postEventWithInfo(code: Int, info: Any? = null) = post(code, info)

    /** Posts a call state change as its own event. */
    @JvmStatic
    fun postCallAction(action: Any) = post(action)

    /** Registers subscriber once for ActionEvents. */
    @JvmStatic
    fun register(subscriber: Any) {
        if (!getDefault().isRegistered(subscriber)) getDefault().register(subscriber)
    }

    /** Unregisters subscriber if it is registered. */
    @JvmStatic
    fun unregister(subscriber: Any) {
        if (getDefault().isRegistered(subscriber)) getDefault().unregister(subscriber)
    }

    @JvmStatic fun init(subscriber: Any) = register(subscriber)
    @JvmStatic fun release(subscriber: Any) = unregister(subscriber)
    @JvmStatic fun logDismiss(subscriber: Any) = unregister(subscriber)
    @JvmStatic fun onDialogDismiss(subscriber: Any) = unregister(subscriber)
    @JvmStatic fun onDialogDismissed(subscriber: Any) = unregister(subscriber)
    @JvmStatic fun trackDialogDismiss(subscriber: Any) = unregister(subscriber)

    // Analytics: recorded in the log.
    private fun analytics(name: String, vararg values: Any?) {
        Logger.debug("$name ${values.joinToString()}", "EventTracker")
    }

    @JvmStatic fun trackSessionOpt(chatId: String?, operation: String?) = analytics("session_opt", chatId, operation)
    @JvmStatic fun trackSubscription(source: Any?) = analytics("subscription", source)
    @JvmStatic fun trackPayTip(amount: Any?) = analytics("pay_tip", amount)
    @JvmStatic fun trackPayPopTip(source: String?) = analytics("pay_pop_tip", source)
    @JvmStatic fun trackLoginComplete() = analytics("login_complete")
    @JvmStatic fun trackSearchPop() = analytics("search_pop")
    @JvmStatic fun trackSearchResult() = analytics("search_result")
    @JvmStatic fun trackAnswerLike(roomId: String?) = analytics("answer_like", roomId)
    @JvmStatic fun trackAnswerDislike(roomId: String?) = analytics("answer_dislike", roomId)
    @JvmStatic fun trackAnswerCopy(roomId: String?) = analytics("answer_copy", roomId)
    @JvmStatic fun trackAnswerBranch(params: Any?) = analytics("answer_branch", params)

    /** The same bus under the name its error-code callers use. */
    object ErrorCodeLogger {
        @JvmStatic @JvmOverloads fun log(code: Int, info: Any? = null) = post(code, info)
        @JvmStatic @JvmOverloads fun report(code: Int, info: Any? = null) = post(code, info)
        @JvmStatic @JvmOverloads fun post(code: Int, info: Any? = null) = EventTracker.post(code, info)
        @JvmStatic @JvmOverloads fun reportWithValue(code: Int, info: Any? = null) = post(code, info)
        @JvmStatic @JvmOverloads fun postEvent(code: Int, info: Any? = null) = post(code, info)
        @JvmStatic @JvmOverloads fun trackErrorCode(code: Int, info: Any? = null) = post(code, info)
        @JvmStatic @JvmOverloads fun record(code: Int, info: Any? = null) = post(code, info)
        @JvmStatic @JvmOverloads fun logEvent(code: Int, info: Any? = null) = post(code, info)
        @JvmStatic @JvmOverloads fun logCode(code: Int, info: Any? = null) = post(code, info)
        @JvmStatic fun reportAction(action: Any) = EventTracker.post(action)
        @JvmStatic fun register(subscriber: Any) = EventTracker.register(subscriber)
        @JvmStatic fun unregister(subscriber: Any) = EventTracker.unregister(subscriber)
    }
}
