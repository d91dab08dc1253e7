/*
 * Hosts a Stripe checkout page in a web view and turns two configured redirect URLs into app
 * outcomes. start packs the checkout URL and product code into the intent, getUrl hands that URL
 * to the base activity, and the page is placed in the container returned by getAgentWebParent. The
 * custom WebViewClient passes each intercepted navigation to handleUrl. A success match shows a
 * loading dialog, refreshes VIP info through GlobalPayManager and finishes on the UI thread, while
 * a cancel match shows a toast and finishes. The paymentDone flag stops the success path from
 * running twice.
 */
package com.dorridor.npc.ui.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.base.FullScreenBar
import loading.showLoadingDialogDefaults
import com.just.agentweb.WebViewClient
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseAgentWebActivity
import app.log.Logger
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.AppConfig
import app.binding.StripeCheckoutBinding

class StripeCheckoutActivity : BaseAgentWebActivity<StripeCheckoutBinding>(), FullScreenBar {

    private var productCode: String? = null

    /** 防止支付成功 URL 被多次触发 */
    private var paymentDone = false

    companion object {
        private const val TAG = "MyStripeCheckoutActivity"

        fun start(context: Context, checkoutUrl: String, productCode: String?) {
            val intent = Intent(context, StripeCheckoutActivity::class.java)
            intent.putExtra("extra_checkout_url", checkoutUrl)
            intent.putExtra("extra_product_code", productCode)
            context.startActivity(intent)
            if (context is Activity) {
                // The slide-in animation is applied only when the caller is an Activity; from any
                // other Context the system default transition is used.
                context.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_no)
            }
        }
    }

    /**
     * 拦截 URL 跳转：支付成功 / 支付取消
     */
    private fun handleUrl(url: String): Boolean {
        return when {
            // Order matters: success is tested first, so a URL containing both configured strings
            // counts as a success, not a cancellation.
            url.contains(AppConfig.subscriptionSuccessUrl) -> {
                // A repeated success URL still returns true, so the WebView does not load it, but
                // no second refresh or dialog starts.
                if (paymentDone) return true
                paymentDone = true
                Logger.log(TAG, "支付成功回调: $url")
                onPaymentSuccess()
                true
            }

            // Any other navigation containing the subscription URL is treated as a cancel;
            // returning true stops the WebView from loading that page.
            url.contains(AppConfig.subscriptionUrl) -> {
                Logger.log(TAG, "支付取消回调: $url")
                onPaymentCancelled()
                true
            }

            else -> false
        }
    }

    /**
     * 支付取消：提示并关闭页面
     */
    private fun onPaymentCancelled() {
        showToast(R.string.miro_stripe_payment_cancelled)
        finish()
    }

    /**
     * 支付成功后：展示 loading 弹窗，等待支付结果回调后关闭弹窗并结束 Activity。
     */
    private fun onPaymentSuccess() {
        showLoadingDialogDefaults()
        // The loading dialog stays up until this callback fires; runUIThread moves the toast,
        // dismiss and finish onto the main thread whichever thread the callback arrives on.
        GlobalPayManager.instance.refreshVipInfo {
            runUIThread {
                showToastSuccess()
                dismissLoadingDialog()
                finish()
            }
        }
    }

    override fun afterCreate() {
        productCode = intent.getStringExtra("extra_product_code")
        binding!!.actToolBar.setOnClickBack { finish() }
    }

    override fun initBinding() {
        binding = StripeCheckoutBinding.inflate(layoutInflater)
    }

    override fun setContentViewPadding() {
        binding!!.rootCopy.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        binding!!.rootCopy.setPaddingBottom(GlobalStatusHelper.INSTANCE.getNavBarH(this))
    }

    override fun getAgentWebParent(): ViewGroup {
        return binding!!.llWebContainer
    }

    override fun getUrl(): String? {
        return intent.getStringExtra("extra_checkout_url")
    }

    override fun getIndicatorHeight(): Int = 2

    override fun getIndicatorColor(): Int {
        return ContextCompat.getColor(this, R.color.base_color)
    }

    override fun getJavaScriptEnabled(): Boolean = true

    /**
     * Every exit path (toolbar back, cancel and success) goes through finish, so all of them play
     * the slide-down animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_bottom_no, R.anim.anim_bottom_out)
    }

    override fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // A request with no URL returns false and the WebView loads it normally.
                val url = request?.url?.toString() ?: return false
                Logger.log(TAG, "shouldOverrideUrlLoading: $url")
                // Thanks to short-circuiting, super is consulted only when handleUrl declines the
                // URL.
                return handleUrl(url) || super.shouldOverrideUrlLoading(view, request)
            }

            /**
             * This string-based overload applies the same routing for platforms that call it
             * instead of the request-based one.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url != null && handleUrl(url)) return true
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }
}
