/*
 * Hosts a web page with a JavaScript bridge. The URL and toolbar flag come from the launching
 * intent. Automatic loading is turned off, and the web view is built only inside the callback of
 * AccountManager.runAfterRefresh, where AndroidJsHelper is registered under the name "android"
 * with this activity as its SimpleActionListener. Through that listener the page can go back in
 * history, change the title bar text or close the screen. Main-frame load errors show the empty
 * view, and its refresh button reloads the page.
 */
package com.dorridor.npc.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.SupportJsBridgeWebBinding
import app.bridge.SimpleActionListener
import com.just.agentweb.WebViewClient
import com.tamsiree.rxkit.RxAppTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseAgentWebActivity
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.AccountManager
import jsbridge.AndroidJsHelper

open class SupportJsBridgeWebActivity : BaseAgentWebActivity<SupportJsBridgeWebBinding>(), SimpleActionListener {

    /**
     * A dismiss from the page steps back in web history instead of closing the screen.
     */
    override fun onDismiss() {
        mAgentWeb.back()
    }

    override fun onTitleChange(title: String?) {
        binding!!.titleBar.setTitleText(title)
    }

    /**
     * Prepare from the page closes the activity.
     */
    override fun onPrepare() {
        finish()
    }


    object JsBridgeWebLauncher {
        /**
         * Starts SupportJsBridgeWebActivity to load the given URL.
         *
         * @param context The Android context.
         * @param url The URL to load.
         * @param isShowToolbar Whether to show the toolbar.
         */
        fun start(context: Context, url: String? = null,  isShowToolbar: Boolean = true) {
            // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context; a null
            // url is stored as is and getUrl returns null.
            val intent = Intent(context, SupportJsBridgeWebActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("url", url)
                //是否显示导航栏
                putExtra("is_show_toolbar", isShowToolbar)
            }
            context.startActivity(intent)
        }
    }


    override fun getAgentWebParent(): ViewGroup {
        // The layout must contain a LinearLayout with id container, or the cast throws.
        return findViewById<View>(R.id.container) as LinearLayout
    }

    override fun getIndicatorColor(): Int {
        return ContextCompat.getColor(this, R.color.base_color)
    }

    override fun getIndicatorHeight(): Int {
        return 2
    }

    /**
     * Reads the "url" extra that JsBridgeWebLauncher.start stored.
     */
    override fun getUrl(): String? {
        val url = intent.getStringExtra("url")
        return intent.getStringExtra("url");
    }

    override fun getUserAgent(): String? {
        // The app's version name follows the slash, so version name 1.2.0 gives "Android:
        // Tanka/1.2.0".
        return "Android: Tanka/${RxAppTool.getAppVersionName(this)}"
    }

    override fun getErrorLayoutRes(): Int {
        return R.layout.layout_search_failed
    }

    override fun getErrorReloadId(): Int {
        return R.id.tv_refresh
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place when the base setup runs; the
        // page is only set up later in afterCreate.
        setAutoLoadUrl(false)
        super.onCreate(savedInstanceState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The web layer gets the key first, so it can consume it; otherwise the default handling
        // runs.
        if (mAgentWeb?.handleKeyEvent(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        //是否显示导航栏
        val isShowToolbar = intent.getBooleanExtra("is_show_toolbar", true)
        // The title bar and the view below it share one visibility, taken from the
        // "is_show_toolbar" extra, which defaults to true.
        binding!!.titleBar. visibility = setGone(isShowToolbar)
        binding!!.vTitleBarBottom. visibility = setGone(isShowToolbar)

    }

    /**
     * 点击事件
     */
    fun setListener() {
        //返回
        binding!!.titleBar.setOnClickBack {
            finish()
        }
        //重新加载
        binding!!.emptyView.setRefreshBtnOnClick {
            // The loading state and the reload happen only when isCheckNetworkToast(true) passes.
            if (isCheckNetworkToast(true)) {
                binding!!.emptyView.showLoading()
                mAgentWeb.urlLoader.reload() // 刷新当前页面
            }
        }
    }


    override fun getWebViewClient(): WebViewClient? {
        return object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failed subresources such as images are ignored; only a main-frame failure
                // changes the UI.
                if (request?.isForMainFrame == false) return
                dismissLoadingDialog()
                // With no network the plain empty view is shown, otherwise its error state.
                if (!isCheckNetworkToast(false)) {
                    //没网的情况
                    binding!!.emptyView.show()
                } else {
                    //加载网页失败
                    binding!!.emptyView.showError()
                }

            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A request without a URL is left to the default handling.
                val url = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(view, request)
                // For a URL containing this marker, the "code" query parameter is passed on, with
                // an empty string when absent, and true stops the WebView loading it; for example
                // "...?code=abc" passes "abc".
                if (url.contains("YOUR_REDIRECT_URI")) {
                    // 获取 `code` 参数
                    val uri = Uri.parse(url)
                    val code = uri.getQueryParameter("code")
                    onAuthCodeReceived(code ?: "")
                    return true // 阻止 WebView 继续加载
                }
                // All other URLs go to the default handling through the String overload.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }


    override fun setTitle(view: WebView?, title: String) {
        binding!!.titleBar.setTitleText(title)
    }

    override fun initBinding() {
        binding = SupportJsBridgeWebBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        //监听事件
        setListener()
        //初始化视图
        initView()
        // mAgentWeb exists only after buildAgentWeb runs in this callback, so the JavaScript
        // object is added right after it.
        AccountManager.getInstance().runAfterRefresh(false) {
            //初始化webView
            buildAgentWeb()
            mAgentWeb.jsInterfaceHolder.addJavaObject("android", AndroidJsHelper(mAgentWeb, this))
        }
    }

    fun onAuthCodeReceived(code: String) {

    }
}
