/*
 * Receives messages from page JavaScript through onMessage, parses each as JSON on the main
 * thread, and dispatches it by its integer cmdId. Every message with a cmdId goes first to the
 * JsonHandler's onMessageWithId, and then at most one branch of the cmdId chain runs. Page-state
 * commands go to the WebViewListener, a fixed group goes unchanged to the JsonActionListener built
 * in init, and the rest go to JsonHandler callbacks. Both listeners are read only when the posted
 * block runs, so a null listener silently skips its commands.
 */
package jsbridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import com.just.agentweb.AgentWeb
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.webview.impl.JsCallAndroidInterfaceImpl

import app.bridge.JsonActionListener
import app.bridge.JsonHandler
import app.bridge.WebViewListener
import commands.JsCommand

import org.json.JSONException
import org.json.JSONObject

class AndroidJsHelper(val agent: AgentWeb?, val context: Context) {

    companion object {
        private const val TAG = "JS-Helper-AndroidInterface"
    }

    /**
     * Built once in init from the context and agent; the branches below hand it the whole parsed
     * message.
     */
    private val mJSCallAndroidInterface: JsonActionListener
    /**
     * Receives page-level events (loaded, content, focus top, height); while it is null those
     * commands are parsed and then ignored.
     */
    private var onAndroidJsHelperBack: WebViewListener? = null

    //与Json内容回调的关联
    private var onMemoryTopicAndroidJsHelperBack: JsonHandler? = null

    /**
     * JavaScript interface calls arrive on a WebView background thread, so every dispatch is
     * posted here to run on the main thread in arrival order.
     */
    private val deliver = Handler(Looper.getMainLooper())

    fun setOnAndroidJsHelperBack(onAndroidJsHelperBack: WebViewListener?) {
        this.onAndroidJsHelperBack = onAndroidJsHelperBack
    }

    fun setOnMemoryTopicAndroidJsHelperBack(onMemoryTopicAndroidJsHelperBack: JsonHandler?) {
        this.onMemoryTopicAndroidJsHelperBack = onMemoryTopicAndroidJsHelperBack
    }

    init {
        mJSCallAndroidInterface = JsCallAndroidInterfaceImpl(context, agent)
    }


