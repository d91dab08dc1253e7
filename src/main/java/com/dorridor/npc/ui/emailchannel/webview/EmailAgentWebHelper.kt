package com.dorridor.npc.ui.emailchannel.webview

import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.dorridor.npc.util.TimeFormatUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Puts an EmailWebView into its container and renders an e-mail in it (sender, subject, time,
 * body), or a reply: an editable part above the quoted original. fetchReplyContent hands the
 * reply's HTML to onSendReply. onEmailLoaded runs once the page is ready.
 */
class EmailAgentWebHelper(
    private val fragment: Fragment,
    private val explorerView: ViewGroup,
    private val webView: EmailWebView,
    private val isUpdateWebViewUI: Boolean = true,
    private val isEditTo: Boolean = false,
    private val isLoadingEnabled: Boolean = false,
    private val onEmailLoaded: () -> Unit = {},
    private val onSendReply: (String) -> Unit = {},
    private val onUpdateParent: (Double) -> Unit = {},
) {
    constructor(
        routerFragment: Fragment,
        editorContainerView: ViewGroup,
        editorView: EmailWebView,
        isLoadingEnabled: Boolean,
        onEditorLoaded: () -> Unit,
    ) : this(routerFragment, editorContainerView, editorView, isLoadingEnabled = isLoadingEnabled, onEmailLoaded = onEditorLoaded)

    private var isPageReady = false
    private var pendingScript: String? = null

    init {
        (webView.parent as? ViewGroup)?.removeView(webView)
        explorerView.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (isPageReady) return
                isPageReady = true
                pendingScript?.let { webView.evaluateJavascript(it, null) }
                pendingScript = null
                onEmailLoaded()
            }
        }
        webView.loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null)
    }

    fun loadEmail(name: String?, subject: String?, address: String?, receivedTime: Long?, body: String?) {
        val header = "<div><b>${esc(name)}</b> &lt;${esc(address)}&gt;</div><div>${esc(subject)}</div>" +
            "<div>${esc(formatTime(receivedTime))}</div><hr/>"
        run("setPart('header', ${q(header)}); setPart('reply', ''); setEditable(false); setSafePart('content', ${q(body)});")
    }

    fun loadReply(body: String?, name: String?, address: String?, receivedTime: Long?, replyContent: String) {
        val quote = "<div>${esc(formatTime(receivedTime))}, ${esc(name)} &lt;${esc(address)}&gt;:</div>" +
            "<blockquote>${body.orEmpty()}</blockquote>"
        run("setPart('header', ''); setPart('reply', ${q(replyContent)}); setEditable(true); setSafePart('content', ${q(quote)});")
    }

    /** Reads the reply with the quoted original and hands it to onSendReply. */
    fun fetchReplyContent() {
        webView.evaluateJavascript("document.getElementById('reply').innerHTML + document.getElementById('content').innerHTML") {
            onSendReply(JSONArray("[$it]").optString(0))
        }
    }

    fun focusEditor() = run("document.getElementById('reply').focus();")

    fun findWebView(): EmailWebView = webView

    /** Tells the parent how tall the content is, so it can scroll the caret above the keyboard. */
    fun onKeyboardShown() {
        webView.evaluateJavascript("document.body.scrollHeight") { onUpdateParent(it.toDoubleOrNull() ?: 0.0) }
    }

    fun pause() = webView.onPause()

    fun resume() = webView.onResume()

    fun release() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    private fun run(script: String) {
        if (isPageReady) webView.evaluateJavascript(script, null) else pendingScript = (pendingScript ?: "") + script
    }

    private fun formatTime(time: Long?) = if (time == null || time <= 0) "" else TimeFormatUtil.formatDate(time)

    private fun esc(text: String?) = TextUtils.htmlEncode(text.orEmpty())

    private fun q(text: String?) = JSONObject.quote(text.orEmpty())

    companion object {
        private const val PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>" +
            "<script>function setPart(id, html){document.getElementById(id).innerHTML = html;}" +
            "function setSafePart(id, html){var d = new DOMParser().parseFromString(html, 'text/html');" +
            "d.querySelectorAll('script,iframe,object,embed,frame,frameset,meta,link,base,form,animate,set').forEach(function(e){e.remove();});" +
            "d.querySelectorAll('*').forEach(function(e){for (var i = e.attributes.length - 1; i >= 0; i--){var a = e.attributes[i];" +
            "if (/^on/i.test(a.name) || /^(javascript|vbscript):/i.test(a.value.replace(/[\\s\\x00-\\x1f]/g, ''))) e.removeAttribute(a.name);}});" +
            "var t = document.getElementById(id); t.innerHTML = '';" +
            "Array.prototype.slice.call(d.head.childNodes).concat(Array.prototype.slice.call(d.body.childNodes))" +
            ".forEach(function(n){t.appendChild(document.importNode(n, true));});}" +
            "function setEditable(on){document.getElementById('reply').contentEditable = on;}</script></head>" +
            "<body><div id=\"header\"></div><div id=\"reply\"></div><div id=\"content\"></div></body></html>"
    }
}
