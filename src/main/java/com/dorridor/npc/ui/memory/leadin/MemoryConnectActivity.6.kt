package com.dorridor.npc.ui.memory.leadin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.core.UserHelper
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.DeviceTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.PopupDialog
import com.dorridor.npc.weight.textView.LinkMovementHelper
import databinding.MemoryConnectBinding
import app.adapter.BaseModuleAdapter
import app.data.AuthConnectAccount
import replytype.AccountSourceType
import memoryauth.MemoryAuthType
import delegate.LazyDelegate
import io.realm.RealmResults

class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {
    private var authStatus: Boolean = false
    private var authCodeOrigin: String = ""
    private lateinit var mMemoryAuthType: MemoryAuthType
    private var authApps: RealmResults<DBMemoryAuthApp>? = null
    private var isConnecting = false
    private var aiAssistant: DBAiAssistant? = null
    private var anchorView: View? = null

    private var accountAdapter: BaseModuleAdapter<AuthConnectAccount>? = null
    private var accountList: MutableList<AuthConnectAccount> = mutableListOf()

    private var month = 0

    private val tag: String

    private val requestCode: Int

    private val primaryDelegate: LazyDelegate

    private val secondaryDelegate: LazyDelegate

    private val signInRequestCode: Int

    private val calendarSignInRequestCode: Int

    private val gmailAppName: String

    private val confluenceAppName: String

    private val googleCalendarAppName: String

    private val authRequestCode: Int

