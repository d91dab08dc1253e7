package com.dorridor.npc.ui.memory.leadin

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.memory.dialog.ChannelConnectDialog
import com.dorridor.npc.ui.memory.util.MemoryCacheManager
import app.binding.MemoryConnectBinding
import io.realm.RealmResults
import jl.AccountSourceType
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialog
import sl.MemoryAuthType
import app.data.AuthConnectAccount
import app.dialog.ConnectTipDialog
import app.dialog.GoitTipDialog
import app.dialog2.CommonDialog
import analytics.AgentTracker

/**
 * Screen that connects and disconnects one memory source, chosen by mMemoryAuthType.
 */
class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {

    private var authApps: RealmResults<DBMemoryAuthApp>? = null

    private var authStatus: Boolean = false

    private var accountAdapter: BaseModuleAdapter<AuthConnectAccount>? = null

    private var accountList: MutableList<AuthConnectAccount>? = null

    private val outlookAppName: String = "office365_outlook"

    private val confluenceAppName: String = "confluence"
    private val outlookCalendarAppName: String = "office365_calendar"
    private val calendlyAppName: String = "calendly"
    private val agreementUrl: String = ""

    private val logTag: String = "MemoryConnectActivity"

    private val iconResId: Int = R.drawable.memory_app_default

    private val signInRequestCode: Int = 1

    private var aiAssistant: DBAiAssistant? = null
    /**
     * Set before use; any method here that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMemoryAuthType: MemoryAuthType

    /**
     * Each connect method passes a fixed app name and a different opener. The name passed, not the
     * method name, decides which app is authorised.
     */
    fun connectContactsApp() {
        launchAppAuth(confluenceAppName) { it ->
            openAuthUrl2(it, this)
        }
    }

    fun connectMailApp() {
        launchAppAuth(outlookAppName) { it ->
            openExternalAuthUrl(it, this)
        }
    }

    fun connectNotesApp() {
        launchAppAuth(calendlyAppName) { it ->
            openWebAuthUrl(it, this)
        }
    }

    fun connectCalendarApp() {
        launchAppAuth(outlookCalendarAppName) { it ->
            openOAuthUrl(it, this)
        }
    }

    fun connectSlackApp() {
        launchAppAuth(ChannelTypeEnum.SLACK.appName) { it ->
            openSecondaryAuthUrl(it, this)
        }
    }

    fun loadAuthApps() {
        setupAdapter()
        // accountList is created once and kept, so repeated calls extend the same list.
        if (accountList == null) {
            accountList = mutableListOf()
        }
        // The device id doubles as the account id of the local calendar entry, so the duplicate
        // check below depends on it staying the same across calls.
        val deviceId = DeviceIdProvider.getDeviceId(App.getContext())
        val appNpcName = Build.MODEL
        val androidVersion = "Android ${Build.VERSION.RELEASE}"
        // The local device calendar is listed first, once
        if (accountList?.none { it.id == deviceId } == true) {
            accountList?.add(
                0,
                AuthConnectAccount(
                    id = deviceId,
                    name = appNpcName,
                    system = androidVersion,
                    sourceType = AccountSourceType.SYSTEM_CALENDAR.typeCode
                )
            )
        }
        accountAdapter?.setList(accountList)
        if (!accountList.isNullOrEmpty()) {
            binding!!.llConnectedAccount.visibility = setGone(true)
        } else {
            binding!!.llConnectedAccount.visibility = setGone(false)
        }
    }

