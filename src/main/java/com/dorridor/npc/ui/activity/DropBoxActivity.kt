/*
 * Lets the user connect or disconnect a Dropbox account and shows whether one is linked. On first
 * creation it adds tappable links to the agreement text and asks the server for the link status.
 * The connect button starts Dropbox's PKCE authorization. When the activity resumes with a stored
 * token or a pending authorization, it reads the credential held by the Dropbox Auth helper, looks
 * up the account id on an IO thread and posts everything to the server to bind it. A successful
 * bind saves the access token under dropbox_access_token; disconnect asks for confirmation,
 * unbinds on the server and blanks that setting.
 */
package com.dorridor.npc.ui.activity

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.dropbox.DropBoxBean
import com.dorridor.npc.entity.dropbox.DropBoxStatus
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.weight.pop.PopupDialog
import com.dorridor.npc.weight.textView.LinkMovementHelper
import app.binding.ActivityDropboxBinding
import loading.showLoadingDialogDefaults
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.dropbox.core.DbxException
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig

class DropBoxActivity : BaseActivityBinding<ActivityDropboxBinding>() {

    /**
     * Holds the disconnect confirmation while it is open. A non-null value blocks another dialog
     * from being created, and every close path sets it back to null.
     */
    private var popup: PopupDialog? = null

    /**
     * Dropbox app key, used to start authorization and also sent to the server with each bind
     * request.
     */
    private val clientId = AppConfig.channelKey
    private val redirectUrl =
        "https://gateway.example/assistant/dropbox/web/oauth2/code"

    /**
     * Set when connect is tapped, so onResume tries binding on return even though no token has
     * been stored locally yet. Cleared when the account is disconnected.
     */
    private var authorizing = false
    /**
     * True until afterCreate has run once. Both afterCreate's one-time setup and onResume's
     * binding check it.
     */
    private var initialized = true

    override fun initBinding() {
        setBinding(ActivityDropboxBinding.inflate(layoutInflater))
    }

    override fun afterCreate() {
        // Keeps the view, data and listener setup to a single run even if afterCreate is called
        // again.
        if (initialized) {
            initView()
            initData()
            bindClickListeners()
            initialized = false
        }
    }

