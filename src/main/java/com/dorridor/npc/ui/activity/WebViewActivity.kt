/*
 * Shows a web page in an activity with a toolbar. WebLauncher packs the URL, an initial title, a
 * change-title flag and an optional JavaScript flag into the intent, and reads each of them back.
 * The base class gets the URL and JavaScript flag through getUrl and getJavaScriptEnabled. The
 * intent's title is shown first, and page titles replace it only when isChangeTitle is true.
 */
package com.dorridor.npc.ui.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.base.ActivityHook
import app.binding.WebBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseAgentWebActivity

class WebViewActivity : BaseAgentWebActivity<WebBinding>(), ActivityHook {

    object WebLauncher {

        fun start(
            context: Context,
            url: String? = null,
            title: String? = null,
            isChangeTitle: Boolean = true,
            isEnabledJavaScript: Boolean? = null,
        ) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("web_url", url)
                putExtra("extras_title", title)
                putExtra("extras_is_change_title", isChangeTitle)
                // A Boolean? is stored as a nullable boxed value, and a null reads back as false
                // in isJavaScriptEnabledExtra.
                putExtra("is_enabled_javascript", isEnabledJavaScript)
            }
            context.startActivity(intent)
        }

        /**
         * Defaults to false, so JavaScript is off unless the caller passed true.
         */
        fun isJavaScriptEnabledExtra(intent: Intent) =
            intent.getBooleanExtra("is_enabled_javascript", false)


        fun getTitleExtra(intent: Intent) = intent.getStringExtra("extras_title")

        fun getUrlExtra(intent: Intent) = intent.getStringExtra("web_url")

        /**
         * Defaults to true, so page titles replace the intent title unless the caller passed
         * false.
         */
        fun isChangeTitleExtra(intent: Intent) = intent.getBooleanExtra("extras_is_change_title", true)

    }

    /**
     * Copied from the intent in afterCreate and checked on every setTitle call.
     */
    var isChangeTitle: Boolean = true

    /**
     * 初始化视图
     */
    override fun afterCreate() {
        //设置导航栏
        setSupportActionBar(binding!!.toolbar)
        //显示返回按钮
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        isChangeTitle = WebLauncher.isChangeTitleExtra(intent)
        // A null title extra leaves the toolbar title empty until the page reports one.
        binding!!.toolbarTitle.text = WebLauncher.getTitleExtra(intent)
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_common_back_web)
        binding!!.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun initBinding() {
        binding = WebBinding.inflate(layoutInflater)
    }

    override fun getUrl(): String? {
        return WebLauncher.getUrlExtra(intent)
    }

    /**
     * Always returns a non-null value, so the base class never gets null from here.
     */
    override fun getJavaScriptEnabled(): Boolean? {
        return WebLauncher.isJavaScriptEnabledExtra(intent)
    }

    override fun getAgentWebParent(): ViewGroup {
        return findViewById<View>(R.id.container) as LinearLayout
    }

    override fun getIndicatorColor(): Int {
        return ContextCompat.getColor(this@WebViewActivity, R.color.base_color)
    }

    override fun getIndicatorHeight(): Int {
        return 2
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The web layer gets the key first, so it can consume it; otherwise the default handling
        // runs.
        if (mAgentWeb?.handleKeyEvent(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setTitle(view: WebView?, title: String) {
        // When the flag is false the title from the intent stays for the whole session.
        if (isChangeTitle) {
            binding!!.toolbarTitle.text = title
        }

    }
}
