package com.dorridor.npc.ui.memory.leadin

import app.adapter.BaseModuleAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import binding.MemoryConnectBinding
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.db.util.DBMemoryManager
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.activity.SupportJsBridgeWebActivity
import com.dorridor.npc.ui.memory.util.MemoryCacheManager
import com.dorridor.npc.webview.AuthWebViewActivity
import app.data.AuthConnectAccount
import dialog.SelectEmailDialog
import io.realm.RealmChangeListener
import io.realm.RealmResults
import model.MemoryAuthType
import permission.PermissionSettingDialog

class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {
    companion object {
        private const val EXTRAS_AUTH_TYPE = "EXTRAS_AUTH_TYPE"
        private const val EXTRAS_AUTH_STATUS = "EXTRAS_AUTH_STATUS"
        private const val EXTRAS_IS_HIDE_OPEN_LINK_APP = "EXTRAS_IS_HIDE_OPEN_LINK_APP"

        /**
         * Both flags default to false, so callers that pass only authType get a plain connect
         * screen.
         */
        fun start(
            context: Context,
            authType: Int,
            oldAuthStatus: Boolean = false,
            isHideOpenLinkApp: Boolean = false
        ) {
            val intent = Intent(context, MemoryConnectActivity::class.java).apply {
                putExtra(EXTRAS_AUTH_TYPE, authType)
                putExtra(EXTRAS_AUTH_STATUS, oldAuthStatus)
                putExtra(EXTRAS_IS_HIDE_OPEN_LINK_APP, isHideOpenLinkApp)
            }
            context.startActivity(intent)
        }
    }

    private val logTag: String = "MemoryConnectActivity"
    private val defaultSize: Int = 10

    private lateinit var mMemoryAuthType: MemoryAuthType
    private var authApps: RealmResults<DBMemoryAuthApp>? = null
    private var isGoToSetting: Boolean = false
    private var aiAssistant: DBAiAssistant? = null
    private var anchorView: View? = null
    private var accountAdapter: BaseModuleAdapter<AuthConnectAccount>? = null
    private var accountList: MutableList<AuthConnectAccount>? = null
    private var month: Int = 0
    private var isPolling = false

    private val authorizationPending by lazy { resolveAuthorizationPending() }
    private val authFlowState by lazy { createAuthFlowState() }
    private val authHelper by lazy { createAuthHelper() }
    private val manageRangeDialog by lazy { createManageRangeDialog() }
    private val linkHelper by lazy { createLinkHelper() }

    private val authWebRequestCode: Int = 102
    private val googleSignInRequestCode: Int = 100
    private val rcSignIn: Int = 101

    private val gmailAppName: String = MemoryAuthType.GMAIL.appName
    private val outlookAppName: String = MemoryAuthType.OUTLOOK.appName
    private val confluenceAppName: String = MemoryAuthType.CONFLUENCE.appName
    private val evernoteAppName: String = MemoryAuthType.EVERNOTE.appName
    private val notionAppName: String = MemoryAuthType.NOTION.appName
    private val outlookCalendarAppName: String = MemoryAuthType.OUTLOOK_CALENDAR.appName
    private val calendlyAppName: String = MemoryAuthType.CALENDLY.appName
    private val zoomCalendarAppName: String = MemoryAuthType.ZOOM_CALENDAR.appName
    private val googleCalendarAppName: String = MemoryAuthType.GOOGLE_CALENDAR.appName
    private val googleDriveAppName: String = MemoryAuthType.GOOGLE_DRIVE.appName
    private val memoringAppName: String = MemoryAuthType.MEMORING.appName

    private var authType: Int = 0
    private var authStatus: Boolean = false
    private var isHideOpenLinkApp: Boolean = false
    private var pendingPermissions: List<String>? = null
    private var manageUrl: String? = null

    private val requestCode103: Int = 103
    private val requestCode104: Int = 104
    private val requestCode105: Int = 105
    private val requestCode106: Int = 106
    private val whatsappAuthLoopKey: String = "loop_request_whatsapp_auth_status"
    private val requestCode107: Int = 107
    private val requestCode113: Int = 113
    private val googleAccountSignInRequestCode: Int = 108
    private val authLinkRequestCode: Int = 111
    private val webAuthRequestCode: Int = 109
    private val assistantSelectionRequestCode: Int = 110
    private val requestCode111: Int = 111

    private var connected: Boolean = false
    private var linkedAccountAdapter: BaseModuleAdapter<AuthConnectAccount>? = null

    /**
     * Failed queries leave the shown state untouched. A state of 1 means connected and any other
     * value means disconnected.
     */
    private fun onConnectStateResult(success: Boolean, state: Int) {
        if (success) {
            updateConnectState(state == 1)
        }
    }

