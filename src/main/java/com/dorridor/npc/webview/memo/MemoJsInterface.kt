/*
 * Receives messages that the memo web page sends through onMessage and routes each one by its
 * "cmdId". onMessage only logs the raw text and posts it to the main looper. dispatchMessage then
 * parses it there and calls one of two targets. Memo and email commands go to the
 * MemoWebViewListener installed through setListener. Other system commands go to the
 * MemoNativeHandler built at construction with the same context and editor. A cmdId that matches
 * no branch, or a message that arrives before a listener is set, is dropped without notice.
 */
package com.dorridor.npc.webview.memo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.log.Logger
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.view.editor.RichEditor
import app.bridge.JsonActionListener
import org.json.JSONObject

/**
 * 便签webview的Javascript接口
 * 处理来自JS端的消息调用
 */
class MemoJsInterface(val editor: RichEditor?, val context: Context) {
    // 日志标记
    val tag = "JSCallAndroidInterface-Memo"
    // 主线程Handler
    val handler = Handler(Looper.getMainLooper())
    // 原生功能处理器
    val nativeHandler: JsonActionListener = MemoNativeHandler(context, editor)

    // WebView监听器
    private var listener:MemoWebViewListener? = null
    /**
     * A single listener is kept, and each call replaces the previous one. Until the first call,
     * every listener branch is skipped by the safe call.
     */
    fun setListener(listener: MemoWebViewListener){
        this.listener = listener
    }
    /**
     * JavaScript调用Android的入口方法
     * 在主线程解析JSON消息并根据cmdId分发处理
     */
    @JavascriptInterface
    fun onMessage(msg: String) {
        Logger.log(tag, "onMessage$msg")
        // WebView invokes @JavascriptInterface methods on a background thread. Posting to the
        // main-looper Handler makes parsing and all listener and handler calls run on the main
        // thread, in the order the messages arrived.
        handler.post { dispatchMessage(msg,this) }
    }