    fun connectToApp(appName: String, accountId: String, callback: (Boolean) -> Unit) {
        showLoadingDialog()
        // Despite the method name, this asks the server to unbind accountId from appName. The
        // callback gets true only after the server accepts, and false on failure.
        ApiManager.INSTANCE.authUnBind(appName, accountId, object : ApiCallback<BaseBean>() {
            override fun onSuccess(response: BaseBean) {
                if (mMemoryAuthType == MemoryAuthType.TELEGRAM) {
                    // Telegram keeps the loading dialog up a little longer
                    window.decorView.postDelayed({
                        // The dismiss runs one second later, so it checks isDestroy first to avoid
                        // touching a finished activity.
                        if (!isDestroy) {
                            dismissLoadingDialog()
                        }
                    }, 1000)
                } else {
                    dismissLoadingDialog()
                }
                // For these account-based types, only the matching account leaves accountList, and
                // syncing stays on while any account remains. All other types switch syncing off
                // outright.
                if (mMemoryAuthType == MemoryAuthType.GMAIL
                    || mMemoryAuthType == MemoryAuthType.OUTLOOK
                    || mMemoryAuthType == MemoryAuthType.GOOGLE_CALENDAR
                    || mMemoryAuthType == MemoryAuthType.OUTLOOK_CALENDAR
                    || mMemoryAuthType == MemoryAuthType.CALENDLY
                    || mMemoryAuthType == MemoryAuthType.ZOOM_CALENDAR
                ) {
                    // An accountId not in the list removes nothing, but the sync state and auth
                    // status are still refreshed.
                    val removeAccount = accountList?.firstOrNull { it.id == accountId }
                    if (removeAccount != null) {
                        accountList?.remove(removeAccount)
                    }
                    setSyncing(!accountList.isNullOrEmpty())
                    refreshAuthStatus()
                } else {
                    setSyncing(false)
                }

                // Disconnect is tracked by the localized title string, while connect is tracked by
                // appName.
                AgentTracker.trackAppsDisconnect(getString(mMemoryAuthType.titleResId))

                callback(true)

                showToastSuccess(R.string.third_app_disconnected)
                // These channels hold one connection, so the connected-account section is hidden
                // entirely after unbinding.
                if (mMemoryAuthType == MemoryAuthType.SLACK ||
                    mMemoryAuthType == MemoryAuthType.WHATSAPP ||
                    mMemoryAuthType == MemoryAuthType.TELEGRAM ||
                    mMemoryAuthType == MemoryAuthType.NOTION ||
                    mMemoryAuthType == MemoryAuthType.DROPBOX
                ) {
                    binding!!.llConnectedAccount.visibility = View.GONE
                }
                resetPermissionState()
            }

            override fun onFailed(throwable: Throwable) {
                dismissLoadingDialog()
                showToastFailed(throwable)
                callback(false)
            }
        }, this)
    }

