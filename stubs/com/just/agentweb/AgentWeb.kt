// Replaces AgentWeb (com.just.agentweb, not served here): builds a WebView inside a given parent with a progress bar,
// an error view that reloads, a URL policy for links to other apps, the settings, clients and middlewares the app
// hands in, and then loads the URL; gives access to its WebView, loader, JS objects, lifecycle and back handling.
package com.just.agentweb

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

class AgentWeb private constructor(private val b: CommonBuilder) {

    enum class SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    class WebCreator(val webView: WebView, val webParentLayout: FrameLayout)

    inner class UrlLoader {
        fun loadUrl(url: String?) {
            hideError()
            webCreator.webView.loadUrl(url ?: return)
        }

        fun reload() {
            hideError()
            webCreator.webView.reload()
        }
    }

    inner class JsInterfaceHolder {
        fun addJavaObject(name: String, obj: Any): JsInterfaceHolder {
            webCreator.webView.addJavascriptInterface(obj, name)
            return this
        }
    }

    inner class JsAccessEntrace {
        fun callJs(js: String, callback: ValueCallback<String>?) {
            webCreator.webView.evaluateJavascript(js, callback)
        }

        /** Calls the page's function [method] with [params] as string arguments. */
        fun quickCallJs(method: String, vararg params: String?) {
            val args = params.joinToString(",") { if (it == null) "null" else "'" + it.replace("\\", "\\\\").replace("'", "\\'") + "'" }
            callJs("javascript:$method($args)", null)
        }
    }

    inner class WebLifeCycle {
        fun onResume() {
            webCreator.webView.onResume()
            webCreator.webView.resumeTimers()
        }

        fun onPause() {
            webCreator.webView.onPause()
        }

        fun onDestroy() {
            val web = webCreator.webView
            web.stopLoading()
            (web.parent as? ViewGroup)?.removeView(web)
            web.destroy()
        }
    }

    val webCreator: WebCreator
    val agentWebSettings: IAgentWebSettings
    val urlLoader = UrlLoader()
    val jsInterfaceHolder = JsInterfaceHolder()
    val jsAccessEntrace = JsAccessEntrace()
    val webLifeCycle = WebLifeCycle()
    private var errorView: View? = null
    private val progress: ProgressBar?

    init {
        val activity = b.activity
        val web = b.webLayout?.getWebView() ?: b.webView ?: WebView(activity)
        val frame = FrameLayout(activity)
        frame.addView(b.webLayout?.getLayout() ?: web, FrameLayout.LayoutParams(-1, -1))
        progress = if (b.indicatorColor == -2) null else ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            if (b.indicatorColor != -1) progressDrawable?.setColorFilter(b.indicatorColor, PorterDuff.Mode.SRC_IN)
            val h = if (b.indicatorHeight > 0) (b.indicatorHeight * activity.resources.displayMetrics.density).toInt() else
                (3 * activity.resources.displayMetrics.density).toInt()
            frame.addView(this, FrameLayout.LayoutParams(-1, h))
        }
        b.parent.addView(frame, b.layoutParams)
        webCreator = WebCreator(web, frame)
        agentWebSettings = (b.settings ?: AbsAgentWebSettings.getInstance()).toSetting(web)