    companion object Launcher {
        fun start(
            context: Context,
            authType: Int,
            oldAuthStatus: Boolean = false,
            isHideOpenLinkApp: Boolean = false
        ) {
            // The extras are keyed by these string literals, so the reading side must use the same
            // keys.
            val intent = Intent(context, MemoryConnectActivity::class.java).apply {
                putExtra("EXTRAS_AUTH_TYPE", authType)
                putExtra("EXTRAS_AUTH_STATUS", oldAuthStatus)
                putExtra("EXTRAS_IS_HIDE_OPEN_LINK_APP", isHideOpenLinkApp)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The signed-in account's server auth code is stored under the Google Calendar app name. The
     * code may be null and is passed on unchanged.
     */
    fun handleSignInResultWithDefaultApp(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            val authCode = account.serverAuthCode
            Logger.d(
                tag,
                "handleSignInResult: email:${account.email}"
            )
            saveAuthCode(authCode, googleCalendarAppName)
        } catch (e: ApiException) {
            Logger.e(tag, "handleSignInResult ERROR: ", e)
            showToast(e.message)
        }
    }

    /**
     * This is the same flow as the default-app handler, but the auth code is stored under the
     * Gmail app name.
     */
    fun handleSignInResultWithAltApp(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            val authCode = account.serverAuthCode
            Logger.d(
                tag,
                "handleSignInResult: email:${account.email}"
            )
            saveAuthCode(authCode, gmailAppName)
        } catch (e: ApiException) {
            Logger.e(tag, "handleSignInResult ERROR: ", e)
            showToast(e.message)
        }
    }

    fun setupAdapter() {
        anchorView = LayoutInflater.from(this).inflate(R.layout.layout_auth_connect_account_footer, null)
        anchorView!!.visibility = false.setGone()
        anchorView!!.setOnClickListener { onAuthButtonClick(it) }

        accountAdapter = object : BaseModuleAdapter<AuthConnectAccount>(R.layout.item_auth_connect_account) {
            override fun mConvert(holder: BaseViewHolder, item: AuthConnectAccount, position: Int) {
                // The divider is hidden only on the last row, and only while the footer is not
                // visible, so the footer never sits under a doubled line.
                holder.setGone(
                    R.id.view_bottom_line,
                    position == accountAdapter?.data?.lastIndex && anchorView?.visibility != View.VISIBLE
                )

                val ivAvatar = holder.getView<CombineImageLayout>(R.id.iv_head)
                val flDevice = holder.getView<ViewGroup>(R.id.fl_device)

                // System-calendar entries show a device icon instead of the avatar.
                val isDeviceItem = item.mailType == AccountSourceType.SYSTEM_CALENDAR.typeCode

                if (isDeviceItem) {
                    ivAvatar.visibility = View.GONE
                    flDevice.visibility = View.VISIBLE
                } else {
                    ivAvatar.visibility = View.VISIBLE
                    flDevice.visibility = View.GONE
                }

                if (!item.headImgUrl.isNullOrEmpty()) {
                    ivAvatar.setAuth(true)
                }
                ivAvatar.setUrls(UrlBean(item.headImgUrl, item.name))

                if (AccountSourceType.isPhoneNumberType(item.mailType)) {
                    val mailaddress = item.mailaddress ?: return
                    // The plus prefix is ensured before formatting so the number is parsed with
                    // its country code.
                    val withCountry = MessageTextUtils.ensurePlusPrefix(mailaddress)
                    val formattedPhone = MessageTextUtils.formatPhoneNumber(this@MemoryConnectActivity, withCountry)
                    holder.setText(R.id.tv_content, formattedPhone)
                } else {
                    holder.setText(R.id.tv_content, item.mailaddress)
                }

                holder.setText(R.id.tv_name, item.name)

                holder.getView<LinearLayout>(R.id.ll_del).apply {
                    visibility = (mMemoryAuthType != MemoryAuthType.TITA).setGone()
                    setOnClickListener {
                        SwipeMenuView.getViewCache()?.closeMenu()
                        // The click runs after the swipe menu is told to close. The isDestroy
                        // check covers the activity ending during the 300 ms delay.
                        postDelayed({
                            if (!isDestroy()) {
                                addAccount(item)
                            }
                        }, 300)
                    }
                }

                holder.getView<LinearLayout>(R.id.ll_more).apply {
                    visibility = (mMemoryAuthType != MemoryAuthType.TITA).setGone()
                    setOnClickListener {
                        // Repeated taps are ignored so that only one bottom menu opens.
                        if (ClickGuard.isFastClick()) {
                            return@setOnClickListener
                        }
                        BaseBottomMenuDialog.Builder(this@MemoryConnectActivity)
                            .setMenu1(getString(R.string.memory_unconnect)).setMenu1TextColor(R.color.common_btn_red)
                            .setMenu1Unit { addAccount(item) }.create().show()
                    }
                }

                // The "current" label appears only for system-calendar accounts whose id equals
                // this device's id.
                holder.setGone(
                    R.id.tv_current,
                    mMemoryAuthType != MemoryAuthType.CALENDAR_SYSTEM ||
                        item.id != UserHelper.getDeviceId(App.getInstance())
                )

                if (mMemoryAuthType == MemoryAuthType.CALENDAR_SYSTEM) {
                    // A missing device type is treated as type 1.
                    val deviceTypeEnum = DeviceTypeEnum.getTypeEnum(item.deviceType ?: 1)
                    holder.setImageResource(R.id.iv_device, deviceTypeEnum.getDeviceIconResId())
                }
            }
        }

        // Only these five types get the footer. For other types the anchor view is never attached,
        // even though it is still inflated.
        if (mMemoryAuthType in listOf(
                                MemoryAuthType.GMAIL,
                                MemoryAuthType.OUTLOOK,
                                MemoryAuthType.OUTLOOK_CALENDAR,
                                MemoryAuthType.ZOOM_CALENDAR,
                                MemoryAuthType.GOOGLE_CALENDAR
                            )
        ) {
            accountAdapter?.addFooterView(anchorView!!)
        }

        binding!!.rvAccount.apply {
            layoutManager = LinearLayoutManager(this@MemoryConnectActivity)
            // With no item animator, rebinding a row does not play a change animation.
            itemAnimator = null
            adapter = accountAdapter
        }
    }

    /**
     * Shows the outcome of an authorization. A false authStatus only shows a failure toast. A true
     * authStatus either shows an inactive-account popup, opens the type-specific dialog, or shows
     * a success toast.
     */
    fun handleAuthStatus() {
        if (authStatus) {
            // Branches are grouped by the ordinal of MemoryAuthType
            when (mMemoryAuthType.ordinal) {
                3, 4 -> {
                    PopupDialog(
                        this@MemoryConnectActivity,
                        binding!!.llRoot
                    ).show(
                        null,
                        0,
                        title = getString(R.string.authorization_email_inactive),
                        confirmText = getString(R.string.common_okay),
                        cancelText = null,
                        autoDismiss = true,
                        onClickCall = {}
                    )
                    return
                }
                5, 6, 7, 12, 13, 14 -> {
                    PopupDialog(
                        this@MemoryConnectActivity,
                        binding!!.llRoot
                    ).show(
                        null,
                        0,
                        title = getString(R.string.authorization_messenger_inactive),
                        confirmText = getString(R.string.common_okay),
                        cancelText = null,
                        autoDismiss = true,
                        onClickCall = {}
                    )
                    return
                }
                // These types fall through to the dialog below. Every other branch returns before
                // reaching it.
                18, 19, 20, 21, 22 -> {
                }
                else -> {
                    showToastSuccess(R.string.memory_connected)
                    // The result is set and the screen closed only when the feature flag is on.
                    // Otherwise the user stays here after the success toast.
                    if (getFeatureEnabled()) {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }
                    return
                }
            }
            getDialog().showForAuthType(mMemoryAuthType, authCodeOrigin)
        } else {
            showToast(getString(R.string.toast_failed))
        }
    }

    fun setupPrivacyText() {
        val builder = SpannableStringBuilder(binding!!.tvAgreement.text)
        val textPrivacyURL =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.WebLauncher.start(
                        this@MemoryConnectActivity,
                        AppConfig.privacyUrl,
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        ContextCompat.getColor(this@MemoryConnectActivity, R.color.token_Text_Secondary)
                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                }
            }
        val privacyTrack = getString(R.string.privacy_policy)
        val start = binding!!.tvAgreement.text.indexOf(privacyTrack)
        // The span is applied only when the phrase lies wholly inside the builder. For example,
        // with a 40-character text and a 14-character phrase found at 30, the end of 44 exceeds
        // the length and no span is set.
        if (start > -1 && builder.length > start && builder.length >= start + privacyTrack.length) {
            builder.setSpan(
                textPrivacyURL,
                start,
                start + privacyTrack.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        val textTerms =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.WebLauncher.start(
                        this@MemoryConnectActivity,
                        AppConfig.termsUrl,
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        ContextCompat.getColor(this@MemoryConnectActivity, R.color.token_Text_Secondary)
                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                }
            }

        val termsTrace = getString(R.string.privacy_terms_of_service)
        val startIndexTrace = binding!!.tvAgreement.text.indexOf(termsTrace)
        // If the terms phrase is missing or does not fit, the method returns before the builder is
        // assigned. In that case neither span reaches the view.
        if (startIndexTrace == -1 || startIndexTrace + termsTrace.length > builder.length) {
            return
        }
        builder.setSpan(
            textTerms,
            startIndexTrace,
            startIndexTrace + termsTrace.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding!!.tvAgreement.text = builder

        // Clickable spans only receive taps when the TextView has a movement method set.
        binding!!.tvAgreement.movementMethod = LinkMovementHelper.getInstance()
    }
}
