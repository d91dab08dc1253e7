package com.dorridor.npc.ui.memory.leadin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import auth.MemoryAuthType
import app.blocklist.SelectRoomDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.memory.dialog.DriveAuthDialog
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.pop.PopupDialog
import databinding.MemoryConnectBinding
import guide.FirstGuideDialog
import io.realm.RealmResults
import loading.showLoadingDialog

class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {

    /**
     * The dialogs are built on first use, after the activity exists, and then reused for its
     * lifetime.
     */
    private val dialog: Lazy<DriveAuthDialog> =
        lazy { DriveAuthDialog(this) }

    /**
     * This must be set before onResume runs with connected true, or reading it throws.
     */
    private lateinit var mMemoryAuthType: MemoryAuthType
    private var isConnecting: Boolean = false
    private var isPolling: Boolean = false
    private val authHelper: Lazy<FirstGuideDialog> = lazy { FirstGuideDialog(this) }
    private var aiAssistant: DBAiAssistant? = null

    private var connected: Boolean = false
    private var pendingPermissions: List<String>? = null
    private val authorizationPending: Lazy<Boolean> = lazy { false }

    private val dialogScope: Lazy<SelectRoomDialog> = lazy { SelectRoomDialog(this) }
    private var authApps: RealmResults<DBMemoryAuthApp>? = null

    private fun getFeatureEnabled(): Boolean {
        // authorizationPending is initialised to false and never reassigned, so this always
        // returns false.
        return authorizationPending.value
    }


    override fun onResume() {
        super.onResume()
        checkDissolved()
        if (isConnecting) {
            // The flag is cleared before refreshing so returning to the screen refreshes auth
            // state once per connect attempt.
            isConnecting = false
            refreshAuthState()
        }
        if (connected) {
            when (mMemoryAuthType) {
                MemoryAuthType.WEB_DIGEST, MemoryAuthType.WHATSAPP -> checkEmailAuthStatus(
                    refresh = mMemoryAuthType == MemoryAuthType.WEB_DIGEST
                )

                // On success the room selector is shown only when this resume follows polling.
                MemoryAuthType.DROPBOX -> checkEmailAuthStatus(
                    fromDialog = isPolling
                )

                MemoryAuthType.CALENDAR_SYSTEM -> checkEmailAuthStatus()

                else -> {}
            }
        }
        // This is cleared on every resume, so a set flag triggers at most one status check and
        // only on the next resume.
        connected = false
    }

