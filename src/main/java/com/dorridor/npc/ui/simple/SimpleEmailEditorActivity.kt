/*
 * Shows a web page in an AgentWeb view and, once the page reports that it has loaded, fills it
 * with a fixed HTML mail body. Automatic loading is switched off before super.onCreate.
 * afterCreate builds the AgentWeb only inside AccountManager.runAfterRefresh, and that block also
 * creates the JS bridge helper, which is exposed to the page as "android", and a CommandSender
 * used as the reply callback. The URL comes from the "url" extra that start puts on the intent.
 * The custom WebViewClient keeps all navigation inside the page and maps main-frame load errors
 * onto the empty view.
 */
package com.dorridor.npc.ui.simple

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.just.agentweb.WebViewClient
import com.tamsiree.rxkit.RxAppTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseAgentWebActivity
import app.log.Logger
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.webview.impl.CommandSender
import app.binding.SimpleEmailEditorBinding
import jsbridge.AndroidJsHelper
import app.bridge.ReplyCallback
import app.bridge.WebViewListener

class SimpleEmailEditorActivity : BaseAgentWebActivity<SimpleEmailEditorBinding>() {

    override fun initBinding() {
        binding = SimpleEmailEditorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, where the base class runs its creation steps, so the
        // flag is already in place when those steps read it.
        setAutoLoadUrl(false)
        super.onCreate(savedInstanceState)
    }

    private fun setListener() {
        binding!!.titleBar.setOnClickBack {
            finish()
        }

        binding!!.emptyView.setRefreshBtnOnClick {
            // Retry only hides the empty view and reloads when the network check passes; that
            // check may show a toast.
            if (isCheckNetworkToast(true)) {
                binding!!.emptyView.hide()
                mAgentWeb.urlLoader.reload()
            }
        }
    }

    private var jsHelper: AndroidJsHelper? = null
    private var contentLoader: ReplyCallback? = null
    override fun afterCreate() {
        setListener()

        AccountManager.getInstance().runAfterRefresh(false) {
            buildAgentWeb()

            jsHelper = AndroidJsHelper(mAgentWeb, this)
            contentLoader = CommandSender(this, mAgentWeb)

            mAgentWeb.jsInterfaceHolder.addJavaObject("android", jsHelper!!)
        }

        // jsHelper is assigned inside the runAfterRefresh block, so this listener is attached only
        // if that block has already run by the time this line is reached.
        jsHelper?.let {
            it.setOnAndroidJsHelperBack(object : WebViewListener {
                override fun onWebViewContent(content: String) {
                }

                override fun onWebViewLoaded() {
                    // When the page reports it has loaded, an HTML body containing a link, an
                    // image and three heading levels is forwarded to it through the reply
                    // callback.
                    contentLoader?.onForward(
                        "",
                        "这是一封测试邮件 <p><a href='http://www.baidu.com'>百度</a></p> <p><img src='http://www.baidu.com/img/bd_logo1.png'/></p><h1>h1h1</h1><h2>h2h2</h2><h3>h3h3</h3>",
                        ""
                    )
                }

                override fun onWebViewFocusTop(top: Double) {
                }

                override fun onWebViewChangeHeight(height: Float) {
                }

            })
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // mAgentWeb may not be built yet when a key arrives; the ?. call then yields null and the
        // key goes to the default handling. When AgentWeb consumes the key, the activity never
        // sees it.
        if (mAgentWeb?.handleKeyEvent(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getAgentWebParent(): ViewGroup {
        return findViewById<View>(R.id.container) as LinearLayout
    }

    override fun getIndicatorColor(): Int {
        return ContextCompat.getColor(this, R.color.base_color)
    }

    override fun getIndicatorHeight(): Int {
        return 2
    }

    override fun setTitle(view: WebView?, title: String) {
        binding!!.titleBar.setTitleText(title)
    }


    override fun getUrl(): String? {
        val url = intent.getStringExtra("url")
        return intent.getStringExtra("url")
    }

    override fun getUserAgent(): String {
        // The user agent is a fixed prefix followed by the version name read from the installed
        // app.
        return "Android: Tanka/" + RxAppTool.getAppVersionName(this)
    }

    override fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Logger.log(
                    "MySimpleEmailEditorActivity",
                    "shouldOverrideUrlLoading url:${request?.url.toString()}"
                )
                // Returning true tells the WebView not to load the requested URL, so links tapped
                // in the page are only logged and never followed.
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Subresource errors are ignored. A null request makes this comparison false, so
                // it is handled like a main-frame error.
                if (request?.isForMainFrame == false) {
                    return
                }
                dismissLoadingDialog()

                // For a main-frame error without a network, the no-network state is shown. Any other
                // main-frame load error shows the generic error state.
                if (!isCheckNetworkToast(false)) {
                    binding!!.emptyView.showNoNetwork()
                } else {
                    binding!!.emptyView.showError()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.log(
                    "MySimpleEmailEditorActivity",
                    "onPageFinished url:${url}"
                )
            }
        }
    }

    companion object {
        fun start(context: Context, url: String?) {
            val intent = Intent(context, SimpleEmailEditorActivity::class.java)
            // NEW_TASK lets start be called with a non-activity Context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