    override fun onResume() {
        super.onResume()
        // A nonempty stored token means a bind succeeded earlier, so every later resume tries
        // binding again.
        val accessToken = DBManager.getSetting("dropbox_access_token")

        // Binding only runs once initialized is false, that is after afterCreate's setup; while it
        // is still true this branch changes nothing.
        if (!accessToken.isNullOrEmpty() || authorizing) {
            if (initialized) {
                initialized = true
            } else {
                // Called once now and once a second later. Each call binds only if the Dropbox
                // helper already holds a token, so when it holds one both times the server gets
                // two bind requests.
                bindSavedDropBoxAccount()
                // delay 1s
                getBinding()!!.tvAgreement.postDelayed({
                    bindSavedDropBoxAccount()
                }, 1000)
            }
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        showLoadingDialogDefaults()
        // A loading dialog covers the request and is dismissed on both outcomes. A failure leaves
        // the status views untouched.
        ApiManager.INSTANCE.getDropBoxStatus(object : ApiCallback<BaseDataBean<DropBoxStatus>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }

            override fun onSuccess(data: BaseDataBean<DropBoxStatus>) {
                dismissLoadingDialog()
                // Null data, or a connected flag that is not true, counts as disconnected, so the
                // red status and the connect button are shown.
                if (data.data?.connected == true) {
                    getBinding()!!.apply {
                        tvDisconnect.visibility = View.VISIBLE
                        ivDropboxStatus.setImageResource(R.drawable.dropbox_status_green)
                        tvDropboxStatus.text = getString(R.string.memory_connected)
                        tvConnect.visibility = View.GONE
                    }
                } else {
                    getBinding()!!.apply {
                        tvDisconnect.visibility = View.GONE
                        tvConnect.visibility = View.VISIBLE
                        tvDropboxStatus.text = getString(R.string.memory_unconnect_status)
                        ivDropboxStatus.setImageResource(R.drawable.dropbox_status_red)
                    }
                }
            }
        })
    }

    fun bindClickListeners() {
        getBinding()!!.apply {
            llBack.setOnClickListener { finish() }
            ivBack.setOnClickListener { finish() }

            // Starts the PKCE flow with read-only scopes for account info and file content and
            // metadata. The bind itself happens later, from onResume, once the user returns.
            tvConnect.setOnClickListener {
                authorizing = true
                com.dropbox.core.android.Auth.startOAuth2PKCE(
                    this@DropBoxActivity,
                    clientId,
                    DbxRequestConfig.newBuilder("dropbox/java-tutorial").build(),
                    DbxHost.DEFAULT,
                    listOf(
                        "account_info.read",
                        "files.content.read",
                        "files.metadata.read"
                    )
                )
            }

            tvDisconnect.setOnClickListener {
                // Taps while a dialog exists are ignored, so only one confirmation can be open at
                // a time.
                if (popup == null) {
                    popup = PopupDialog(
                        this@DropBoxActivity,
                        rootLayout
                    )
                    popup?.showConfirmDialog(
                        content = getString(
                            R.string.dropbox_disconnect_confirm,
                            getString(R.string.apps_dropbox)
                        ),
                        confirmText = getString(R.string.common_btn_ok),
                        cancelText = getString(R.string.common_btn_cancel),
                        // the popup is closed once unbinding succeeds
                        keepOnConfirm = true,
                        okFun = {
                            ApiManager.INSTANCE.unBindDropBox(object : ApiCallback<BaseBean>() {
                                override fun onFailed(e: Throwable) {

                                }

                                // Resets the views to the disconnected state, the same changes
                                // initData makes when the server reports no connection.
                                override fun onSuccess(data: BaseBean) {
                                    popup?.dismiss()
                                    popup = null
                                    this@DropBoxActivity.getBinding()!!.apply {
                                        tvConnect.visibility = View.VISIBLE
                                        ivDropboxStatus.setImageResource(R.drawable.dropbox_status_red)
                                        tvDropboxStatus.text = getString(R.string.memory_unconnect_status)
                                        tvDisconnect.visibility = View.GONE
                                    }
                                    // An empty string is enough, because onResume treats null and
                                    // empty alike as no token. Clearing authorizing stops onResume
                                    // from binding the library's old token again.
                                    DBManager.addOrUpdateSetting("dropbox_access_token", "")
                                    authorizing = false
                                }
                            }, this@DropBoxActivity)

                        }, cancelFun = {
                            popup?.dismiss()
                            popup = null
                        })
                }
            }
        }
    }

    private fun initView() {
        getBinding()!!.apply {
            // The spans are set on a copy of the current text and only take effect once that copy
            // is written back to the view.
            val spannedString = SpannableStringBuilder(tvAgreement.text)

            val clickablePrivacy = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.WebLauncher.start(
                        this@DropBoxActivity,
                        AppConfig.getPrivacyUrl()
                    )
                }

                // Only the link colour is set here, so the default underline of a clickable span
                // is not drawn.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@DropBoxActivity, R.color.base_color)
                }
            }

            val privacyString = getString(R.string.privacy_policy)
            // indexOf finds the first occurrence of the phrase, and the bounds check makes sure
            // the whole phrase fits. For example, a 14-character phrase at index 20 in a
            // 40-character text spans 20 to 34.
            val privacyIndex = tvAgreement.text.indexOf(privacyString)
            if (privacyIndex > -1 && spannedString.length > privacyIndex && spannedString.length >= privacyIndex + privacyString.length) {
                spannedString.setSpan(
                    clickablePrivacy,
                    privacyIndex,
                    privacyIndex + privacyString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val clickableTerms = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.WebLauncher.start(
                        this@DropBoxActivity,
                        AppConfig.getTermsUrl()
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@DropBoxActivity, R.color.base_color)
                }
            }
            val termsString = getString(R.string.privacy_terms_of_service)
            val termsIndex = tvAgreement.text.indexOf(termsString)
            // Same search and bounds check, this time for the terms phrase.
            if (termsIndex != -1 && spannedString.length >= termsIndex + termsString.length) {
                spannedString.setSpan(
                    clickableTerms,
                    termsIndex,
                    termsIndex + termsString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Writing the text back and installing the movement method, which makes the spans
                // respond to taps, both happen only inside this branch.
                tvAgreement.text = spannedString
                tvAgreement.movementMethod =
                    LinkMovementHelper.getInstance()
            }
        }
    }

    /**
     * Reads the token and credential that the Dropbox Auth helper kept from the last
     * authorization. If either is missing, nothing happens.
     */
    fun bindSavedDropBoxAccount() {
        val dbxAuth = com.dropbox.core.android.Auth
        val accessToken = dbxAuth.getOAuth2Token()
        if (!accessToken.isNullOrEmpty()) {
            val dbxCredential = dbxAuth.getDbxCredential()
            if (dbxCredential != null) {
                val refreshToken = dbxCredential.refreshToken
                // expiresAt is an epoch time in milliseconds; the seconds left until then are sent
                // as expiresInSeconds.
                val expiresAt = (dbxCredential.expiresAt - System.currentTimeMillis()) / 1000
                val scope = dbxAuth.getScope()
                val userId = dbxAuth.getUid()

                // The account id lookup runs on an IO thread. The result is observed on the main
                // thread because bindDropBoxAccount's callback updates views. A failure is only
                // logged.
                fetchAccessTokenAsync(accessToken)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ accountId ->
                        bindDropBoxAccount(
                            accessToken,
                            refreshToken,
                            expiresAt,
                            this@DropBoxActivity,
                            scope,
                            accountId
                        )
                    }, { e -> logAccountIdError(e) })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open confirmation so it does not outlive the activity.
        popup?.dismiss()
        popup = null
    }

    /**
     * Nothing runs until something subscribes; the Dropbox network call then executes on the IO
     * scheduler.
     */
    fun fetchAccessTokenAsync(accessToken: String): Single<String> {
        return Single.fromCallable { fetchAccessToken(accessToken) }
            .subscribeOn(Schedulers.io())
    }

    companion object {

        /**
         * Returns the account id of the token's owner by calling the users current-account
         * endpoint with the given token. A DbxException thrown here reaches the Single's error
         * handler.
         */
        @Throws(DbxException::class)
        private fun fetchAccessToken(accessToken: String): String =
            com.dropbox.core.v2.DbxClientV2(
                DbxRequestConfig.newBuilder("dropbox/java-tutorial").build(),
                accessToken
            ).users().currentAccount.accountId

        /**
         * Sends the tokens, remaining lifetime, scope, account id and app key to the server. The
         * activity is passed in explicitly because the companion has no receiver of its own.
         */
        private fun bindDropBoxAccount(
            accessToken: String,
            refreshToken: String?,
            expiresAt: Long,
            that: DropBoxActivity,
            scope: String?,
            userId: String
        ) {
            Logger.info("Account ID:", userId)
            val reqData = DropBoxBean().apply {
                this.accessToken = accessToken
                this.refreshToken = refreshToken
                try {
                    this.expiresInSeconds = expiresAt
                } catch (e: Exception) {
                    Logger.warn("DropboxActivity", "expiresAt.toInt() error")
                }
                this.accountId = userId
                this.clientId = that.clientId
                this.scope = scope
            }
            // On success, shows the connected state and saves the access token locally, which
            // makes every later resume of this activity try binding again.
            ApiManager.INSTANCE.bindDropBox(reqData, object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                }

                override fun onSuccess(data: BaseBean) {
                    that.getBinding()!!.apply {
                        tvDisconnect.visibility = View.VISIBLE
                        ivDropboxStatus.setImageResource(R.drawable.dropbox_status_green)
                        tvDropboxStatus.text = that.getString(R.string.memory_connected)
                        tvConnect.visibility = View.GONE
                    }
                    DBManager.addOrUpdateSetting("dropbox_access_token", accessToken)
                }
            }, that)
        }

        private fun logAccountIdError(e: Throwable) {
            // Lookup failures end here: the views keep whatever state they showed before.
            Logger.error("Error", "Failed to fetch account ID", e)
        }
    }
}
