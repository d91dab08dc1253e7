package com.dorridor.npc.webview.impl

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.bridge.JsonActionListener
import app.config.AppConfig
import app.language.LanguageUtils
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.NightModeUtils
import com.just.agentweb.AgentWeb
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jsbridge.JsBridgeSender
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The native side of the page bridge: each request from the page (system and user info, settings,
 * token, date formatting, HTTP through the app, loading, toast, title, prompt, navigation) is done
 * here and answered with a message of the same id and cmdId whose "res" holds the result.
 */
class JsCallAndroidInterfaceImpl(val context: Context, val agent: AgentWeb?) : JsonActionListener {

    private val main = Handler(Looper.getMainLooper())
    private val activity: Activity? get() = context as? Activity

    private fun reply(request: JSONObject, res: Any?) {
        val map = mapOf("id" to request.opt("id"), "type" to 1, "cmdId" to request.opt("cmdId"), "res" to res)
        main.post { JsBridgeSender.sender.send(agent, sGson.toJson(map)) }
    }

    private fun params(request: JSONObject): JSONObject = request.optJSONObject("params") ?: JSONObject()

    /** GET_SYSTEM_INFO */
    override fun onOpen(jsonObject: JSONObject) = reply(jsonObject, mapOf(
        "platform" to "android", "osVersion" to Build.VERSION.RELEASE, "model" to Build.MODEL,
        "language" to LanguageUtils.getLanguageId(context), "darkMode" to NightModeUtils.isNightMode(context)
    ))

    /** GET_USER_INFO */
    override fun onShare(jsonObject: JSONObject) {
        val account = AccountManager.getInstance()
        reply(jsonObject, mapOf(
            "userId" to account.userId, "accountId" to account.accountId, "name" to account.fullName,
            "email" to account.email, "avatar" to account.getAvatarUrl(), "orgId" to account.getOrganizationName()
        ))
    }

    /** GET_SETTINGS */
    override fun onSelect(jsonObject: JSONObject) = reply(jsonObject, mapOf(
        "language" to LanguageUtils.getLanguageId(context), "darkMode" to NightModeUtils.isNightMode(context)
    ))

    /** FORMAT_DATE: params.time (ms) in params.format. */
    override fun onRequestStart(jsonObject: JSONObject) {
        val p = params(jsonObject)
        val text = try {
            SimpleDateFormat(p.optString("format", "yyyy-MM-dd HH:mm"), Locale.getDefault()).format(Date(p.optLong("time")))
        } catch (e: Exception) {
            ""
        }
        reply(jsonObject, text)
    }

    /** GET_USER_TOKEN */
    override fun onSearch(jsonObject: JSONObject) = reply(jsonObject, mapOf("token" to AccountManager.getInstance().accessToken))

    /** OPEN_SELECT_USER: no user picker is opened from pages; the answer is an empty choice. */
    override fun onError(jsonObject: JSONObject) = reply(jsonObject, emptyList<Any>())

    /** HTTP_REQUEST: params.url (absolute, or a path on the API host), method, data; the body comes back. */
    override fun onRequestSuccess(jsonObject: JSONObject) {
        val p = params(jsonObject)
        Thread {
            val res = try {
                val url = p.optString("url").let { if (it.startsWith("http")) it else AppConfig.getApiBaseUrl() + it }
                val method = p.optString("method", "GET").uppercase()
                val data = p.opt("data")?.toString()
                val builder = Request.Builder().url(url)
                    .header("Authorization", "Bearer ${AccountManager.getInstance().accessToken}")
                if (method != "GET") builder.method(method, (data ?: "{}").toRequestBody("application/json".toMediaType()))
                OkHttpClient().newCall(builder.build()).execute().use { r ->
                    mapOf("code" to r.code, "data" to (r.body?.string() ?: ""))
                }
            } catch (e: Exception) {
                mapOf("code" to -1, "msg" to (e.message ?: ""))
            }
            reply(jsonObject, res)
        }.start()
    }

    private var loading: AlertDialog? = null

    /** SHOW_LOADING */
    override fun onRequestFailure(jsonObject: JSONObject) {
        main.post {
            val a = activity ?: return@post
            if (loading?.isShowing != true) {
                loading = AlertDialog.Builder(a).setMessage(params(jsonObject).optString("title", "…")).setCancelable(false).show()
            }
        }
        reply(jsonObject, true)
    }

    /** HIDE_LOADING */
    override fun onRefresh(jsonObject: JSONObject) {
        main.post { loading?.dismiss(); loading = null }
        reply(jsonObject, true)
    }

    /** SHOW_TOAST */
    override fun onCancel(jsonObject: JSONObject) {
        val p = params(jsonObject)
        main.post { Toast.makeText(context, p.optString("title", p.optString("message")), Toast.LENGTH_SHORT).show() }
        reply(jsonObject, true)
    }

    /** SET_NAVIGATION_BAR_TITLE */
    override fun onCreate(jsonObject: JSONObject) {
        main.post { activity?.title = params(jsonObject).optString("title") }
        reply(jsonObject, true)
    }

    /** SHOW_PROMPT: answers whether the user confirmed. */
    override fun onLoadMore(jsonObject: JSONObject) {
        val p = params(jsonObject)
        main.post {
            val a = activity ?: return@post reply(jsonObject, mapOf("confirm" to false))
            AlertDialog.Builder(a).setTitle(p.optString("title")).setMessage(p.optString("content"))
                .setPositiveButton(android.R.string.ok) { _, _ -> reply(jsonObject, mapOf("confirm" to true)) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> reply(jsonObject, mapOf("confirm" to false)) }
                .setOnCancelListener { reply(jsonObject, mapOf("confirm" to false)) }
                .show()
        }
    }

    /** NEW_SCHEMA_PAGE: opens params.url. */
    override fun onClose(jsonObject: JSONObject) {
        val url = params(jsonObject).optString("url")
        if (url.isNotEmpty()) main.post {
            val opened = try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                true
            } catch (e: Exception) {
                false
            }
            reply(jsonObject, opened)
        } else reply(jsonObject, false)
    }

    /** NATIVE_BACK */
    override fun onUpdate(jsonObject: JSONObject) {
        main.post { activity?.onBackPressed() }
    }

    /** NATIVE_CLOSE */
    override fun onSync(jsonObject: JSONObject) {
        main.post { activity?.finish() }
    }

    /** MEETING_SUMMARY_RESULT_APPROVE: the page's result is acknowledged. */
    override fun onStatus(jsonObject: JSONObject) = reply(jsonObject, true)

    /** NEW_NATIVE_PAGE: no native page is opened from pages; the answer says so. */
    override fun onDelete(jsonObject: JSONObject) = reply(jsonObject, false)
}