        val client: android.webkit.WebViewClient? = b.middlewareClient?.also { it.next = b.webViewClient } ?: b.webViewClient
        web.webViewClient = object : android.webkit.WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                if (url.scheme == "http" || url.scheme == "https" || url.scheme == "file" || url.scheme == "about") {
                    return client?.shouldOverrideUrlLoading(view, request) ?: false
                }
                return openOtherPage(url)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                client?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                client?.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) showError()
                client?.onReceivedError(view, request, error)
            }
        }
        val chrome: android.webkit.WebChromeClient? = b.middlewareChrome?.also { it.next = b.webChromeClient } ?: b.webChromeClient
        web.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progress?.progress = newProgress
                progress?.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                chrome?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                chrome?.onReceivedTitle(view, title)
            }

            override fun onPermissionRequest(request: android.webkit.PermissionRequest) {
                if (b.permissionInterceptor?.intercept(request.origin?.toString(), request.resources, "onPermissionRequest") == true) request.deny()
                else request.grant(request.resources)
            }
        }
    }

    /** A link to another app: opened, asked about, or refused as set; unknown schemes are dropped when intercepted. */
    private fun openOtherPage(url: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val handled = intent.resolveActivity(b.activity.packageManager) != null
        if (!handled) return b.interceptUnknownUrl
        val start = { try { b.activity.startActivity(intent) } catch (e: ActivityNotFoundException) { } }
        when (b.openOtherPageWays ?: DefaultWebClient.OpenOtherPageWays.ASK) {
            DefaultWebClient.OpenOtherPageWays.DERECT -> start()
            DefaultWebClient.OpenOtherPageWays.ASK -> AlertDialog.Builder(b.activity)
                .setMessage(url.toString())
                .setPositiveButton(android.R.string.ok) { _, _ -> start() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            DefaultWebClient.OpenOtherPageWays.DISALLOW -> {}
        }
        return true
    }

    private fun showError() {
        if (b.errorLayout == -1 || errorView != null) return
        val v = LayoutInflater.from(b.activity).inflate(b.errorLayout, webCreator.webParentLayout, false)
        val clickTarget = if (b.errorClickId == -1) v else v.findViewById(b.errorClickId) ?: v
        clickTarget.setOnClickListener { urlLoader.reload() }
        webCreator.webParentLayout.addView(v, FrameLayout.LayoutParams(-1, -1))
        errorView = v
    }

    private fun hideError() {
        errorView?.let { webCreator.webParentLayout.removeView(it) }
        errorView = null
    }

    /** Goes back in the page history; false when there is none. */
    fun back(): Boolean {
        val web = webCreator.webView
        if (web.canGoBack()) {
            web.goBack()
            return true
        }
        return false
    }

    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK && back()

    class AgentBuilder(internal val activity: Activity) {
        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams): CommonBuilder =
            CommonBuilder(activity, parent, layoutParams)
    }

    class CommonBuilder(internal val activity: Activity, internal val parent: ViewGroup, internal val layoutParams: ViewGroup.LayoutParams) {
        internal var indicatorColor = -1
        internal var indicatorHeight = -1
        internal var webViewClient: android.webkit.WebViewClient? = null
        internal var webChromeClient: android.webkit.WebChromeClient? = null
        internal var webView: WebView? = null
        internal var permissionInterceptor: PermissionInterceptor? = null
        internal var webLayout: IWebLayout? = null
        internal var interceptUnknownUrl = false
        internal var openOtherPageWays: DefaultWebClient.OpenOtherPageWays? = null
        internal var middlewareChrome: MiddlewareWebChromeBase? = null
        internal var middlewareClient: MiddlewareWebClientBase? = null
        internal var settings: IAgentWebSettings? = null
        internal var errorLayout = -1
        internal var errorClickId = -1

        fun useDefaultIndicator(color: Int, height: Int) = apply { indicatorColor = color; indicatorHeight = height }
        fun closeIndicator() = apply { indicatorColor = -2 }
        fun setWebChromeClient(client: android.webkit.WebChromeClient?) = apply { webChromeClient = client }
        fun setWebViewClient(client: android.webkit.WebViewClient?) = apply { webViewClient = client }
        fun setWebView(view: WebView?) = apply { webView = view }
        fun setPermissionInterceptor(interceptor: PermissionInterceptor?) = apply { permissionInterceptor = interceptor }
        fun setWebLayout(layout: IWebLayout?) = apply { webLayout = layout }
        fun setAgentWebUIController(controller: AgentWebUIControllerImplBase?) = this
        fun interceptUnkownUrl() = apply { interceptUnknownUrl = true }
        fun isInterceptUnkownUrl(intercept: Boolean) = apply { interceptUnknownUrl = intercept }
        fun setOpenOtherPageWays(ways: DefaultWebClient.OpenOtherPageWays?) = apply { openOtherPageWays = ways }
        fun useMiddlewareWebChrome(middleware: MiddlewareWebChromeBase) = apply { middlewareChrome = middleware }
        fun useMiddlewareWebClient(middleware: MiddlewareWebClientBase) = apply { middlewareClient = middleware }
        fun setAgentWebWebSettings(settings: IAgentWebSettings?) = apply { this.settings = settings }
        fun setMainFrameErrorView(layoutRes: Int, clickViewId: Int) = apply { errorLayout = layoutRes; errorClickId = clickViewId }
        fun setSecurityType(type: SecurityType) = this
        fun createAgentWeb(): PreAgentWeb = PreAgentWeb(AgentWeb(this))
    }

    class PreAgentWeb(private val agentWeb: AgentWeb) {
        fun ready(): PreAgentWeb = this

        /** Loads [url] (nothing for null or empty) and returns the AgentWeb. */
        fun go(url: String?): AgentWeb {
            if (!url.isNullOrEmpty()) agentWeb.urlLoader.loadUrl(url)
            return agentWeb
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): AgentBuilder = AgentBuilder(activity)
    }
}

class DefaultWebClient {
    enum class OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
