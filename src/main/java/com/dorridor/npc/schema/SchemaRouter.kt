package com.dorridor.npc.schema

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.log.Logger
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.resp.SchemaRedirectResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.config.CommonConfigEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.ui.welcomeorg.join.JoinATeamActivity
import com.dorridor.npc.util.ClipboardHelper
import com.tamsiree.rxkit.RxActivityTool

/**
 * Opens links: the app's own (npc://host?…, see SchemaHostEnum) by host; web links of the app's
 * own hosts (schemeList) through the server's schema check, which answers the app link to open;
 * any other web link in the web view.
 */
object SchemaRouter {
    private const val TAG = "SchemaRouter"

    /** Hosts of the app's web links: the invite and server bases of the QR-code config. */
    val schemeList: List<String>
        get() {
            val config = DBManager.getCommonConfig(CommonConfigEnum.QRCODE) ?: return emptyList()
            return (config.qrcodeInviteBaseUrls + config.qrcodeServerBaseUrls).filter { it.isNotBlank() }
        }

    private fun isWebLink(link: String) = link.startsWith("http://", true) || link.startsWith("https://", true)

    private fun isAppLink(link: String) = SchemeValidator.isValidScheme(Uri.parse(link).scheme)

    /** True for an app link or a web link: what open can handle. */
    fun canRoute(link: String?): Boolean {
        if (link.isNullOrBlank()) return false
        val value = link.trim()
        return isAppLink(value) || isWebLink(value)
    }

    fun isValid(link: String?) = canRoute(link)
    fun canOpen(link: String?) = canRoute(link)
    fun canHandle(link: String?) = canRoute(link)
    fun isSchemaUrl(link: String?) = canRoute(link)
    fun isSupportedScheme(link: String?) = canRoute(link)
    fun isRoutable(link: String?) = canRoute(link)
    fun isSupported(link: String?) = canRoute(link)

    /** A link the chat list opens once it is up: an app link, or a web link of the app's hosts. */
    fun isChatListUri(uri: String): Boolean {
        if (uri.isBlank()) return false
        return isAppLink(uri) || (isWebLink(uri) && isAppHost(uri))
    }

    private fun isAppHost(link: String) = schemeList.any { link.contains(it, true) }

    /**
     * Opens [link]. With [isSchema] only app links are opened (no web view). A [schemaDelegate]
     * gets the link first. Returns whether anything was opened.
     */
    @JvmOverloads
    fun open(
        link: String?,
        isSchema: Boolean = false,
        activity: Activity? = null,
        fromPush: Boolean = false,
        schemaDelegate: SchemaDelegate? = null
    ): Boolean {
        if (link.isNullOrBlank()) return false
        val value = link.trim()
        if (schemaDelegate?.onSchema(value) == true) return true
        val context: Context = activity ?: RxActivityTool.currentActivity() ?: App.mContext
        Logger.info("open $value isSchema:$isSchema fromPush:$fromPush", TAG)
        if (isAppLink(value)) return openAppLink(context, Uri.parse(value))
        if (isSchema || !isWebLink(value)) return false
        if (isAppHost(value) && context is BaseActivity) {
            validate(context, value)
        } else {
            WebViewActivity.WebLauncher.start(context, value)
        }
        return true
    }

    fun open(activity: Activity, link: String?) = open(link, activity = activity)

    @JvmOverloads
    fun route(
        link: String?,
        isSchema: Boolean = false,
        activity: Activity? = null,
        fromPush: Boolean = false,
        schemaDelegate: SchemaDelegate? = null
    ) = open(link, isSchema, activity, fromPush, schemaDelegate)

    /** Routes text that may be a link; with [openWeb] false only app links and app hosts open. */
    fun route(link: String?, activity: Activity?, openWeb: Boolean): Boolean {
        if (link.isNullOrBlank()) return false
        if (!openWeb && !isChatListUri(link.trim())) return false
        return open(link, activity = activity)
    }

    fun openUrl(url: String?) = open(url)
    fun openScheme(link: String?) = open(link)
    fun handleLink(link: String?) = open(link)
    fun openSchema(link: String?, activity: Activity? = null) = open(link, activity = activity)
    fun handleScheme(activity: BaseActivity, link: String) = open(link, activity = activity)
    fun parseAndExecSchemaUri(uri: String) = open(uri)

    /** The id a chat link names (query id), or null. */
    fun getIdFromLink(link: String?): String? {
        if (link.isNullOrBlank()) return null
        return try {
            Uri.parse(link.trim()).getQueryParameter("id")
        } catch (e: Exception) {
            null
        }
    }

    /** The invite code of an invite link (config patterns first), or "". */
    fun extractInviteCode(link: String?): String {
        if (link.isNullOrBlank()) return ""
        return CommonConfigEnum.getInviteCode(link) ?: CommonConfigEnum.getInviteCodeNotLogin(link)
        ?: ClipboardHelper.parseInviteCode(link)
    }

    /** The app link of an invite link (npc://join?code=…); other links come back as they are. */
    fun toSchemaLink(link: String?): String {
        val code = extractInviteCode(link)
        if (code.isEmpty()) return link ?: ""
        return "${SchemeValidator.SCHEME}://${SchemaHostEnum.JOIN.host}?code=$code"
    }

    private fun openAppLink(context: Context, uri: Uri): Boolean {
        when (SchemaHostEnum.getByHost(uri.host)) {
            SchemaHostEnum.CHAT_LIST -> ChatListActivity.IntentHelper.startChatList(context)
            SchemaHostEnum.CHAT -> {
                val id = uri.getQueryParameter("id")
                if (id.isNullOrEmpty()) return false
                val type = uri.getQueryParameter("type")?.toIntOrNull() ?: TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                context.chatToInfo(id, type)
            }
            SchemaHostEnum.JOIN -> {
                val code = uri.getQueryParameter("code")
                JoinATeamActivity.start(context, if (code.isNullOrEmpty()) null else listOf(code))
            }
            SchemaHostEnum.LINK -> {
                val url = uri.getQueryParameter("url")
                if (url.isNullOrBlank() || !isWebLink(url)) return false
                WebViewActivity.WebLauncher.start(context, url)
            }
            null -> return false
        }
        return true
    }

    /** Asks the server which app link a web link of the app's hosts stands for, then opens it. */
    private fun validate(activity: BaseActivity, link: String) {
        ApiManager.INSTANCE.redirectSchemaUri(mapOf("uri" to link), object : ApiCallback<BaseDataBean<SchemaRedirectResp>>() {
            override fun onSuccess(t: BaseDataBean<SchemaRedirectResp>) {
                val schema = t.data?.schema
                if (!schema.isNullOrBlank() && isAppLink(schema)) {
                    openAppLink(activity, Uri.parse(schema))
                } else {
                    WebViewActivity.WebLauncher.start(activity, link)
                }
            }

            override fun onFailed(e: Throwable) {
                WebViewActivity.WebLauncher.start(activity, link)
            }
        }, activity)
    }
}
