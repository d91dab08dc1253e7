package com.dorridor.npc.ui.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.base.FullScreenBar
import app.binding.WelcomeBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroGithubAuthorizeResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.UserApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isDevChannel
import com.dorridor.npc.extension.isTestChannel
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleCallback
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration

/**
 * Welcome screen for a signed-out user: continue with e-mail (code sign-in, which links to the
 * password sign-in), Google, GitHub or Apple. A social sign-in that succeeds is saved like the
 * e-mail one and posts event 10700, on which App opens the chat list. Also the screen logout
 * returns to.
 */
class WelcomeMiroMindActivity : BaseActivityBinding<WelcomeBinding>(), FullScreenBar {

    /** The state of a GitHub authorization opened in the browser, exchanged on return. */
    private var githubState: String? = null

    object IntentHelper {
        fun start(context: Context) {
            context.startActivity(Intent(context, WelcomeMiroMindActivity::class.java))
        }
    }

    override fun initBinding() {
        binding = WelcomeBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        val b = binding!!
        val channelId = NativeHelper.INSTANCE.getCurrentChannelId()
        b.tvChannelId.text = channelId
        b.tvChannelId.visibility = if (isDevChannel() || isTestChannel()) View.VISIBLE else View.GONE
        b.llContinue.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            LoginCodeEmailActivity.Launcher.start(this)
        }
        b.llContinueWithGoogle.setOnClickListener { if (!ClickGuard.isFastClick()) signInWithGoogle() }
        b.llContinueWithGithub.setOnClickListener { if (!ClickGuard.isFastClick()) signInWithGithub() }
        b.signInWithAppleButton.setUpSignInWithAppleOnClick(
            supportFragmentManager,
            SignInWithAppleConfiguration(packageName, app.config.AppConfig.host + "/user/social-login/apple", "name email"),
            object : SignInWithAppleCallback {
                override fun onSignInWithAppleSuccess(authorizationCode: String) {
                    socialLogin { UserApiManager.INSTANCE.miroAppleLogin(mapOf("code" to authorizationCode), it, this@WelcomeMiroMindActivity) }
                }

                override fun onSignInWithAppleFailure(error: Throwable) {
                    showToast(getString(R.string.common_tip_load_failed))
                }

                override fun onSignInWithAppleCancel() {}
            })
        b.includePrivacy.tvPrivacy.setOnClickListener {
            WebViewActivity.WebLauncher.start(this, AppConfig.privacyUrl)
        }
        b.includePrivacy.tvTerm.setOnClickListener {
            WebViewActivity.WebLauncher.start(this, AppConfig.termsUrl)
        }
    }

    private fun signInWithGoogle() {
        if (!isCheckNetworkToast()) return
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()
        startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, REQUEST_GOOGLE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_GOOGLE) return
        try {
            val idToken = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)?.idToken
            if (!idToken.isNullOrEmpty()) {
                socialLogin { UserApiManager.INSTANCE.miroGoogleLogin(mapOf("idToken" to idToken), it, this) }
            }
        } catch (e: ApiException) {
            showToast(getString(R.string.common_tip_load_failed))
        }
    }

    /** Asks the server for GitHub's authorization page and opens it; onResume exchanges its state. */
    private fun signInWithGithub() {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        ApiManager.INSTANCE.miroGithubGetAuth(emptyMap(), object : ApiCallback<BaseDataBean<MiroGithubAuthorizeResp>>() {
            override fun onSuccess(t: BaseDataBean<MiroGithubAuthorizeResp>) {
                dismissLoadingDialog()
                val url = t.data?.authorizeUrl ?: return
                githubState = Uri.parse(url).getQueryParameter("state")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToast(e.getFailedMsg() ?: getString(R.string.common_tip_load_failed))
            }
        }, this)
    }

    override fun onResume() {
        super.onResume()
        val state = githubState ?: return
        githubState = null
        socialLogin { ApiManager.INSTANCE.miroGithubLogin(mapOf("state" to state), it as ApiCallback<BaseDataBean<MiroLoginResp>>, this) }
    }

    /** Runs one social sign-in request; on success saves the session like the e-mail sign-in. */
    private fun socialLogin(request: (ApiCallback<BaseDataBean<MiroLoginResp>?>) -> Unit) {
        showLoadingDialog()
        request(object : ApiCallback<BaseDataBean<MiroLoginResp>?>() {
            override fun onSuccess(t: BaseDataBean<MiroLoginResp>?) {
                dismissLoadingDialog()
                t?.data?.let {
                    AccountManager.get().saveMiroLoginResponse(it)
                    EventTracker.log(ActionEvent.EventCode.CODE_USER_DID_LOGIN)
                    finish()
                }
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToast(e.getFailedMsg() ?: getString(R.string.common_tip_load_failed))
            }
        })
    }

    companion object {
        private const val REQUEST_GOOGLE = 9001
    }
}
