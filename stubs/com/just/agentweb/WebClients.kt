// Replaces AgentWeb's client types (com.just.agentweb, not served here): the app's WebViewClient/WebChromeClient
// bases, the middlewares that see each call first and pass it on, and the small interfaces the builder takes.
package com.just.agentweb

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

open class WebViewClient : android.webkit.WebViewClient()

open class WebChromeClient : android.webkit.WebChromeClient()

/** A WebViewClient in the chain: each call goes on to [next] unless overridden. */
open class MiddlewareWebClientBase : WebViewClient() {
    var next: android.webkit.WebViewClient? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        next?.shouldOverrideUrlLoading(view, request) ?: false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        next?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        next?.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        next?.onReceivedError(view, request, error)
    }
}

/** A WebChromeClient in the chain: each call goes on to [next] unless overridden. */
open class MiddlewareWebChromeBase : WebChromeClient() {
    var next: android.webkit.WebChromeClient? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        next?.onReceivedTitle(view, title)
    }
}

/** Asked before a page's permission request (geolocation, camera …) is granted; true refuses it. */
interface PermissionInterceptor {
    fun intercept(url: String?, permissions: Array<String>?, action: String?): Boolean
}

/** Supplies the layout that holds the WebView, and the WebView inside it. */
interface IWebLayout {
    fun getLayout(): ViewGroup
    fun getWebView(): WebView?
}

open class AgentWebUIControllerImplBase

interface IAgentWebSettings {
    fun toSetting(webView: WebView): IAgentWebSettings
    fun getWebSettings(): WebSettings
}

/** The default settings: JavaScript, DOM storage, file access and mixed content on. */
open class AbsAgentWebSettings : IAgentWebSettings {
    private var settings: WebSettings? = null

    override fun toSetting(webView: WebView): IAgentWebSettings {
        settings = webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            loadsImagesAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        return this
    }

    override fun getWebSettings(): WebSettings = settings ?: throw IllegalStateException("settings not applied yet")

    companion object {
        @JvmStatic
        fun getInstance(): AbsAgentWebSettings = AbsAgentWebSettings()
    }
}
