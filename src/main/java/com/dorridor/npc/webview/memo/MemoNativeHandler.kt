package com.dorridor.npc.webview.memo

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.bridge.JsonActionListener
import app.language.LanguageUtils
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.NightModeUtils
import com.dorridor.npc.view.editor.RichEditor
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * The native side of the memo editor page's requests (MemoJsInterface dispatches them here): the
 * answers go back to the editor through MemoJsUtil.
 */
class MemoNativeHandler(val context: Context, val editor: RichEditor?) : JsonActionListener {

    private val main = Handler(Looper.getMainLooper())
    private val activity: Activity? get() = context as? Activity

    private fun params(request: JSONObject): JSONObject = request.optJSONObject("params") ?: JSONObject()

    private fun respond(request: JSONObject, vararg pairs: Pair<String, Any?>) {
        val res = JsonObject()
        pairs.forEach { (k, v) ->
            when (v) {
                is Boolean -> res.addProperty(k, v)
                is Number -> res.addProperty(k, v)
                else -> res.addProperty(k, v?.toString())
            }
        }
        main.post { MemoJsUtil.respondWithData(request, editor, res) }
    }

    private fun ok(request: JSONObject) {
        main.post { MemoJsUtil.respondOk(request, editor) }
    }

    private fun refuse(request: JSONObject) {
        main.post { MemoJsUtil.respondError(request, editor) }
    }

    /** GET_SYSTEM_INFO */
    override fun onOpen(jsonObject: JSONObject) = respond(jsonObject, "platform" to "android",
        "osVersion" to Build.VERSION.RELEASE, "language" to LanguageUtils.getLanguageId(context),
        "darkMode" to NightModeUtils.isNightMode(context))

    /** GET_USER_INFO */
    override fun onShare(jsonObject: JSONObject) {
        val account = AccountManager.getInstance()
        respond(jsonObject, "userId" to account.userId, "name" to account.fullName, "email" to account.email,
            "avatar" to account.getAvatarUrl(), "orgId" to account.getOrganizationName())
    }

    /** GET_SETTINGS */
    override fun onSelect(jsonObject: JSONObject) = respond(jsonObject,
        "language" to LanguageUtils.getLanguageId(context), "darkMode" to NightModeUtils.isNightMode(context))

    /** FORMAT_DATE */
    override fun onRequestStart(jsonObject: JSONObject) {
        val p = params(jsonObject)
        val text = try {
            SimpleDateFormat(p.optString("format", "yyyy-MM-dd HH:mm"), Locale.getDefault()).format(Date(p.optLong("time")))
        } catch (e: Exception) {
            ""
        }
        respond(jsonObject, "text" to text)
    }

    /** GET_USER_TOKEN */
    override fun onSearch(jsonObject: JSONObject) = respond(jsonObject, "token" to AccountManager.getInstance().accessToken)

    /** OPEN_SELECT_USER: the editor has no user picker; an empty answer. */
    override fun onError(jsonObject: JSONObject) = ok(jsonObject)

    /** HTTP_REQUEST: the editor page makes no requests through the app. */
    override fun onRequestSuccess(jsonObject: JSONObject) = refuse(jsonObject)

    /** SHOW_LOADING and HIDE_LOADING: the editor shows its own progress. */
    override fun onRequestFailure(jsonObject: JSONObject) = ok(jsonObject)
    override fun onRefresh(jsonObject: JSONObject) = ok(jsonObject)

    /** SHOW_TOAST */
    override fun onCancel(jsonObject: JSONObject) {
        val p = params(jsonObject)
        main.post { Toast.makeText(context, p.optString("title", p.optString("message")), Toast.LENGTH_SHORT).show() }
        ok(jsonObject)
    }

    /** SET_NAVIGATION_BAR_TITLE */
    override fun onCreate(jsonObject: JSONObject) {
        main.post { activity?.title = params(jsonObject).optString("title") }
        ok(jsonObject)
    }

    /** SHOW_PROMPT, NEW_SCHEMA_PAGE, NEW_NATIVE_PAGE: not offered inside the editor. */
    override fun onLoadMore(jsonObject: JSONObject) = refuse(jsonObject)
    override fun onClose(jsonObject: JSONObject) = refuse(jsonObject)
    override fun onDelete(jsonObject: JSONObject) = refuse(jsonObject)

    /** NATIVE_BACK */
    override fun onUpdate(jsonObject: JSONObject) {
        main.post { activity?.onBackPressed() }
    }

    /** NATIVE_CLOSE */
    override fun onSync(jsonObject: JSONObject) {
        main.post { activity?.finish() }
    }

    override fun onStatus(jsonObject: JSONObject) = ok(jsonObject)
}