    private fun requestAuthUrl(appName: String, authSuccessUrl: String, callback: (String) -> Unit) {
        showLoadingDialog()
        ApiManager.INSTANCE.getAuthMetaDataUrl(appName, authSuccessUrl, object :
            ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(bean: JSONObjectRespBean) {
                dismissLoadingDialog()
                // A missing data object or "url" key hands the callback an empty string. On
                // failure the callback is never invoked.
                callback.invoke(bean.data?.optString("url") ?: "")
            }
        }, this)
    }

    private fun showCalendarSyncPopup() {
        PopupDialog(this, binding!!.llRoot).show(
            title = getString(R.string.memory_calendar_sync),
            content = getString(R.string.memory_calendar_sync_permission),
            confirmText = getString(R.string.common_btn_sync),
            cancelText = getString(R.string.common_btn_cancel),
            showCancel = true,
            onConfirm = { startCalendarSync() },
            onCancel = { }
        )
    }

    private fun checkEmailAuthStatus(fromDialog: Boolean = false, refresh: Boolean = false) {
        // Without a network this returns before any callback, so isPolling keeps its current value
        // and no loading dialog is shown.
        if (!isCheckNetworkToast(true)) {
            return
        }
        // The loading dialog is skipped when refresh is true, and each dismiss below is guarded by
        // the same flag so shows and dismisses stay paired.
        if (!refresh) showLoadingDialog()
        ApiManager.INSTANCE.getEmailAuthStatus(object :
            ApiCallback<JSONObjectRespBean>() {
            fun retryAfterFailure() {
                // Timer ticks can fire after the activity is gone, so a destroyed activity sends
                // no further requests. Retries use the default flags, so each one shows the
                // loading dialog and never opens the room selector.
                if (isDestroy()) return
                checkEmailAuthStatus()
            }
            override fun onFailed(e: Throwable) {
                isPolling = false
                if (!refresh) dismissLoadingDialog()
                if (mMemoryAuthType == MemoryAuthType.WHATSAPP) {
                    // Keep polling the WhatsApp auth status every 3 seconds
                    TimerManager.cancel(name)
                    TimerManager.startInterval(
                        key = name,
                        intervalSeconds = 3L,
                        onTick = { retryAfterFailure() })
                } else {
                    // Every type other than WhatsApp treats a failed status check as fatal: it
                    // shows the error and closes the screen.
                    showToastFailed(e)
                    finish()
                }
            }

            fun retryAfterSuccess() {
                if (isDestroy()) return
                checkEmailAuthStatus()
            }
            override fun onSuccess(bean: JSONObjectRespBean) {
                isPolling = false
                if (!refresh) dismissLoadingDialog()
                handleEmailAuthStatus(fromDialog, bean)
                if (fromDialog) toShowSelectRoom(true)

                if (mMemoryAuthType == MemoryAuthType.WHATSAPP) {
                    TimerManager.cancel(name)
                    // isLogged must equal 1 before connectWhatsAppDefaultSeatIfReady is even
                    // called. If either check fails, a new 3-second poll starts and the return
                    // skips the connected title, toast and auth-time update.
                    if (isLogged != 1 || !connectWhatsAppDefaultSeatIfReady()) {
                        // Not connected yet: check again in 3 seconds
                        TimerManager.startInterval(
                            key = name,
                            intervalSeconds = 3L,
                            onTick = { retryAfterSuccess() })
                        return
                    }
                    updateActivityTitle(0)
                    showToastSuccess(R.string.memory_connected)
                    cancelAllDialog()
                    GlobalStatusHelper.INSTANCE.updateAuthTime(ChannelTypeEnum.WHATSAPP.type)
                    // A result is returned and the screen closed only when entered from the
                    // WhatsApp setup flow. Otherwise the activity stays open after connecting.
                    if (fromOfficialToWhatsAppSetupFlow()) {
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                }
            }
        }, this)
    }

    private fun getDisconnectWarning(emailAddress: String?): String {
        // A null address becomes empty so the formatted warning never contains the text "null".
        val _email = emailAddress ?: ""
        return when (mMemoryAuthType) {
            MemoryAuthType.WHATSAPP,
            MemoryAuthType.GOOGLE_DRIVE,
            MemoryAuthType.GOOGLE_DOCS,
            MemoryAuthType.GOOGLE_SHEETS,
            MemoryAuthType.GOOGLE_SLIDES,
            MemoryAuthType.TELEGRAM,
            MemoryAuthType.SLACK,
            MemoryAuthType.GOOGLE_CALENDAR,
            MemoryAuthType.OUTLOOK_CALENDAR,
            MemoryAuthType.CALENDLY,
            MemoryAuthType.ZOOM_CALENDAR,
            MemoryAuthType.MEMORING -> {
                getString(
                    R.string.disconnect_im_disconnect_warning,
                    getString(mMemoryAuthType.nameResId),
                    _email,
                )
            }

            MemoryAuthType.DROPBOX -> {
                getString(
                    R.string.disconnect_im_disconnect_warning,
                    getString(mMemoryAuthType.nameResId),
                    _email
                )
            }

            MemoryAuthType.CALENDAR_SYSTEM -> {
                getString(R.string.disconnect_calender_disconnect_warning)
            }

            MemoryAuthType.GMAIL -> {
                getString(
                    R.string.disconnect_im_disconnect_warning,
                    getString(MemoryAuthType.GMAIL.nameResId),
                    _email
                )
            }

            MemoryAuthType.OUTLOOK -> {
                getString(
                    R.string.disconnect_im_disconnect_warning,
                    getString(MemoryAuthType.OUTLOOK.nameResId),
                    _email
                )
            }

            MemoryAuthType.CONTACTS_SYSTEM -> getString(R.string.memory_unconnect_contacts_hint)
            MemoryAuthType.CONFLUENCE -> getString(R.string.memory_unconnect_outlook_hint)
            MemoryAuthType.EVERNOTE -> getString(R.string.memory_unconnect_evernote_hint)
            MemoryAuthType.NOTION -> getString(
                R.string.disconnect_im_disconnect_warning,
                getString(mMemoryAuthType.nameResId),
                _email
            )

            MemoryAuthType.TITA,
            MemoryAuthType.DEEPSEEK,
            MemoryAuthType.CHATGPT,
            -> getString(R.string.deepseek_disconnect_hint)

            else -> ""
        }
    }

    private fun requestCalendarPermission() {
        if (ContextCompat.checkSelfPermission(
                this@MemoryConnectActivity,
                "android.permission.READ_CALENDAR"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showCalendarSyncPopup()
        } else {
            mRxPermissions
                .request("android.permission.READ_CALENDAR")
                .doOnNext {
                    // If permission is refused, nothing is shown and sync does not start.
                    if (it) {
                        showCalendarSyncPopup()
                    }
                }.subscribe()
        }
    }

    private fun buildSignInClient(): GoogleSignInClient? {
        val perms = pendingPermissions ?: return null
        // An empty or null permission list yields no client. The first entry is the required scope
        // and the rest become varargs, so ["a","b","c"] gives requestScopes(Scope(a), Scope(b),
        // Scope(c)).
        val firstScope = perms.firstOrNull()?.let { Scope(it) } ?: return null
        val additionalScopes = perms
            .takeIf { it.size > 1 }
            ?.subList(1, perms.size)
            ?.map { Scope(it) }
            ?.toMutableList()

        val options = GoogleSignInOptions
            .Builder(GoogleSignInOptions.n)
            .b()
            .requestServerAuthCode(getString(R.string.server_client_id), true)
            .let { builder ->
                if (additionalScopes.isNullOrEmpty()) {
                    builder.requestScopes(firstScope)
                } else {
                    builder.requestScopes(firstScope, *additionalScopes.toTypedArray())
                }
            }
            .build()

        return GoogleSignIn.getClient(this, options)
    }

    private fun getDriveAuthDialog(): DriveAuthDialog = dialog.value

    fun getFirstGuideDialog(): FirstGuideDialog = authHelper.value

    private fun showContactSyncPopup() {
        PopupDialog(this, binding!!.llRoot).show(
            title = getString(R.string.memory_contact_sync),
            content = getString(R.string.memory_contact_sync_permission),
            confirmText = getString(R.string.common_btn_sync),
            cancelText = getString(R.string.common_btn_cancel),
            showCancel = true,
            onConfirm = { startContactSync() },
            onCancel = { }
        )
    }

    private fun getEmailAuthDialog() = dialogScope.value

    companion object Launcher {

        fun start(
            context: Context,
            authType: Int,
            oldAuthStatus: Boolean = false,
            isHideOpenLinkApp: Boolean = false
        ) {
            val intent = Intent(context, MemoryConnectActivity::class.java)
            // The extras use plain string keys, so the code reading them must use exactly these
            // names.
            intent.putExtra("EXTRAS_AUTH_TYPE", authType)
            intent.putExtra("EXTRAS_AUTH_STATUS", oldAuthStatus)
            intent.putExtra("EXTRAS_IS_HIDE_OPEN_LINK_APP", isHideOpenLinkApp)
            context.startActivity(intent)
        }

    }
}
