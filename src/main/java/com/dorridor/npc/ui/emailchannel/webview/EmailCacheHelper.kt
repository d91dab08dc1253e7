package com.dorridor.npc.ui.emailchannel.webview

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.log.Logger
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.config.EmailSetting
import com.dorridor.npc.entity.config.MemoSetting
import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * One shared e-mail WebView, kept between the cards of the e-mail channel so a card shows its mail
 * without loading a page each time, and the offline copies of the e-mail and memo editors that
 * the app config names (downloaded zips, unpacked under files/editor).
 */
object EmailCacheHelper {
    private const val TAG = "EmailCacheHelper"
    /** How long a freshly made WebView needs before content is set into it. */
    private const val WARM_UP_MILLIS = 300L

    interface EmailCacheListener {
        fun onEditorLoaded()
        fun onContentReceived(content: String)
        fun onEnabledChanged(isEnabled: Boolean)
        fun onEditorResized()
    }

    private var helper: EmailAgentWebHelper? = null
    private var listener: EmailCacheListener? = null
    private var createdAt = 0L
    private var isEditorLoaded = false

    /** Makes the shared WebView ahead of use, in a detached container. */
    fun prepare() {
        if (helper != null) return
        val container = FrameLayout(App.mContext)
        initWebViewIfNeeded(container, Fragment())
    }

    fun initWebViewIfNeeded(parent: ViewGroup, fragment: Fragment) {
        if (helper != null) return
        createdAt = SystemClock.elapsedRealtime()
        isEditorLoaded = false
        helper = EmailAgentWebHelper(
            fragment, parent, EmailWebView(parent.context),
            onEmailLoaded = {
                isEditorLoaded = true
                listener?.onEditorLoaded()
            },
            onSendReply = { listener?.onContentReceived(it) },
            onUpdateParent = { listener?.onEditorResized() },
        )
    }

    fun setOnEmailCacheListener(listener: EmailCacheListener?) {
        this.listener = listener
    }

    /** The shared WebView, taken out of its old container when detach is set; null before it is made. */
    fun getWebView(detach: Boolean): EmailWebView? {
        val webView = helper?.findWebView() ?: return null
        if (detach) (webView.parent as? ViewGroup)?.removeView(webView)
        return webView
    }

    /** Milliseconds until the shared WebView can take content (0 once its page has loaded). */
    fun getRemainingDelayMillis(): Long {
        if (helper == null || isEditorLoaded) return 0L
        return (WARM_UP_MILLIS - (SystemClock.elapsedRealtime() - createdAt)).coerceAtLeast(0L)
    }

    /** Moves the shared WebView into parent and shows or hides it. */
    fun webViewVisibility(parent: ViewGroup, isVisible: Boolean) {
        val webView = getWebView(false) ?: return
        if (webView.parent !== parent) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            parent.addView(webView)
        }
        webView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** Renders the mail in the shared WebView; type names the screen asking ("detail", …). */
    fun propertyBody(email: EmailModel, type: String) {
        Logger.debug("propertyBody type:$type id:${email.id}", TAG)
        helper?.loadEmail(email.from?.name, email.subject, email.from?.address, email.receivedTime, email.body)
    }

    /** Puts the reply under the mail and hands the result to the listener's onContentReceived. */
    fun requestEditorContent(emailModel: EmailModel, replyContent: String) {
        val webHelper = helper ?: return
        webHelper.loadReply(emailModel.body, emailModel.from?.name, emailModel.from?.address, emailModel.receivedTime, replyContent)
        webHelper.fetchReplyContent()
    }

    fun onPause() {
        helper?.pause()
    }

    fun onResume() {
        helper?.resume()
    }

    fun destroy() {
        helper?.release()
        helper = null
        listener = null
        isEditorLoaded = false
    }

    fun clearWebView() = destroy()

    /** The e-mail editor page: the unpacked copy when there is one, else the config's address. */
    fun getEditorUrl(): String {
        val index = File(editorDir("email"), "index.html")
        return if (index.exists()) "file://${index.absolutePath}" else DBManager.getSetting(KEY_EMAIL_EDITOR_URL)
    }

    /** The memo editor page: the unpacked copy, or a blank page before it has been downloaded. */
    fun getMemoUrl(): String {
        val index = File(editorDir("memo"), "index.html")
        return if (index.exists()) "file://${index.absolutePath}" else "about:blank"
    }

    fun downloadEditorZip(setting: EmailSetting) {
        DBManager.addOrUpdateSetting(KEY_EMAIL_EDITOR_URL, setting.emailEditorUrl.orEmpty())
        downloadZip("email", setting.version, setting.downloadUrl)
    }

    fun downloadMemoEditorZip(setting: MemoSetting) = downloadZip("memo", setting.version, setting.downloadUrl)

    private const val KEY_EMAIL_EDITOR_URL = "email_editor_url"

    private fun editorDir(name: String) = File(App.mContext.filesDir, "editor/$name")

    /** Fetches and unpacks the editor zip when its version differs from the one unpacked last. */
    private fun downloadZip(name: String, version: String, url: String?) {
        val versionKey = "editor_zip_version_$name"
        if (url.isNullOrEmpty() || DBManager.getSetting(versionKey) == version) return
        Thread {
            try {
                val dir = editorDir(name)
                dir.deleteRecursively()
                dir.mkdirs()
                ZipInputStream(URL(url).openStream()).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        val target = File(dir, entry.name)
                        if (target.canonicalPath.startsWith(dir.canonicalPath)) {
                            if (entry.isDirectory) target.mkdirs() else {
                                target.parentFile?.mkdirs()
                                target.outputStream().use { zip.copyTo(it) }
                            }
                        }
                        entry = zip.nextEntry
                    }
                }
                DBManager.addOrUpdateSetting(versionKey, version)
            } catch (e: Exception) {
                editorDir(name).deleteRecursively()
                Logger.error("downloadZip $name failed: ${e.message}", TAG)
            }
        }.start()
    }
}