    /**
     * If denied while a rationale can still be shown, nothing happens, and the next connect click
     * asks again.
     */
    private fun onContactsPermissionResult(granted: Boolean) {
        if (granted) {
            MemoryCacheManager.instance.onContactsConnected()
            showToastSuccess(R.string.memory_connected)
            if (shouldReturnResult()) {
                setResult(RESULT_OK, Intent())
                finish()
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS")) {
            // Permission permanently denied: offer to open the system settings
            val permissionDialog = PermissionSettingDialog(this)
            val title = getString(
                R.string.permission_allowed_title,
                getString(R.string.permission_name_contact)
            )
            val content = getString(
                R.string.permission_allowed_content,
                getString(R.string.permission_name_contact)
            )
            permissionDialog.show(title, content, onConfirm = { openAppSettings() })
        }
    }

    private fun openAppSettings() {
        // The flag is set before leaving, so it is already true when this screen is resumed from
        // settings.
        isGoToSetting = true
        goToSetting()
    }

    /**
     * The sign-in intent is launched only once sign-out finishes, so the previously cached Google
     * account is not reused silently.
     */
    private fun onGoogleSignOutComplete(client: GoogleSignInClient, task: Task<*>) {
        startActivityForResult(client.signInIntent, googleSignInRequestCode)
    }

    /**
     * Same as the flow above, but results arrive under a different request code so the two Google
     * flows can be told apart.
     */
    private fun onGoogleAccountSignOutComplete(client: GoogleSignInClient, task: Task<*>) {
        startActivityForResult(client.signInIntent, googleAccountSignInRequestCode)
    }

    /**
     * A null or empty URL is ignored without feedback, and no web page opens.
     */
    private fun onWebAuthUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            AuthWebViewActivity.Launcher.startForResult(this, url, webAuthRequestCode)
        }
    }

    /**
     * Everything in the Google Drive family revokes under the Drive app name. Contacts disconnect
     * is local only and refreshes the state directly. Gmail and Google Calendar clear the Google
     * sign-in only after a successful unbind.
     */
    private fun onDisconnectConfirm() {
        when (mMemoryAuthType) {
            MemoryAuthType.WHATSAPP,
            MemoryAuthType.TELEGRAM,
            MemoryAuthType.SLACK,
            MemoryAuthType.TITA,
            MemoryAuthType.DEEPSEEK,
            MemoryAuthType.CHATGPT -> revokeAuth(mMemoryAuthType.appName)
            MemoryAuthType.DROPBOX -> unbindApp(MemoryAuthType.DROPBOX.appName)
            MemoryAuthType.CALENDAR_SYSTEM -> disconnectSystemCalendar()
            MemoryAuthType.GMAIL -> unbindApp(gmailAppName, onResult = { success ->
                if (success) {
                    clearGoogleSignIn()
                }
            })
            MemoryAuthType.OUTLOOK -> unbindApp(outlookAppName)
            MemoryAuthType.GOOGLE_DRIVE,
            MemoryAuthType.GOOGLE_DOCS,
            MemoryAuthType.GOOGLE_SHEETS,
            MemoryAuthType.GOOGLE_SLIDES -> revokeAuth(googleDriveAppName)
            MemoryAuthType.CONTACTS_SYSTEM -> {
                MemoryCacheManager.instance.onContactsDisconnected()
                refreshConnectState()
                showToastSuccess(R.string.third_app_disconnected)
            }
            MemoryAuthType.CONFLUENCE -> unbindApp(confluenceAppName)
            MemoryAuthType.EVERNOTE -> unbindApp(evernoteAppName)
            MemoryAuthType.NOTION -> unbindApp(notionAppName)
            MemoryAuthType.GOOGLE_CALENDAR -> unbindApp(googleCalendarAppName, onResult = { success ->
                if (success) {
                    clearGoogleSignIn()
                }
            })
            // Outlook Calendar unbinds under the Outlook mail app name, not
            // outlookCalendarAppName.
            MemoryAuthType.OUTLOOK_CALENDAR -> unbindApp(outlookAppName)
            MemoryAuthType.CALENDLY -> unbindApp(calendlyAppName)
            MemoryAuthType.ZOOM_CALENDAR -> unbindApp(zoomCalendarAppName)
            else -> revokeAuth(mMemoryAuthType.appName)
        }
    }

    /**
     * Parsed as null id OR (device id AND no calendar permission): a null id always counts as
     * invalid, while a device-id account counts only while READ_CALENDAR is not granted.
     */
    private fun isInvalidCalendarAccount(account: AuthConnectAccount): Boolean {
        return account.accountId == null || account.accountId == DeviceIdProvider.getDeviceId(App.getAppContext())
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reordering or inserting MemoryAuthType constants changes which handler each ordinal reaches.
     * Unlisted ordinals start no flow, but the click is still tracked.
     */
    @SensorsDataInstrumented
    private fun onConnectClick(view: View) {
        // Dispatches on the enum's declaration position
        when (mMemoryAuthType.ordinal) {
            3 -> connectContacts()
            4 -> startWebAuth()
            11 -> startLinkAuth()
            10 -> startWebAuth()
            9 -> startAppAuth()
            25 -> connectCurrentApp()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The results are kept in authApps because Realm stops delivering change events once the
     * RealmResults is garbage collected. A null query result registers no listener.
     */
    private fun observeAuthApps() {
        val memoryAuthApp = DBMemoryManager.getMemoryAuthApp(mMemoryAuthType.authType)
        authApps = memoryAuthApp
        memoryAuthApp?.addChangeListener(RealmChangeListener<RealmResults<DBMemoryAuthApp>> {
            refreshAuthApps()
        })
    }

    /**
     * Shares its request code with onAuthUrlRetry, so a retried page returns results the same way
     * as the first attempt.
     */
    private fun onAuthUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            AuthWebViewActivity.Launcher.startForResult(this, url, authWebRequestCode)
        }
    }

    /**
     * Link authorization returns under its own request code, separate from the other web auth
     * flows.
     */
    private fun onAuthLinkUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            AuthWebViewActivity.Launcher.startForResult(this, url, authLinkRequestCode)
        }
    }

    @SensorsDataInstrumented
    private fun onExpandHintClick(view: View) {
        // Raising maxLines to Int.MAX_VALUE removes the truncation, and hiding the expand control
        // stops it being pressed again.
        binding!!.tvExpand.visibility = View.GONE
        binding!!.tvHint.maxLines = Int.MAX_VALUE
        binding!!.tvHint.setText(mMemoryAuthType.hintResId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onAuthUrlRetry(url: String?) {
        if (!url.isNullOrEmpty()) {
            AuthWebViewActivity.Launcher.startForResult(this, url, authWebRequestCode)
        }
    }

    private fun clickConnectLayout() {
        binding!!.layoutConnect.performClick()
    }

    private fun onSelectRangeClick() {
        when (mMemoryAuthType) {
            MemoryAuthType.GMAIL,
            MemoryAuthType.OUTLOOK -> {
                // Maps Gmail to 1 and Outlook to 2. The fallback 0 cannot occur inside this
                // branch.
                val emailType = when (mMemoryAuthType.authType) {
                    MemoryAuthType.GMAIL.authType -> 1
                    MemoryAuthType.OUTLOOK.authType -> 2
                    else -> 0
                }
                // A mode argument of 1 marks a first selection. onEditRangeClick passes 2 for the
                // same dialog.
                SelectEmailDialog.newInstance("select_email", 1, emailType, getString(R.string.auth_email_manage_range))
                    .show(supportFragmentManager, "SelectEmailDialog")
            }
            MemoryAuthType.GOOGLE_DRIVE,
            MemoryAuthType.GOOGLE_DOCS,
            MemoryAuthType.GOOGLE_SHEETS,
            MemoryAuthType.GOOGLE_SLIDES -> SupportJsBridgeWebActivity.Launcher.start(this, manageUrl, false)
            else -> manageRangeDialog.showManageRange(mMemoryAuthType, 1, getString(R.string.auth_email_manage_range))
        }
    }

    private fun clickManageLayout() {
        binding!!.layoutManage.performClick()
    }

    private fun onEditRangeClick() {
        // Every type except Gmail and Outlook goes to the generic range dialog in edit mode (2).
        if (mMemoryAuthType.authType != MemoryAuthType.OUTLOOK.authType
            && mMemoryAuthType.authType != MemoryAuthType.GMAIL.authType
        ) {
            manageRangeDialog.showManageRange(mMemoryAuthType, 2, getString(R.string.auth_email_manage_range))
            return
        }
        val emailType = when (mMemoryAuthType.authType) {
            MemoryAuthType.GMAIL.authType -> 1
            MemoryAuthType.OUTLOOK.authType -> 2
            else -> 0
        }
        SelectEmailDialog.newInstance("select_email", 2, emailType, getString(R.string.auth_email_manage_range))
            .show(supportFragmentManager, "SelectEmailDialog")
    }

    /**
     * A failed unbind leaves the stored auth state unchanged.
     */
    private fun onUnbindResult(success: Boolean) {
        if (success) {
            reloadAuthState()
        }
    }
}