    /**
     * 消息分发方法
     * 根据命令ID调用不同的处理逻辑
     */
    companion object {
        /**
         * Declared in the companion and given the instance explicitly, yet it can still read the
         * private listener because it sits inside the same class.
         */
        fun dispatchMessage(msg: String, memoJsInterface: MemoJsInterface) {
            // Throws JSONException when the text is not a JSON object, and nothing here catches
            // it, so the exception escapes the posted runnable.
            val jsonObj = JSONObject(msg)
            // The result is cast to Int?. A null result matches no branch, so the message is
            // ignored. A non-null value of another type makes the cast throw.
            val cmdId = jsonObj.checkValue("cmdId") as Int?

            when (cmdId) {
                // 便签相关命令
                commands.JsCommand.MEMO_SAVE_SUCCEED.cmdId ->
                    memoJsInterface.listener?.onGetMemoSaved(msg)
                // Listener branches pass the raw message string, not jsonObj, so listeners parse
                // any fields they need themselves.
                commands.JsCommand.MEMO_ALL_INFO.cmdId ->
                    memoJsInterface.listener?.getAllMemoInfo(msg)
                // Both this command and EMAIL_ON_LOADED below end in the same onWebViewLoaded
                // call.
                commands.JsCommand.MEMO_INIT_DONE.cmdId ->
                    memoJsInterface.listener?.onWebViewLoaded()
                commands.JsCommand.MEMO_CONTENT_CHANGE.cmdId ->
                    memoJsInterface.listener?.onWebViewContentChange(msg)
                commands.JsCommand.MEMO_CONTENT_HEIGHT.cmdId ->
                    memoJsInterface.listener?.onWebViewContentHeight(msg)
                commands.JsCommand.MEMO_CONTENT_HIGHT.cmdId ->
                    memoJsInterface.listener?.onWebViewContentHight(msg)
                commands.JsCommand.MEMO_FOCUS_HEIGHT.cmdId ->
                    memoJsInterface.listener?.onWebViewFocusHeight(msg)
                commands.JsCommand.MEMO_FOCUS_BY_COTENT_CHANGE.cmdId ->
                    memoJsInterface.listener?.onWebviewFocusByCotentChange(msg)
                commands.JsCommand.MEMO_REDO_UNDO.cmdId ->
                    memoJsInterface.listener?.onRedoUndo(msg)
                commands.JsCommand.MEMO_FOCUS_FONT.cmdId ->
                    memoJsInterface.listener?.onWebviewFocusFont(msg)
                commands.JsCommand.MEMO_COPY.cmdId ->
                    memoJsInterface.listener?.onWebviewCopyContent(msg)
                commands.JsCommand.MEMO_IMG_PREVIEW.cmdId ->
                    memoJsInterface.listener?.onWebviewImgPreview(msg)
                commands.JsCommand.MEMO_FILE_PREVIEW.cmdId ->
                    memoJsInterface.listener?.onWebviewFilePreview(msg)
                commands.JsCommand.MEMO_AUDIO_PREVIEW.cmdId ->
                    memoJsInterface.listener?.onWebviewAudioPreview(msg)
                commands.JsCommand.MEMO_ACTIION_NOTE_ROW.cmdId ->
                    memoJsInterface.listener?.onWebviewNoteRow(msg)
                commands.JsCommand.MEMO_ACTIION_NOTE_COLUMN.cmdId ->
                    memoJsInterface.listener?.onWebviewNoteColume(msg)
                commands.JsCommand.MEMO_EMAIL_PREVIEW.cmdId ->
                    memoJsInterface.listener?.onWebviewMemoEmailPreview(msg)
                commands.JsCommand.MEMO_HTML_OUT.cmdId ->
                    memoJsInterface.listener?.onWebviewHtmlOut(msg)
                commands.JsCommand.MEMO_OUTPUT_PREVIEW.cmdId ->
                    memoJsInterface.listener?.onWebviewOpenOutput(msg)
                commands.JsCommand.EMAIL_ON_LOADED.cmdId ->
                    memoJsInterface.listener?.onWebViewLoaded()

                // 系统功能命令
                commands.JsCommand.GET_SYSTEM_INFO.cmdId ->
                    memoJsInterface.nativeHandler.onOpen(jsonObj)
                // Native-handler branches receive the already-parsed JSONObject, which still holds
                // the request's id and cmdId.
                commands.JsCommand.GET_USER_INFO.cmdId ->
                    memoJsInterface.nativeHandler.onShare(jsonObj)
                commands.JsCommand.GET_SETTINGS.cmdId ->
                    memoJsInterface.nativeHandler.onSelect(jsonObj)
                commands.JsCommand.FORMAT_DATE.cmdId ->
                    memoJsInterface.nativeHandler.onRequestStart(jsonObj)
                commands.JsCommand.GET_USER_TOKEN.cmdId ->
                    memoJsInterface.nativeHandler.onSearch(jsonObj)
                commands.JsCommand.OPEN_SELECT_USER.cmdId ->
                    memoJsInterface.nativeHandler.onError(jsonObj)
                commands.JsCommand.HTTP_REQUEST.cmdId ->
                    memoJsInterface.nativeHandler.onRequestSuccess(jsonObj)
                commands.JsCommand.SHOW_LOADING.cmdId ->
                    memoJsInterface.nativeHandler.onRequestFailure(jsonObj)
                commands.JsCommand.HIDE_LOADING.cmdId ->
                    memoJsInterface.nativeHandler.onRefresh(jsonObj)
                commands.JsCommand.SHOW_TOAST.cmdId ->
                    memoJsInterface.nativeHandler.onCancel(jsonObj)
                commands.JsCommand.SET_NAVIGATION_BAR_TITLE.cmdId ->
                    memoJsInterface.nativeHandler.onCreate(jsonObj)
                commands.JsCommand.SHOW_PROMPT.cmdId ->
                    memoJsInterface.nativeHandler.onLoadMore(jsonObj)
                commands.JsCommand.NEW_SCHEMA_PAGE.cmdId ->
                    memoJsInterface.nativeHandler.onClose(jsonObj)
                commands.JsCommand.NATIVE_BACK.cmdId ->
                    memoJsInterface.nativeHandler.onUpdate(jsonObj)
                commands.JsCommand.NATIVE_CLOSE.cmdId ->
                    memoJsInterface.nativeHandler.onSync(jsonObj)
                commands.JsCommand.NEW_NATIVE_PAGE.cmdId ->
                    memoJsInterface.nativeHandler.onDelete(jsonObj)

                // 邮件相关命令
                commands.JsCommand.EMAIL_GET.cmdId -> {
                    // optJSONObject yields null when "res" is missing or is not an object, and
                    // then no callback fires. optString gives an empty string when "content" is
                    // missing.
                    val resObj = jsonObj.optJSONObject("res")
                    if (resObj != null) {
                        memoJsInterface.listener?.onWebViewContent(resObj.optString("content"))
                    }
                }
                // Handled exactly like EMAIL_GET: the content is read from "res" and delivered
                // through onWebViewContent.
                commands.JsCommand.EMAIL_ONLY_GET.cmdId -> {
                    val resObj = jsonObj.optJSONObject("res")
                    if (resObj != null) {
                        memoJsInterface.listener?.onWebViewContent(resObj.optString("content"))
                    }
                }
                commands.JsCommand.EMAIL_OPEN_FOCUS_TOP.cmdId -> {
                    // This command reads "top" from "params", while EMAIL_GET_FOCUS_TOP reads it
                    // from "res". optDouble returns NaN when the key is missing.
                    val paramObj = jsonObj.optJSONObject("params")
                    if (paramObj != null) {
                        memoJsInterface.listener?.onWebViewFocusTop(paramObj.optDouble("top"))
                    }
                }
                commands.JsCommand.EMAIL_GET_FOCUS_TOP.cmdId -> {
                    val resObj = jsonObj.optJSONObject("res")
                    if (resObj != null) {
                        memoJsInterface.listener?.onWebViewFocusTop(resObj.optDouble("top"))
                    }
                }
                commands.JsCommand.EMAIL_CHANGE_HEIGHT.cmdId -> {
                    val paramObj = jsonObj.optJSONObject("params")
                    if (paramObj != null) {
                        // For example, {"params":{"height":320.5}} delivers 320.5f. A missing
                        // height arrives as NaN.
                        val height = paramObj.optDouble("height").toFloat()
                        memoJsInterface.listener?.onWebViewChangeHeight(height)
                    }
                }
            }
        }
    }
}
