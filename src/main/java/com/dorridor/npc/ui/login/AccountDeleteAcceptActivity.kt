/*
 * Shows the account-deletion confirmation screen. The agreement text gets tappable privacy and
 * terms links that open web pages, and tapping accept sends the deletion request. The feedback and
 * password from the previous screen arrive as intent extras through start(). afterCreate() reads
 * them, and deleteAccount() packs them into the request. On success the stored phone and email are
 * cleared and the user is logged out; on failure a toast shows the error message.
 */
package com.dorridor.npc.ui.login

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.FeedBackReq
import com.dorridor.npc.api.bean.req.PasswordTarget
import com.dorridor.npc.api.bean.req.UserAccountDeleteReq
import com.dorridor.npc.api.bean.req.UserTarget
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.logout
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.weight.textView.LinkMovementHelper
import app.binding.ActivityAccountDeleteAcceptBinding
import loading.showLoadingDialog

class AccountDeleteAcceptActivity : BaseActivityBinding<ActivityAccountDeleteAcceptBinding>() {
    /**
     * Filled from EXTRAS_PASSWORD in afterCreate(); it stays null when the extra is absent, and
     * the request then carries a null password.
     */
    var password: String? = null
    var feedback: String? = null
    private fun initView() {
        binding!!.acceptText.setOnClickListener {
            deleteAccount()
        }

        // Spans are built on a copy of the layout's agreement text; the view keeps its plain text
        // until setText below swaps in the styled copy.
        val ssb = SpannableStringBuilder(binding!!.agreementText.text)

        //协议
        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.WebLauncher.start(this@AccountDeleteAcceptActivity, AppConfig.privacyUrl)
            }

            // Sets only the link colour; because super is not called, ClickableSpan's default link
            // colour and underline are not applied.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@AccountDeleteAcceptActivity, R.color.font_11)
            }
        }
        var str = getString(R.string.privacy_policy)
        // Locates the policy phrase in the displayed text; e.g. a 14-character phrase found at
        // index 10 gets a span from 10 to 24.
        var startIndex = binding!!.agreementText.text.indexOf(str)
        // Skips the span when the phrase is missing (index -1) or would run past the end of the
        // builder, so text without the phrase stays plain instead of making setSpan throw.
        if (startIndex>-1&&ssb.length>startIndex&&ssb.length>=startIndex+str.length)
        ssb.setSpan(privacySpan, startIndex, startIndex+str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val serviceSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.WebLauncher.start(this@AccountDeleteAcceptActivity, AppConfig.termsUrl)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@AccountDeleteAcceptActivity, R.color.font_11)
            }
        }
        // Same search for the terms phrase; the two spans are independent, so either can be
        // present without the other.
        str = this.getString(R.string.privacy_terms_of_service)
        startIndex = binding!!.agreementText.text.indexOf(str)
        if (startIndex>-1&&ssb.length>startIndex&&ssb.length>=startIndex+str.length)
        ssb.setSpan(serviceSpan, startIndex, startIndex + str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without the movement method set next, the spans would be drawn but taps on them would
        // not reach onClick.
        binding!!.agreementText.setText(ssb)
        //使ClickableSpan可以响应事件
        binding!!.agreementText.movementMethod = LinkMovementHelper.MovementHelperInstance.getInstance()
    }

    /**
     * 删除用户提交
     */
    fun deleteAccount(){
        // Returns early when the network check fails, so no loading dialog is shown and nothing is
        // sent.
        if (!isCheckNetworkToast(true)){
            return
        }
        val req = UserAccountDeleteReq().apply {
            feedback = FeedBackReq().apply {
                // A missing feedback extra becomes an empty description rather than null.
                description = this@AccountDeleteAcceptActivity.feedback?:""
                // Brand and model are joined with one space, e.g. brand X and model Y give "X Y".
                model = DeviceIdProvider.get(App.getAppContext()).brand+" "+ DeviceIdProvider.get(App.getAppContext()).model
                systemVersion = DeviceIdProvider.get(App.getAppContext()).createdByVersion
            }
            password = this@AccountDeleteAcceptActivity.password
            operation = 2
            // The password is sent twice: at the top level and again inside the target, next to
            // the account email read from AccountManager.
            target = PasswordTarget()
            target?.apply {
                target = UserTarget(null, AccountManager.instance.email)
                password = this@AccountDeleteAcceptActivity.password
            }
        }
        // Both callbacks dismiss this dialog first, so any new exit path must do the same.
        showLoadingDialog()
        ApiManager.INSTANCE.accountDeleteV2(req,object : ApiCallback<BaseBean>(){
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // A failure while the network check fails gives no message toast here, and a null
                // or empty message is dropped.
                if (isCheckNetworkToast(true)){
                    if (e.message?.isNotEmpty() == true) showToast(e.message)
                }
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                // Contact details are cleared and tempValue set before logout is called, so those
                // values are already written when the logout runs.
                AccountManager.instance.cellphone = ""
                AccountManager.instance.email = ""
                AccountManager.instance.tempValue = "1"
                logout(scene = "accountDelete") //登出
            }
        },this)
    }

    override fun initBinding() {
        binding = ActivityAccountDeleteAcceptBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // These keys must match the ones written in start(); both extras are read before
        // initView(), so the accept handler sees them.
        feedback = intent.getStringExtra("EXTRAS_FEEDBACK")
        password = intent.getStringExtra("EXTRAS_PASSWORD")
        initView()
    }

    companion object {
        /**
         * Either argument may be null; the screen then sends an empty description or a null
         * password.
         */
        fun start(activity: Activity, feedBackContent:String?,password:String?) {
            val intent = Intent(activity, AccountDeleteAcceptActivity::class.java)
            intent.putExtra("EXTRAS_FEEDBACK",feedBackContent)
            intent.putExtra("EXTRAS_PASSWORD",password)
            activity.startActivity(intent)
            // Called right after startActivity, so the slide-in animation applies to this
            // transition.
            activity.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
        }
    }
}
