package com.dorridor.npc.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.just.agentweb.WebViewClient
import android.widget.LinearLayout
import app.binding.WebBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseAgentWebActivity
import com.dorridor.npc.util.AppConfig

/**
 * A third-party sign-in page (OAuth) for connecting a memory source. When the page goes on to the
 * app's auth success address, or to any address carrying a "code", the screen closes with
 * RESULT_OK, "auth_code" (the code, if any) and "success".
 */
class AuthWebViewActivity : BaseAgentWebActivity<WebBinding>() {

    object Launcher {
        fun startForResult(activity: Activity, url: String, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, AuthWebViewActivity::class.java).putExtra("web_url", url), requestCode
            )
        }
    }

    companion object {
        fun start(activity: Activity, url: String, requestCode: Int) = Launcher.startForResult(activity, url, requestCode)
    }

    override fun initBinding() {
        binding = WebBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        setSupportActionBar(binding!!.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding!!.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun getUrl(): String? = intent.getStringExtra("web_url")

    override fun getJavaScriptEnabled(): Boolean? = true

    override fun getAgentWebParent(): ViewGroup = findViewById<View>(R.id.container) as LinearLayout

    override fun setTitle(view: WebView?, title: String) {
        binding!!.toolbarTitle.text = title
    }

    override fun getWebViewClient(): WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            handle(request.url)

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            url?.let { handle(Uri.parse(it)) }
        }
    }

    /** Finishes with the result when the address is the end of the sign-in; true if it was. */
    private fun handle(uri: Uri): Boolean {
        val code = if (uri.isHierarchical) uri.getQueryParameter("code") ?: uri.getQueryParameter("auth_code") else null
        val success = uri.toString().startsWith(AppConfig.getAuthSuccessUrl())
        if (code.isNullOrEmpty() && !success) return false
        setResult(Activity.RESULT_OK, Intent().putExtra("auth_code", code).putExtra("success", true))
        finish()
        return true
    }
}