    fun bindDeepSeek() {
        // When the network check fails, this returns before any loading dialog is shown.
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.deepSeekBind(
            mMemoryAuthType.appName,
            LinkedHashMap(),
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(response: JSONObjectRespBean) {
                    dismissLoadingDialog()
                    onDeepSeekBound()
                }

                override fun onFailed(throwable: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(throwable)
                }
            },
            this
        )
    }

    /**
     * Returns with no action or message when the needed runtime permission is missing. Only
     * SYSTEM_CALENDAR and CONTACTS need one; other types pass the check but do nothing below.
     */
    fun checkPermissionsAndConnect() {
        val permission = when (mMemoryAuthType) {
            MemoryAuthType.SYSTEM_CALENDAR -> Manifest.permission.READ_CALENDAR
            MemoryAuthType.CONTACTS -> Manifest.permission.READ_CONTACTS
            else -> null
        }

        if (permission != null && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        when (mMemoryAuthType) {
            MemoryAuthType.SYSTEM_CALENDAR -> bindSystemCalendar2()
            MemoryAuthType.CONTACTS -> {
                MemoryCacheManager.getInstance().scanContacts()
                showToastSuccess(R.string.memory_connected)
                // The screen closes with RESULT_OK only when getFeatureEnabled() is true;
                // otherwise it stays open after the toast.
                if (getFeatureEnabled()) {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
            else -> {}
        }
    }

    fun bindSystemCalendar2() {
        if (!isCheckNetworkToast(true)) {
            return
        }
        ApiManager.INSTANCE.bindSystemCalendar(object : ApiCallback<BaseBean>() {
            override fun onSuccess(data: BaseBean) {
                dismissLoadingDialog()
                showToastSuccess(R.string.memory_connected)
                MemoryCacheManager.getInstance().scanCalenderSources()
                onSyncRequested()
                // The screen closes with RESULT_OK only once isConnectionReady() holds; the scan
                // and sync request run either way.
                if (isConnectionReady()) {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }

            override fun onFailed(throwable: Throwable) {
                dismissLoadingDialog()
                showToastFailed(throwable)
            }
        }, this@MemoryConnectActivity)
    }

    fun showTelegramDialog() {
        ChannelConnectDialog(this)
            .show(ChannelTypeEnum.TELEGRAM)
    }

    fun showChatGptDialog() {
        ChannelConnectDialog(this).show(ChannelTypeEnum.CHATGPT) { workspaceId ->
            onWorkspaceResult(workspaceId, this)
        }
    }

    fun showEmailIssueDialog() {
        // dialog is assigned only after build returns, so the onBinding lambda dismisses this same
        // instance.
        var dialog: Dialog? = null
        CommonDialog.Builder(this).setCancelable(false)
            .createView(R.layout.ms_dialog_alert_new_vertical)
            .apply(
                title = getString(R.string.memory_email_connection_issue_title),
                message = getString(mMemoryAuthType.issueTipsResId),
                buttonOk = getString(R.string.broadcast_got_it),
                buttonCancel = null,
                onBinding = { dialog?.dismiss() }
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build().also { dialog = it }
            ?.show()
    }

    fun saveAuthCode(authCode: String?, appName: String) {
        // A null or empty code is ignored, with no request and no message.
        if (!authCode.isNullOrEmpty()) {
            val params = mutableMapOf<String, Any?>()
            params["code"] = authCode
            showLoadingDialog()
            ApiManager.INSTANCE.authSaveCode(
                appName,
                params,
                EmailAuthCallback(appName, this),
                this
            )
        }
    }

    fun onPermissionGranted() {
        setAuthUpdated(true)
        refreshAppList()
        showConnectedAccount()
        AgentTracker.trackAppsConnect(mMemoryAuthType.appName)
        // Only DEEPSEEK and CHATGPT show a follow-up dialog; other types end after the refresh and
        // tracking above.
        when (mMemoryAuthType) {
            MemoryAuthType.DEEPSEEK -> {
                GoitTipDialog(this).show(
                    getString(R.string.memory_connected),
                    R.drawable.ic_deepseek_connected,
                    getString(R.string.deepseek_connect_success_hint),
                    getString(R.string.deepseek_go_to_chat),
                    true, {
                        copyDeepSeekName()
                    })
            }

            MemoryAuthType.CHATGPT -> {
                ConnectTipDialog(this).show(
                    getString(R.string.memory_connected),
                    R.drawable.ic_deepseek_connected,
                    getString(R.string.chatgpt_connect_connection_success),
                    getString(R.string.deepseek_go_to_chat),
                    getString(R.string.chatgpt_connect_connection_troubleshoot),
                    true, {
                        copyChatGptName()
                    })
            }

            else -> {
            }
        }
    }

    fun setAuthUpdated(updated: Boolean) {
        authStatus = updated
        refreshAppList()
    }

    fun signOutGoogle() {
        // Sign-out is requested only when an account is signed in, and skipped if
        // buildSignInClient returns null.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            buildSignInClient()?.signOut()
        }
    }

    companion object Launcher {
        /**
         * The extras are stored under these fixed keys, so the reading side must use the same
         * strings and types.
         */
        fun start(context: Context, authType: Int, oldAuthStatus: Boolean = false, isHideOpenLinkApp: Boolean = false) {
            val intent = Intent(context, MemoryConnectActivity::class.java).apply {
                putExtra("EXTRAS_AUTH_TYPE", authType)
                putExtra("EXTRAS_AUTH_STATUS", oldAuthStatus)
                putExtra("EXTRAS_IS_HIDE_OPEN_LINK_APP", isHideOpenLinkApp)
            }
            context.startActivity(intent)
        }
    }
}