    /** web中的JS调用onMessage表示JS向Android发送消息 */
    @JavascriptInterface
    fun onMessage(msg: String) {
        deliver.post {
            // If msg is not a JSON object, the message is dropped with no callback at all.
            val message = try {
                JSONObject(msg)
            } catch (e: JSONException) {
                return@post
            }
            // When checkValue yields null for cmdId, the block ends with no callback, not even
            // onMessageWithId.
            val cmdId = message.checkValue("cmdId", Int::class.java)
            if (cmdId != null) {
                // Runs before the specific branch, so the JsonHandler sees every message with a
                // cmdId, including unknown ids and those routed to the other listeners.
                onMemoryTopicAndroidJsHelperBack?.onMessageWithId(cmdId, message)

                // Ids are compared in this order and only the first match runs; an id matching
                // none of the commands stops after onMessageWithId.
                if (cmdId == JsCommand.EMAIL_ON_LOADED.getCmdId()) {
                    onAndroidJsHelperBack?.onWebViewLoaded()
                } else if (cmdId == JsCommand.GET_SYSTEM_INFO.getCmdId()) {
                    // This branch and the following ones up to NEW_NATIVE_PAGE forward the message
                    // unchanged; which listener method receives each command is fixed only by this
                    // chain.
                    mJSCallAndroidInterface.onOpen(message)
                } else if (cmdId == JsCommand.GET_USER_INFO.getCmdId()) {
                    mJSCallAndroidInterface.onShare(message)
                } else if (cmdId == JsCommand.GET_SETTINGS.getCmdId()) {
                    mJSCallAndroidInterface.onSelect(message)
                } else if (cmdId == JsCommand.FORMAT_DATE.getCmdId()) {
                    mJSCallAndroidInterface.onRequestStart(message)
                } else if (cmdId == JsCommand.GET_USER_TOKEN.getCmdId()) {
                    mJSCallAndroidInterface.onSearch(message)
                } else if (cmdId == JsCommand.OPEN_SELECT_USER.getCmdId()) {
                    mJSCallAndroidInterface.onError(message)
                } else if (cmdId == JsCommand.HTTP_REQUEST.getCmdId()) {
                    mJSCallAndroidInterface.onRequestSuccess(message)
                } else if (cmdId == JsCommand.SHOW_LOADING.getCmdId()) {
                    mJSCallAndroidInterface.onRequestFailure(message)
                } else if (cmdId == JsCommand.HIDE_LOADING.getCmdId()) {
                    mJSCallAndroidInterface.onRefresh(message)
                } else if (cmdId == JsCommand.SHOW_TOAST.getCmdId()) {
                    mJSCallAndroidInterface.onCancel(message)
                } else if (cmdId == JsCommand.SET_NAVIGATION_BAR_TITLE.getCmdId()) {
                    mJSCallAndroidInterface.onCreate(message)
                } else if (cmdId == JsCommand.SHOW_PROMPT.getCmdId()) {
                    mJSCallAndroidInterface.onLoadMore(message)
                } else if (cmdId == JsCommand.NEW_SCHEMA_PAGE.getCmdId()) {
                    mJSCallAndroidInterface.onClose(message)
                } else if (cmdId == JsCommand.NATIVE_BACK.getCmdId()) {
                    mJSCallAndroidInterface.onUpdate(message)
                } else if (cmdId == JsCommand.NATIVE_CLOSE.getCmdId()) {
                    mJSCallAndroidInterface.onSync(message)
                } else if (cmdId == JsCommand.MEETING_SUMMARY_RESULT_APPROVE.getCmdId()) {
                    mJSCallAndroidInterface.onStatus(message)
                } else if (cmdId == JsCommand.NEW_NATIVE_PAGE.getCmdId()) {
                    mJSCallAndroidInterface.onDelete(message)
                } else if (cmdId == JsCommand.EMAIL_GET.getCmdId()) {
                    // If res is missing or is not a JSON object, nothing is called; a res without
                    // content still calls back, with optString's default value.
                    val resObject = message.optJSONObject("res")
                    if (resObject != null) {
                        onAndroidJsHelperBack?.onWebViewContent(
                            resObject.optString("content")
                        )
                    }
                } else if (cmdId == JsCommand.EMAIL_ONLY_GET.getCmdId()) {
                    // Handled exactly like EMAIL_GET, reading content from res.
                    val resObject = message.optJSONObject("res")
                    if (resObject != null) {
                        onAndroidJsHelperBack?.onWebViewContent(
                            resObject.optString("content")
                        )
                    }
                } else if (cmdId == JsCommand.EMAIL_OPEN_FOCUS_TOP.getCmdId()) {
                    // Focus top comes from params here but from res for EMAIL_GET_FOCUS_TOP; for
                    // example, params {"top": 120.5} calls onWebViewFocusTop(120.5), and a missing
                    // top gives NaN.
                    val paramsObject = message.optJSONObject("params")
                    if (paramsObject != null) {
                        onAndroidJsHelperBack?.onWebViewFocusTop(
                            paramsObject.optDouble("top")
                        )
                    }

                } else if (cmdId == JsCommand.EMAIL_GET_FOCUS_TOP.getCmdId()) {
                    val resObject = message.optJSONObject("res")
                    if (resObject != null) {
                        onAndroidJsHelperBack?.onWebViewFocusTop(
                            resObject.optDouble("top")
                        )
                    }
                } else if (cmdId == JsCommand.EMAIL_CHANGE_HEIGHT.getCmdId()) {
                    val paramsObject = message.optJSONObject("params")
                    if (paramsObject != null) {
                        // The double is narrowed to Float: 812.25 becomes 812.25f, a missing
                        // height stays NaN, and values beyond Float range become infinity.
                        val height = paramsObject.optDouble("height").toFloat()
                        onAndroidJsHelperBack?.onWebViewChangeHeight(
                            height
                        )
                    }
                } else if (cmdId == JsCommand.MEMORY_GENERATE_GUIDE_FINISH.getCmdId()) {
                    // params only has to be present as an object; its contents are not read, and
                    // onReset takes no arguments.
                    val paramsObject = message.optJSONObject("params")
                    if (paramsObject != null) {
                        onMemoryTopicAndroidJsHelperBack?.onReset()
                    }
                } else if (cmdId == JsCommand.MEMORY_GENERATE_RESULT.getCmdId()) {
                    // From here on, each command passes the whole message to a single JsonHandler
                    // method, except the two that call onClear without it.
                    onMemoryTopicAndroidJsHelperBack?.onFailure(message)
                } else if (cmdId == JsCommand.MEMORY_GENERATE_RESULT_SCREEN_WIDTH.getCmdId()) {
                    onMemoryTopicAndroidJsHelperBack?.onEvent(message)
                } else if (cmdId == JsCommand.MEMORY_GENERATE_RESULT_SEND_BADGES_SOURCE.getCmdId()) {
                    onMemoryTopicAndroidJsHelperBack?.onMessage(message)
                } else if (cmdId == JsCommand.MEMORY_GENERATE_RESULT_LOAD_COMPLETED.getCmdId()) {
                    onMemoryTopicAndroidJsHelperBack?.onResult(message)
                } else if (cmdId == JsCommand.MEMORY_GENERATE_RESULT_EDITOR_ON_READY.getCmdId()) {
                    onMemoryTopicAndroidJsHelperBack?.onClear()
                } else if (cmdId == JsCommand.MEMORY_GENERATE_RESULT_EDITOR_SAVE_ENABLE.getCmdId()) {
                    onMemoryTopicAndroidJsHelperBack?.onSuccess(message)
                } else if (cmdId == JsCommand.MEMORY_GENERATE_RESULT_EDITOR_GET_CONTENT.getCmdId()) {
                    onMemoryTopicAndroidJsHelperBack?.onNotify(message)
                } else if (cmdId == JsCommand.MD_RENDER_ON_READY.getCmdId()) {
                    // Same onClear callback as MEMORY_GENERATE_RESULT_EDITOR_ON_READY, so the
                    // handler can tell these two apart only through onMessageWithId.
                    onMemoryTopicAndroidJsHelperBack?.onClear()
                }
            }
        }
    }
}
